/* Phone runtime stand-in. */
package javax.microedition.io;

import java.io.*;
import java.net.Socket;

public class Connector{
	/**
	 * Every stream opener here ignores its URL and uses this one file.
	 */
	static File pad(){return new File("scratchpad");}
	public static DataInputStream openDataInputStream(String url) throws IOException{return new DataInputStream(new FileInputStream(pad()));}
	public static DataOutputStream openDataOutputStream(String url) throws IOException{return new DataOutputStream(new FileOutputStream(pad()));}
	public static StreamConnection open(String url) throws IOException{
		int p=url.lastIndexOf(':');
		return new StreamConnection(new Socket(url.substring(9,p),Integer.parseInt(url.substring(p+1))));
	}
}
