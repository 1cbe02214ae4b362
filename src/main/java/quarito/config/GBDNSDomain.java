/*
 * Holds one DNS domain's settings and, as its own list elements, the host records of that domain,
 * and moves them to and from a binary stream. readObject and writeObject follow the same field
 * order: config header, timing block, flags, name, address, description, mail exchangers, host
 * count and an alignment word, then each host in list order. Strings occupy fixed-width slots
 * sized by the SIZE_ constants.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Vector;

/**
 * \addtogroup config
 * \{
 */
public class GBDNSDomain extends Vector implements RMCSerializable
{
	public ConfigHdr cfgHdr = new ConfigHdr ();

	public GBDNSDomainTime time = new GBDNSDomainTime ();

	/**
	 * Bit set of FLG_DNS_DOMAIN_ values; bit 1 marks the domain disabled.
	 */
	public int uFlags;			// FLG_DNS_DOMAIN_XXX
		public static final int FLG_DNS_DOMAIN_DISABLED = 1;

	public static final int SIZE_DNS_DOMAIN_NAME = 80;
	public String		szName = "";

	public InetAddress		inAddr;

	public static final int SIZE_DESCRIPTION = 160;
	public String				szDescription = "";

	public static final int NUM_DNS_HOST_NAMES = 3;

	public static final int NUM_DNS_MAIL_EXCHANGERS = 3;
	/**
	 * Slots left null are written as empty fixed-width strings, so the stream carries all three
	 * entries.
	 */
	public String		szMailExchangers [] = new String [NUM_DNS_MAIL_EXCHANGERS];

	public boolean addDNSHost (GBDNSHost dnsHost)
	{ return add (dnsHost); }

	public GBDNSHost getDNSHost (int i)
	{ return (GBDNSHost)get (i); }

	public void readObject (InputStream inStream)
	throws IOException
	{
		// Drops hosts from any earlier read so the list reflects only this stream.
		clear ();

	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		cfgHdr.readObject (in);
		time.readObject (in);
		uFlags = in.readHFInt ();
		szName = in.readString (SIZE_DNS_DOMAIN_NAME);
		inAddr = in.readInetAddress ();
		szDescription = in.readString (SIZE_DESCRIPTION);

		for (int i = 0 ; i < szMailExchangers.length ; i++)
			szMailExchangers [i] = in.readString (SIZE_DNS_DOMAIN_NAME);

		// Grows or shrinks the list to the stored host count, filling new slots with null until
		// the loop below replaces them.
		setSize (in.readHFInt ()); // iNum

		in.readInt (); // for alignment

		// Each slot gets a fresh host, so hosts from a prior call are not reused for the new
		// contents.
		for (int i = 0 ; i < size () ; i++)
		{
			set (i, new GBDNSHost ());
			getDNSHost (i).readObject (in);
		}
	}

	public void writeObject (OutputStream outStream) throws IOException
	{
		if (Constants.DEBUG)
			System.out.println ("Writing DNS Domain...");

	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		cfgHdr.writeObject (out);
		time.writeObject (out);
		out.writeHFInt (uFlags);
		out.writeBytes (szName, SIZE_DNS_DOMAIN_NAME, true);

		// A missing address is sent as four zero bytes so the fields after it keep their
		// positions.
		if (inAddr != null)
			out.write (inAddr.getAddress ());
		else
			out.write (new byte [4]);

		out.writeBytes (szDescription, SIZE_DESCRIPTION, true);

		for (int i = 0 ; i < szMailExchangers.length ; i++)
			if (szMailExchangers [i] != null)
				out.writeBytes (szMailExchangers [i], SIZE_DNS_DOMAIN_NAME, true);
			else
				out.writeBytes ("", SIZE_DNS_DOMAIN_NAME, true);

		// The count must come before the hosts because the reader sizes the list from it before
		// reading them.
		out.writeHFInt (size ()); // iNum
		out.writeHFInt (0); // for alignment

		for (int i = 0 ; i < size () ; i++)
			getDNSHost (i).writeObject (out);

		out.flush ();
		if (Constants.DEBUG)
			System.out.println ("Total Bytes Sent = " + out.size ());

      if (Constants.DEBUG)
			System.out.println ("Finished Writing DNS Domain.");
   }
}
/**\}**/
