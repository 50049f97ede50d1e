/* Phone runtime stand-in. */
package com.nttdocomo.ui;

import java.util.Vector;

public class Panel{
	public String title;
	public String[] soft=new String[2];
	public Vector c=new Vector();
	ComponentListener cl;
	SoftKeyListener sl;
	public void setTitle(String s){title=s;}
	public void add(Component x){c.addElement(x);}
	public void setSoftLabel(int k,String s){soft[k]=s;}
	public void setComponentListener(ComponentListener l){cl=l;}
	public void setSoftKeyListener(SoftKeyListener l){sl=l;}
	/** 操作: 部品 n (type 1 押下, 2 選択変更), ソフトキー k */
	public void act(int n,int type){cl.componentAction((Component)c.elementAt(n),type,0);}
	/**
	 * Calls the listener's pressed and released methods at once, with no real key.
	 */
	public void key(int k){sl.softKeyPressed(k);sl.softKeyReleased(k);}
}
