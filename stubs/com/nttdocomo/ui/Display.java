/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public class Display{
	public static Panel current;
	public static void setCurrent(Panel p){current=p;}
}
