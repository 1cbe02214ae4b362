/*
 * One feature code entry: a 35-byte code, five padding bytes, 16 opaque bytes, then a 160-byte
 * description. Reading and writing use this same order, and the opaque bytes read in are written
 * back unchanged.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * \addtogroup config
 * \{
 */
public class GBFeatureCode implements RMCSerializable
{
	public String				szCode = ""; // followed by 5 extra bytes

	public static final int FEATURE_CODE_SIZE = 35;
	public static final int SIZE_DESCRIPTION = 160;
	/**
	 * Contents are not interpreted here; they are only carried from read to write.
	 */
	public final byte []	featureNotused = new byte [16];

	public String				szDescription = "";

	public void readObject (InputStream inStream)
	throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		szCode = in.readString (FEATURE_CODE_SIZE);
		// These bytes are discarded on read and written as zeros, keeping the description at its
		// fixed offset.
		in.read (new byte [5]); // extra 5 bytes after the code
		in.read (featureNotused);
		szDescription = in.readString (SIZE_DESCRIPTION);
	}

	public void writeObject (OutputStream outStream)
	throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		out.writeBytes (szCode, FEATURE_CODE_SIZE, true);
		out.write (new byte [5]); // extra 5 bytes after the code
		out.write (featureNotused);
		out.writeBytes (szDescription, SIZE_DESCRIPTION, true);
	}
}
/**\}**/
