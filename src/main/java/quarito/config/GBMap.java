/*
 * One address mapping from one logical address to another, with a description and a disabled flag.
 * It streams as a 160-byte description, the flags, then the source and destination addresses, each
 * written by GBLogicalAddress in its own flagged form. Maps order by source address, then
 * destination address.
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
public class GBMap implements Comparable, RMCSerializable
{
	public static final int	SIZE_DESCRIPTION = 160;
	public String			szDescription = "";

	public int				uFlags; // FLG_MAP_XXX
	public static final int FLG_MAP_DISABLED = 1;

	public GBLogicalAddress	from = new GBLogicalAddress ();
	public GBLogicalAddress	to = new GBLogicalAddress (); 
	

	/**
	 * A null or foreign object compares as 0. Two maps with equal sources are ordered by their
	 * destinations.
	 */
	public int compareTo (Object obj)
	{
		if (obj == null)
			return 0;
		else if (obj instanceof GBMap)
		{
		GBMap	map = (GBMap)obj;

		int	val = from.compareTo (map.from);
		
			return val == 0 ? to.compareTo(map.to) : val;
		}
		else
			return 0;
	}

	public void readObject (InputStream inStream)
	throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		szDescription = in.readString (SIZE_DESCRIPTION);
		uFlags = in.readHFInt ();
		// Each endpoint reads its own flags first, so source and destination may use different
		// forms.
		from.readObject (in);
		to.readObject (in);
	}

	public void writeObject (OutputStream outStream)
	throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);
		out.writeBytes (szDescription, SIZE_DESCRIPTION, true);
		out.writeHFInt (uFlags);
		from.writeObject (out);
		to.writeObject (out);
		out.flush ();
	}

}
/**\}**/
