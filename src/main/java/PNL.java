/*
 * Builds the three screens of a mail client on a DoJa panel: an account list with a summary line,
 * an account settings form, and a reply editor, each laid out by its own constructor. Settings
 * live in nPOP.op, a flat array holding CNT slots per account. nPOP.ac holds the starting offset
 * of the chosen account. The list screen sets that offset, and the settings form reads and writes
 * the slots at it, then saves every slot to scratchpad. set() refreshes the summary on the main
 * panel nPOP.pl.
 */
import com.nttdocomo.ui.Button;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;

class PNL extends Panel {
	TextBox[] t;
	/** メイン */
	public PNL(){
		setTitle("i-nPOP");
		final ListBox box = new ListBox(5);		//リスト
		for(int i=1;i<=nPOP.ACNT;i++){
			box.append("アカウント"+i);
		}
		add(box);
		final Button button = new Button("設定");
		add(button);
		t=new TextBox[1];
		t[0]=new TextBox("",50,3,0);
		t[0].setEditable(false);
		add(t[0]);
		set();
		setSoftLabel(0,"受信");
		setSoftLabel(1,"終了");
		setComponentListener(new ComponentListener(){
			public void componentAction(Component component,int type,int eventid){
				// type 2: 選択変更
				if (component == box && type == 2){
					// The offset is the list index times CNT; choosing the third entry (index 2)
					// gives 14, so that account owns op[14] to op[20].
					nPOP.ac=(nPOP.CNT*box.getSelectedIndex());
					set();
				}else if (component == button){
					// Opens the settings form for the account at the current offset; the int
					// argument is not read.
					Display.setCurrent(new PNL(0));
				}
			}
		});
		setSoftKeyListener(new SoftKeyListener(){
			public void softKeyPressed(int keyCode){
			}
			public void softKeyReleased(int keyCode){
				if (keyCode == 1){
					IApplication.getCurrentApp().terminate();
				}else if (keyCode == 0){
					// 設定項目がすべて入力されているかチェック
					for(int i=0;i<nPOP.CNT;i++){
						// Receiving is blocked if any of the selected account's seven slots is
						// empty, including the mail address in slot 6.
						if(nPOP.op[i+nPOP.ac].equals("")){
							// ない場合は
							Dialog custom = new Dialog(2,"error");
							custom.setText("未設定の項目があります");			// エラーメッセージ
							custom.show();
							return;
						}
					}
					Display.setCurrent(new Lst());
				}
			}
		});
	}

	/** 設定 */
	public PNL(int i){
		setTitle("アカウント設定");
		t=new TextBox[nPOP.CNT];
		for(int j=0;j<nPOP.CNT;j++){
			t[j]=new TextBox("",50,1,0);
			t[j].setInputMode(1);
		}
		add(new Label("POP3サーバ:",0));		// POP3サーバ
		add(t[0]);
		add(new Label("ポート:",0));		// ポート
		t[1].setInputMode(0);
		add(t[1]);
		add(new Label("ユーザ名:",0));					// ユーザ名
		add(t[2]);
		add(new Label("パスワード:",0));					// パスワード
		add(t[3]);
		add(new Label("メールアドレス:",0));					// メールアドレス
		// The mail address is shown before slots 4 and 5, so the on-screen order differs from the
		// slot order.
		add(t[6]);
		add(new Label("一覧表示件数:",0));					// 表示件数
		t[4].setInputMode(0);
		add(t[4]);
		add(new Label("本文取得行数:",0));					// 本文取得行数
		t[5].setInputMode(0);
		add(t[5]);
		for(int j=0;j<nPOP.CNT;j++){
			t[j].setText(nPOP.op[j+nPOP.ac]);
		}
		// The password is loaded and then blanked, so the stored value never appears in the form.
		t[3].setText("");
		setSoftLabel(0,"登録");
		setSoftLabel(1,"取消");
		setSoftKeyListener(new SoftKeyListener(){
			public void softKeyPressed (int keyCode) {
			}
			public void softKeyReleased(int keyCode){

				if(keyCode==1){
					Display.setCurrent(nPOP.pl);
				}else if(keyCode==0){
					for(int j=0;j<nPOP.CNT;j++){
						// The password slot is only overwritten when something was typed, so
						// leaving it blank keeps the stored password.
						if(j==3){
							if(!t[j].getText().equals("")){
								nPOP.op[j+nPOP.ac]=t[j].getText();
							}
						}else{
							nPOP.op[j+nPOP.ac]=t[j].getText();
						}
					}
					// scratchpad に保存
					try{
						DataOutputStream os = Connector.openDataOutputStream("scratchpad:///0");
						String str="";
						// Each value of every account is followed by a tab, which is the format
						// nPOP.start splits on when reading.
						for(int i=0;i<nPOP.CNT*nPOP.ACNT;i++){
							str+=nPOP.op[i]+"\t";
						}
						os.writeUTF(str);
						os.close();
					}catch(IOException e) {
						System.err.println(e);
					}
					// The main panel's summary is refreshed before it is shown again, because
					// server or user may have changed.
					nPOP.pl.set();
					Display.setCurrent(nPOP.pl);
				}
			}
		});
	}

	/* ------------------------------------- */
	/* メール送信                            */
	/* ------------------------------------- */
	public PNL(Lst ref,String sub,String to){
		setTitle("メール編集");
		t=new TextBox[3];
		add(new Label("件名:"));								// 件名
		// The subject is prefilled with "Re: " plus sub, and the recipient with to.
		t[0] = new TextBox("Re: "+sub,50,1,0);		// タイトル
		t[0].setInputMode(2);
		add(t[0]);
		add(new Label("宛先:"));							// 宛先
		t[1] = new TextBox(to,50,1,0);
		t[1].setInputMode(1);
		add(t[1]);
		add(new Label("本文:"));								// 本文
		t[2] = new TextBox("",50,30,0);
		t[2].setInputMode(2);
		add(t[2]);
		setSoftLabel(0,"送信");
		setSoftLabel(1,"取消");
		// Send and cancel soft keys are handled by MailSendListener, which receives the list
		// screen and this panel.
		setSoftKeyListener(new MailSendListener(ref,this));
	}

	/** 選択中アカウントの表示を更新 */
	public void set(){
		// Empty server slot means the account is unset; otherwise shows server and user, slots 0
		// and 2 at the offset.
		if(nPOP.op[nPOP.ac].equals("")){		// アカウント未設定
			t[0].setText("未設定");
		}else{
			t[0].setText(nPOP.op[nPOP.ac]+"/"+nPOP.op[2+nPOP.ac]);
		}
	}
}
