/* Phone runtime stand-in. */
package com.nttdocomo.ui;

public abstract class IApplication{
	static IApplication app;
	public boolean ended;
	public IApplication(){app=this;}
	public static IApplication getCurrentApp(){return app;}
	public abstract void start();
	/**
	 * Only sets ended, while the real call ends the application.
	 */
	public void terminate(){ended=true;}
}
