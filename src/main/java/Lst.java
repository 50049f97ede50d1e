/*
 * Lists the newest mails of the chosen account by POP3 and shows the selected one's body.
 */
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

class Lst extends Panel {
	/** 件名・差出人・本文 */
	String[] sub=new String[0],from,body;
	/** 受信一覧 */
	public Lst(){
		setTitle("受信一覧");
		final ListBox box=new ListBox(5);
		final TextBox tb=new TextBox("",50,10,0);
		tb.setEditable(false);
		// ac is the offset of the chosen account's slot in nPOP.op, giving host, port, user,
		// password, most mails and TOP body lines.
		int a=nPOP.ac;
		try{
			StreamConnection sc=(StreamConnection)Connector.open("socket://"+nPOP.op[a]+":"+nPOP.op[a+1]);
			InputStream i=sc.openInputStream();
			OutputStream o=sc.openOutputStream();
			// The greeting is read with nothing sent. Any reply not starting with '+', such as
			// -ERR, throws and ends in the error dialog.
			cmd(i,o,null,'+');
			cmd(i,o,"USER "+nPOP.op[a+2],'+');
			cmd(i,o,"PASS "+nPOP.op[a+3],'+');
			String r=cmd(i,o,"STAT",'+');		// +OK 件数 サイズ
			// STAT replies '+OK count size', so '+OK 3 1200' gives n=3.
			int n=Integer.parseInt(r.substring(4,r.indexOf(' ',4)));
			int k=Math.min(n,Integer.parseInt(nPOP.op[a+4]));
			sub=new String[k];
			from=new String[k];
			body=new String[k];
			// 新しい順に取得
			for(int j=0;j<k;j++){
				// With n=3 this asks for mail 3, then mail 2. The second number limits how many
				// body lines come back.
				cmd(i,o,"TOP "+(n-j)+" "+nPOP.op[a+5],'+');
				// Fields start empty, so a mail without Subject or From still yields strings.
				sub[j]=from[j]=body[j]="";
				boolean head=true;
				// A lone '.' ends the reply. Otherwise a leading dot was doubled by the server and
				// one is removed, so '..x' reads '.x'.
				while(!(r=line(i)).equals(".")){
					if(r.startsWith(".")){
						r=r.substring(1);
					}
					String h=r.toLowerCase();
					if(!head){
						body[j]+=r+"\n";
					}else if(r.equals("")){
						head=false;
					}else if(h.startsWith("subject:")){
						sub[j]=r.substring(8).trim();
					}else if(h.startsWith("from:")){
						from[j]=r.substring(5).trim();
						int p=from[j].indexOf('<');
						if(p>=0){
							from[j]=from[j].substring(p+1,from[j].indexOf('>',p));
						}
					}
				}
				box.append(sub[j]);
			}
			cmd(i,o,"QUIT",'+');
			sc.close();
		}catch(Exception e){
			Dialog custom = new Dialog(2,"error");
			custom.setText("受信できませんでした");			// エラーメッセージ
			custom.show();
		}
		if(sub.length>0){
			tb.setText(body[0]);
		}
		add(box);
		add(tb);
		setSoftLabel(0,"返信");
		setSoftLabel(1,"戻る");
		setComponentListener(new ComponentListener(){
			public void componentAction(Component component,int type,int eventid){
				// type 2: 選択変更
				if (component == box && type == 2){
					tb.setText(body[box.getSelectedIndex()]);
				}
			}
		});
		setSoftKeyListener(new SoftKeyListener(){
			public void softKeyPressed(int keyCode){
			}
			public void softKeyReleased(int keyCode){
				if (keyCode == 1){
					Display.setCurrent(nPOP.pl);
				}else if (keyCode == 0 && sub.length>0){
					int s=box.getSelectedIndex();
					Display.setCurrent(new PNL(Lst.this,sub[s],from[s]));
				}
			}
		});
	}

	/** s を送り (null なら送らない)、応答 1 行の先頭が ok でなければ例外 */
	static String cmd(InputStream i,OutputStream o,String s,char ok) throws IOException{
		if(s!=null){
			// Commands end in CRLF. The flush sends the line before the reply is awaited.
			o.write((s+"\r\n").getBytes("UTF-8"));
			o.flush();
		}
		String r=line(i);
		// An empty reply also counts as failure, and the reply becomes the exception message.
		if(r.length()==0||r.charAt(0)!=ok){
			throw new IOException(r);
		}
		return r;
	}

	/** UTF-8 で 1 行読む */
	static String line(InputStream i) throws IOException{
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		int c;
		// Reads byte by byte up to LF, dropping CR, and decodes only the whole line, so multi-byte
		// UTF-8 characters stay intact.
		while((c=i.read())!='\n'){
			if(c<0){
				throw new IOException("EOF");
			}
			if(c!='\r'){
				b.write(c);
			}
		}
		return new String(b.toByteArray(),"UTF-8");
	}
}
