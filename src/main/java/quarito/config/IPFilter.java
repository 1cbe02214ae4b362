/*
 * Holds one filter entry and moves it to and from a byte stream in a fixed field order:
 * description, the nested filter details, time group name, traffic shaper name, then the weight as
 * an int. readObject and writeObject keep the same order, so a field added to one must be added to
 * the other at the same place.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores a Global Button IPFilter.  This class implements the RMCSerializable interface so it can be persisted in a way quarito understands.
 * 
 */
public class IPFilter implements RMCSerializable {
	public static final int SIZE_DESCRIPTION = 160;
	public static final int SIZE_OBJ_NAME = 40;

	public String szDescription = "";
	public GFXIPFilterDetails filt = new GFXIPFilterDetails();
	public String szNameTimeGroup = ""; // SIZE_OBJ_NAME+1
	public String szTrafficShaper = ""; // SIZE_OBJ_NAME+1
	public int uWeight;

	public void readObject(InputStream in) throws IOException {
		RMCDataInputStream dis = new RMCDataInputStream(in);

		this.szDescription = dis.readString(IPFilter.SIZE_DESCRIPTION);
		// The nested details are read from the same wrapper, so they take the bytes right after
		// the description field.
		this.filt.readObject(dis);
		this.szNameTimeGroup = dis.readString(SIZE_OBJ_NAME);
		this.szTrafficShaper = dis.readString(SIZE_OBJ_NAME);
		this.uWeight = dis.readHFInt();
	}

	public void writeObject(OutputStream os) throws IOException {
		RMCDataOutputStream dos = new RMCDataOutputStream(os);

		dos.writeBytes(this.szDescription, SIZE_DESCRIPTION, true);
		this.filt.writeObject(dos);
		dos.writeBytes(this.szNameTimeGroup, SIZE_OBJ_NAME, true);
		dos.writeBytes(this.szTrafficShaper, SIZE_OBJ_NAME, true);
		dos.writeHFInt(this.uWeight);

		dos.flush();
	}
}
