/*
 * One DNS network entry pairing an address object with an origin string; the address is handled by
 * GBObjectIP and the origin fills a 120-byte slot after it, in the same order for read and write.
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
public class GBDNSNetworks implements RMCSerializable
{
	public static final int SIZE_ORIGIN = 120;
	public GBObjectIP		addr = new GBObjectIP ();
	public String			szOrigin = "";

	public void readObject (InputStream inStream)
	throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		addr.readObject (in);
		szOrigin = in.readString (SIZE_ORIGIN);
	}

	public void writeObject (OutputStream outStream) throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		// Passing the wrapping stream keeps the address bytes ahead of the origin in one ordered
		// output.
		addr.writeObject (out);
		out.writeBytes (szOrigin, SIZE_ORIGIN, true);
		out.flush ();
	}
}
/**\}**/
