/* Phone runtime stand-in. */
package javax.microedition.io;

import java.io.*;
import java.net.Socket;

public class StreamConnection{
	Socket s;
	StreamConnection(Socket s){this.s=s;}
	public InputStream openInputStream() throws IOException{return new BufferedInputStream(s.getInputStream());}
	public OutputStream openOutputStream() throws IOException{return s.getOutputStream();}
	/**
	 * Closes the socket at once, while GCF holds the connection open until its streams close.
	 */
	public void close() throws IOException{s.close();}
}
