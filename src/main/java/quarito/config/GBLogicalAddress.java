/*
 * One endpoint of an address mapping, holding either an object name or an IP address object,
 * chosen by FLG_LOG_ADDR_IP in the flags. The flags are streamed first and decide which form
 * follows: a 40-byte name slot, or the address followed by 28 filler bytes. Instances order by
 * name, then by address.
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
public class GBLogicalAddress implements RMCSerializable, Comparable
{
	public GBObjectIP		ip = new GBObjectIP ();
	/**
	 * Bit 1 selects the IP form in the stream; bit 2 is FLG_LOG_VISITED.
	 */
	public static final int	FLG_LOG_ADDR_IP = 1;
	public static final int	FLG_LOG_VISITED = 2;
	public static final int	SIZE_OBJ_NAME = 40;

	public String			szObjName = "";

	public int				uFlags; // combine of FLG_XXX
	
	public GBLogicalAddress ()
	{
	}

	public GBLogicalAddress (String szObjName)
	{ this.szObjName = szObjName; }

	/**
	 * Sets the IP flag so the address, not the name, is serialized.
	 */
	public GBLogicalAddress (GBObjectIP ip)
	{	this.ip = ip;
		uFlags = FLG_LOG_ADDR_IP;
	}

	/**
	 * Null or a non-GBLogicalAddress compares as 0. Equal names fall through to the address
	 * comparison; for example two entries named "web" are ordered by ip, while "a" against "b"
	 * returns the negative value from String.compareTo.
	 */
	public int compareTo (Object obj)
	{
		if (obj == null)
			return 0;
		else if (obj instanceof GBLogicalAddress)
		{
		GBLogicalAddress	logAddr = (GBLogicalAddress)obj;

		int	val = szObjName.compareTo (logAddr.szObjName);

			return val == 0 ? ip.compareTo (logAddr.ip)	: val;
		}
		else
			return 0;
	}

	public void readObject (InputStream inStream)
	throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		uFlags = in.readHFInt ();

		// The flag read first decides which form follows, so uFlags must be set before writeObject
		// for the reader to see the same form.
		if ((uFlags & FLG_LOG_ADDR_IP) == 0)
			szObjName = in.readString (SIZE_OBJ_NAME);
		else
		{
			ip.readObject (in);
			// Filler after the address is read and dropped.
			in.read (new byte [28]);
		}
	}


	public void writeObject (OutputStream outStream)
	throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		out.writeHFInt (uFlags);
		if ((uFlags & FLG_LOG_ADDR_IP) == 0)
			out.writeBytes (szObjName, SIZE_OBJ_NAME, true);
		else
		{
			ip.writeObject (outStream);
			out.write (new byte [28]);
		}
		out.flush ();
	}

}
/**\}**/
