/*
 * Reply editor soft keys: 送信 sends by SMTP and shows the list again; 取消 only shows it.
 */
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.SoftKeyListener;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

class MailSendListener implements SoftKeyListener {
	/** 受信一覧 */
	Lst ref;
	/** メール編集 */
	PNL p;
	public MailSendListener(Lst ref,PNL p){
		this.ref=ref;
		this.p=p;
	}
	public void softKeyPressed(int keyCode){
	}
	public void softKeyReleased(int keyCode){
		if(keyCode==1){
			Display.setCurrent(ref);
		}else if(keyCode==0){
			// Entry 6 of the slot is the account's own address, used as sender.
			String me=nPOP.op[6+nPOP.ac];
			String to=p.t[1].getText();
			// 本文: 行頭の "." は ".." にする
			String b=p.t[2].getText(),s="";
			int c=0;
			int c2;
			// Splits on LF and rejoins with CRLF, doubling a leading dot: 'hi\n..dot' is sent as
			// 'hi' and '...dot'. The last pass runs to the end of the text.
			do{
				c2=b.indexOf("\n",c);
				String l=b.substring(c,c2<0?b.length():c2);
				s+=(l.startsWith(".")?".":"")+l+"\r\n";
				c=c2+1;
			}while(c2>=0);
			try{
				// SMTP uses the account's POP host on fixed port 25.
				StreamConnection sc=(StreamConnection)Connector.open("socket://"+nPOP.op[nPOP.ac]+":25");
				InputStream i=sc.openInputStream();
				OutputStream o=sc.openOutputStream();
				// Replies must start with '2', except DATA, which answers 354.
				Lst.cmd(i,o,null,'2');
				Lst.cmd(i,o,"HELO localhost",'2');
				Lst.cmd(i,o,"MAIL FROM:<"+me+">",'2');
				Lst.cmd(i,o,"RCPT TO:<"+to+">",'2');
				Lst.cmd(i,o,"DATA",'3');
				// Headers, blank line, body and the ending '.' go out as one write, and only the
				// reply to the whole message is checked.
				Lst.cmd(i,o,"From: "+me+"\r\nTo: "+to+"\r\nSubject: "+p.t[0].getText()
					+"\r\nMIME-Version: 1.0\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"+s+".",'2');
				Lst.cmd(i,o,"QUIT",'2');
				sc.close();
				// The list is shown only after success. On failure the editor stays current.
				Display.setCurrent(ref);
			}catch(Exception e){
				Dialog custom = new Dialog(2,"error");
				custom.setText("送信できませんでした");			// エラーメッセージ
				custom.show();
			}
		}
	}
}
