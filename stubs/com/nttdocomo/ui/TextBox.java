/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public class TextBox extends Component{
	public TextBox(String s,int columns,int rows,int mode){super(s);}
	/**
	 * Empty here, while the real call sets whether the user can edit.
	 */
	public void setEditable(boolean b){}
	public void setInputMode(int m){}
}
