/*
 * One host record inside a DNS domain: flags, an address and three fixed-width name slots, read
 * and written in that order. A null name is written as an empty slot and a null address as four
 * zero bytes, so every record keeps its fields at the same offsets.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * \addtogroup config
 * \{
 */
public class GBDNSHost implements RMCSerializable
{
	/**
	 * Bit set: 1 disables the host, 2 is FLG_DNS_HOST_GEN_RDNS.
	 */
	public int uFlags;			// FLG_DNS_HOST_XXX
		public static final int FLG_DNS_HOST_DISABLED = 1;
		public static final int FLG_DNS_HOST_GEN_RDNS = 2;

	public InetAddress inAddr;

	public static final int SIZE_DNS_HOST_NAME = 64;
	public static final int NUM_DNS_HOST_NAMES = 3;
	/**
	 * The array reference is final, but readObject replaces each entry in it.
	 */
	public final String		szNames [] = new String [NUM_DNS_HOST_NAMES];

	public void readObject (InputStream inStream) throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);
		uFlags = in.readHFInt ();
		inAddr = in.readInetAddress ();
		for (int i = 0 ; i < szNames.length ; i++)
			szNames [i] = in.readString (SIZE_DNS_HOST_NAME);
	}


	public void writeObject (OutputStream outStream) throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		out.writeHFInt (uFlags);
		// Four zero bytes stand in for a missing address so the three names stay at their fixed
		// offsets.
		if (inAddr != null)
			out.write (inAddr.getAddress ());
		else
			out.write (new byte [4]);

		for (int i = 0 ; i < szNames.length ; i++)
			if (szNames [i] != null)
				out.writeBytes (szNames [i], SIZE_DNS_HOST_NAME, true);
			else
				out.writeBytes ("", SIZE_DNS_HOST_NAME, true);
		out.flush ();
	}
}
/**\}**/
