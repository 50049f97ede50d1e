/* Plays the phone: starts nPOP, prints the screen, runs one command a line (see README). */
import com.nttdocomo.ui.*;
import java.io.*;

public class Phone{
	public static void main(String[] a) throws IOException{
		nPOP app=new nPOP();
		app.start();
		BufferedReader in=new BufferedReader(new InputStreamReader(System.in,"UTF-8"));
		for(String s="";;){
			Panel p=Display.current;
			System.out.println("== "+p.title+" [0:"+p.soft[0]+" 1:"+p.soft[1]+"] "+Dialog.last);
			Dialog.last=null;
			for(int i=0;i<p.c.size();i++){
				System.out.println(i+": "+p.c.elementAt(i));
			}
			if(app.ended||(s=in.readLine())==null){
				return;
			}
			String[] w=s.split(" ",3);
			int n=Integer.parseInt(w[1]);
			Object c=w[0].equals("k")?null:p.c.elementAt(n);
			if(c==null){
				p.key(n);
			}else if(c instanceof ListBox){
				((ListBox)c).select(Integer.parseInt(w[2]));
				p.act(n,2);
			}else if(c instanceof TextBox){
				((TextBox)c).setText(w.length>2?w[2].replace("\\n","\n"):"");
			}else{
				p.act(n,1);
			}
		}
	}
}
