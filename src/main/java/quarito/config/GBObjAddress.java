/*
 * A named address object holding up to ten logical addresses and a count of slots in use. The
 * stream carries all ten slots after the name, description and count; null slots are written as
 * default entries, and reading fills all ten regardless of the count.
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
public class GBObjAddress implements RMCSerializable 
{
	public static final int	SIZE_OBJ_NAME = 40;
	public String			szName = "";
	public static final int	SIZE_DESCRIPTION = 160;
	public String			szDescription = "";
	/**
	 * Number of slots in use; addAddress keeps it within 0 to MAX_OBJ_IPS.
	 */
	public int				iNum;
	public static final int MAX_OBJ_IPS = 10;
	public final GBLogicalAddress list [] = new GBLogicalAddress [MAX_OBJ_IPS];

	/**
	 * Appends at index iNum and returns false without change once ten entries are held.
	 * Synchronized so two concurrent adds cannot claim the same slot.
	 */
	public synchronized boolean addAddress (GBLogicalAddress addr)
	{
		if (iNum >= list.length)
			return false;

		else
		{
			list [iNum] = addr;
			iNum++;
			return true;
		}
	}
	
	public void readObject (InputStream inStream)
	throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		szName = in.readString (SIZE_OBJ_NAME);
		szDescription = in.readString (SIZE_DESCRIPTION);
		iNum = in.readHFInt ();
		// All ten slots are read, matching the ten the writer emits.
		for (int i = 0 ; i < list.length ; i++)
		{
			list [i] = new GBLogicalAddress ();
			list [i].readObject (in);
		}
	}


	public void writeObject (OutputStream outStream)
	throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		out.writeBytes (szName, SIZE_OBJ_NAME, true);
		out.writeBytes (szDescription, SIZE_DESCRIPTION, true);
		out.writeHFInt (iNum);

	// Default entry with zero flags and an empty name, written for each null slot.
	GBLogicalAddress	empty = new GBLogicalAddress ();

		for (int i =0 ; i < list.length ; i++)
		{
			if (list [i] != null)
				list [i].writeObject (out);
			else
				empty.writeObject (out);
		}

		out.flush ();
	}
}
/**\}**/
