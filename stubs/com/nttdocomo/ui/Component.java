/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public class Component{
	String text;
	Component(String s){text=s;}
	public void setText(String s){text=s;}
	public String getText(){return text;}
	public String toString(){return getClass().getSimpleName()+" "+text;}
}
