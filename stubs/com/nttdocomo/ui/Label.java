/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public class Label extends Component{
	public Label(String s){super(s);}
	/**
	 * The alignment is ignored.
	 */
	public Label(String s,int align){super(s);}
}
