/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public interface ComponentListener{
	void componentAction(Component c,int type,int param);
}
