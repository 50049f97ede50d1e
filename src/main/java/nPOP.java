/*
 * Starts the application by loading saved settings from scratchpad into op, filling default values
 * first, and then opening the main panel held in pl.
 */
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;

/** iアプリ版nPOP */
public class nPOP extends IApplication{
	/** 設定メニュー */
	static PNL pl;
	/** 設定項目を格納 */
	static String[] op;
	/** 設定項目の数 */
	static final int CNT=7;		// 設定項目の数
	/** アクティブアカウントの先頭位置 */
	static int ac=0;		// アクティブアカウント
	/** アカウントの数 */
	static final int ACNT=3;	// 設定できるアカウント数
	/** 初期化 */
	public void start(){
		// scratchpad から設定を読み出し
		String str="";
		try{
			DataInputStream is = Connector.openDataInputStream("scratchpad:///0");
			try{
				str = is.readUTF();
			}finally{
				is.close();
			}
		}catch(IOException e) {
			System.err.println(e);
		}
		// 設定を分解
		op= new String[CNT*ACNT];
		for(int i=0;i<CNT*ACNT;i++){
			op[i]="";
		}
		// Each account gets a POP3 port of 110, a list count of 10 and a body line count of 50, at
		// offsets i*CNT.
		for(int i =0;i<ACNT;i++){
			op[1+i*CNT]= "110";			// ポート(POP3)
			op[4+i*CNT]= "10";			// 一覧表示件数
			op[5+i*CNT]= "50";			// 本文取得行数		
		}
		int c = 0;
		int c2;
		// Each tab ends one value; parsing stops at the first missing tab, so remaining slots keep
		// their defaults, and an empty string after a failed read leaves all defaults in place.
		for(int i=0;i<CNT*ACNT;i++){
			c2=str.indexOf("\t",c);
			if(c2==-1){
				break;
			}
			op[i]=str.substring(c,c2);
			c=c2+1;
		}
		pl = new PNL();
		Display.setCurrent(pl);
	}
}
