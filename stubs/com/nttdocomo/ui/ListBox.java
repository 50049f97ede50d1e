/* Phone runtime stand-in. */
package com.nttdocomo.ui;

import java.util.Vector;

public class ListBox extends Component{
	public Vector items=new Vector();
	int sel;
	/**
	 * The list type is ignored.
	 */
	public ListBox(int type){super("");}
	public void append(String s){items.addElement(s);}
	public int getSelectedIndex(){return sel;}
	public void select(int i){sel=i;}
	public String toString(){return "ListBox "+items+" sel="+sel;}
}
