/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public class Dialog{
	/** 最後に表示した文言 */
	public static String last;
	String text;
	public Dialog(int type,String title){}
	public void setText(String s){text=s;}
	/**
	 * Displays nothing and always returns 0, while the real dialog waits for a button.
	 */
	public int show(){last=text;return 0;}
}
