package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores a Global Button local URL.  This class implements the RMCSerializable interface so it can be persisted in a way quarito understands.
 * 
 */
public class LocalURL implements RMCSerializable {
	public static final int SIZE_URL = 160;
	public String szURL = "";
	
	public LocalURL() { }
	
	/**
	 * Reads one URL from a field SIZE_URL wide. writeObject uses the same width, so a change to
	 * SIZE_URL applies to both sides.
	 */
	public void readObject(InputStream in) throws IOException {
		RMCDataInputStream dis = new RMCDataInputStream(in); 
		this.szURL = dis.readString(SIZE_URL);
	}
	
	public void writeObject(OutputStream out) throws IOException {
		RMCDataOutputStream dos = new RMCDataOutputStream(out);
		dos.writeBytes(this.szURL, SIZE_URL, true);
		dos.flush();
	}
}
