/*
 * Carries one content server's name and flag word, serialized as a fixed-width text field followed
 * by the flags.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class URLBlockingContentServer implements RMCSerializable {

	/**
	 * 31*4 is 124, the width that both readString and writeBytes use, which keeps the flag word
	 * after it aligned.
	 */
	public static final int SIZE_SERVER 		= 31*4;
	
	public	String szServer 	= "";	//	[CONFIG_OBJECT_URL_BLOCKING_CONTENT_SERVER_SIZE_SERVER]
	public int uFlags;

	public URLBlockingContentServer() {}

	public void readObject(InputStream in) throws IOException {
		
		RMCDataInputStream rdin = new RMCDataInputStream(in);
		
		szServer = rdin.readString(SIZE_SERVER);
		
		// The flags are read only after the full text width has been consumed.
		uFlags = rdin.readHFInt();	
		
	}

	public void writeObject(OutputStream out) throws IOException {

		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
		
		rdout.writeBytes(szServer, SIZE_SERVER, true);
		rdout.writeHFInt(uFlags);
		
		rdout.flush();
	}
	

}
