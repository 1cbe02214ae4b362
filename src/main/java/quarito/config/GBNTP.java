/*
 * NTP settings: a config header, an enable flag and six server entries, read and written in that
 * order. Reading replaces every slot with a fresh entry; writing substitutes a default entry for
 * any null slot, so the stream holds six server records.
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
public class GBNTP implements RMCSerializable 
{
	public ConfigHdr cfgHdr = new ConfigHdr ();  

	public int		uFlags; // FLG_NTP_XXX
		/**
		 * Bit 1 enables NTP.
		 */
		public static final int FLG_NTP_ENABLED = 0x1;

	/**
	 * Entries start as null until readObject fills them or the caller assigns them.
	 */
	public final GBNTPServer	servers [] = new GBNTPServer [6];

	public void readObject (InputStream inStream)
	throws IOException
 	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		cfgHdr.readObject (in);
		uFlags = in.readHFInt ();
		for (int i = 0 ; i < servers.length ; i++)
		{
			servers [i] =new GBNTPServer ();
			servers [i].readObject (in);
		}
	}


	public void writeObject (OutputStream outStream)
	throws IOException
	{
		if (Constants.DEBUG)
			System.out.println ("Writing NTP...");

	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		cfgHdr.writeObject (out);
		out.writeHFInt (uFlags);

	// One default entry, with zero flags, an empty name and a zero key, is reused for each null
	// slot.
	GBNTPServer	empty = new GBNTPServer ();

		for (int i =0 ; i < servers.length ; i++)
		{
			if (servers [i] != null)
				servers [i].writeObject (out);
			else
				empty.writeObject (out);
		}
		out.flush ();

      if (Constants.DEBUG)
         System.out.println ("Total Bytes Sent = " + out.size ());

      if (Constants.DEBUG)
         System.out.println ("Finished Writing NTP.");
   }
}
/**\}**/
