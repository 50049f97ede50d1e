/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public class Button extends Component{
	public Button(String s){super(s);}
}
