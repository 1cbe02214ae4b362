/*
 * One NTP server entry: flags, an 80-byte name and a key, streamed in that order by both methods.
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
public class GBNTPServer implements RMCSerializable
{
	public int		uFlags;

	public static final int SIZE_NAME = 80; 
	public String			szName = "";

	public long				key;

	public void readObject (InputStream inStream)
	throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);
		
		uFlags = in.readHFInt ();
		szName = in.readString (SIZE_NAME);
		key = in.readHFInt ();
	}


	public void writeObject (OutputStream outStream)
	throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		out.writeHFInt (uFlags);
		out.writeBytes (szName, SIZE_NAME, true);
		out.writeHFInt (key);
		out.flush ();
	}
}
/**\}**/
