/*
 * Holds DNS server settings plus two lists, networks and domains, and exchanges the settings and
 * network entries with a binary stream. Both directions use the same order: config header, flags,
 * primary name, four secondary names, three forwarder addresses, contact string, network count and
 * domain count each followed by an alignment word, then each network entry. The setters replace
 * the list objects, so later add calls go into the vectors the caller supplied.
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
public class GBDNSServer implements RMCSerializable 
{
	public ConfigHdr cfgHdr = new ConfigHdr ();

	/**
	 * Bit 1 marks the server enabled.
	 */
	public int				uFlags;			// FLG_DNS_SERVER_XXX
		public static final int FLG_DNS_SERVER_ENABLED = 1;

	public static final int SIZE_DNS_DOMAIN_NAME = 80;
	public String			szPrimary  = "";
	public static final int NUM_DNS_SECONDARIES = 4;
	public final String		szSecondary [] = new String [NUM_DNS_SECONDARIES];

	public static final int NUM_DNS_FORWARDERS = 3;
	public final InetAddress		inAddrForwarders [] = new InetAddress [NUM_DNS_FORWARDERS];

	public static final int SIZE_EMAIL_CONTACT = 128; 
	public String			szEmailContact = "";

  /**
   * Elements are GBDNSNetworks; getNetwork casts each one, so an element of another type fails
   * there with ClassCastException.
   */
  private Vector          networks = new Vector ();
  /**
   * Elements are GBDNSDomain, cast by getDomain.
   */
  private Vector          domains = new Vector ();

  public boolean addDomain (GBDNSDomain domain)
	{ return domains.add (domain); }

  public boolean addNetwork (GBDNSNetworks network)
	{ return networks.add (network); }

  public GBDNSDomain getDomain (int i)
  { return (GBDNSDomain)domains.get (i); }

  /**
   * Returns the live vector, so changes made through it show up in a later writeObject.
   */
  public Vector getDomains ()
  { return domains; }

  public GBDNSNetworks getNetwork (int i)
  { return (GBDNSNetworks)networks.get (i); }

  public Vector getNetworks ()
  { return networks; }

	public void readObject (InputStream inStream)
	throws IOException
	{
    // Clearing first means entries from an earlier read never survive into this one.
    networks.clear ();
    domains.clear ();

	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		cfgHdr.readObject (in);
		uFlags = in.readHFInt ();
		szPrimary = in.readString (SIZE_DNS_DOMAIN_NAME);

		for (int i = 0 ; i < szSecondary.length ; i++)
			szSecondary [i] = in.readString (SIZE_DNS_DOMAIN_NAME);

		for (int i = 0 ; i < inAddrForwarders.length ; i++)
			inAddrForwarders [i] = in.readInetAddress ();

		szEmailContact = in.readString (SIZE_EMAIL_CONTACT);
    // setSize fills new slots with null; the loop below replaces each network slot with a freshly
    // read entry.
    networks.setSize (in.readHFInt ()); // uNumNetworks
    in.readInt (); // for alignment

    domains.setSize (in.readHFInt ()); // uNumDomains
    in.readInt (); // for alignment

    for (int i = 0 ; i < networks.size () ; i++)
    {
      networks.set (i, new GBDNSNetworks ());
      getNetwork (i).readObject (in);
    }
	}

  public void setDomains (Vector domains)
  { this.domains = domains; }

  public void setNetworks (Vector networks)
  { this.networks = networks; }

	public void writeObject (OutputStream outStream)
	throws IOException
	{
		if (Constants.DEBUG)
			System.out.println ("Writing DNS Server...");

	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		cfgHdr.writeObject (out);
		out.writeHFInt (uFlags);
		out.writeBytes (szPrimary, SIZE_DNS_DOMAIN_NAME, true);

		for (int i = 0 ; i < szSecondary.length ; i++)
			if (szSecondary [i] != null)
				out.writeBytes (szSecondary [i], SIZE_DNS_DOMAIN_NAME, true);
			else
				out.writeBytes ("", SIZE_DNS_DOMAIN_NAME, true);

		// Each null forwarder becomes four zero bytes, so all three slots keep their fixed width.
		for (int i = 0 ; i < inAddrForwarders.length ; i++)
			if (inAddrForwarders [i] != null)
				out.write (inAddrForwarders [i].getAddress ());
			else
				out.write (new byte [4]);

		out.writeBytes (szEmailContact, SIZE_EMAIL_CONTACT, true);

		// Both counts go out before any entry so a reader can size its lists ahead of reading
		// them.
		out.writeHFInt (networks.size ()); // uNumNetworks
		out.writeHFInt (0); // for alignment
		out.writeHFInt (domains.size ()); // uNumDomains
		out.writeHFInt (0); // for alignment

		for (int i = 0 ; i < networks.size () ; i++)
			getNetwork (i).writeObject (out);

		out.flush ();

      if (Constants.DEBUG)
         System.out.println ("Total Bytes Sent = " + out.size ());

      if (Constants.DEBUG)
         System.out.println ("Finished Writing DNS Server.");
   }
}
/**\}**/
