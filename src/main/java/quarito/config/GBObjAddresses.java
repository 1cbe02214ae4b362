/*
 * A list of address objects under a config header, read and written as one record: header, count,
 * a padding word, then each object in list order. readObject clears and rebuilds the list from the
 * stored count, so its size after reading matches the stream.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * \addtogroup config
 * \{
 */
public class GBObjAddresses extends Vector implements RMCSerializable
{

	public ConfigHdr cfgHdr = new ConfigHdr ();  


	public boolean addAddressObject (GBObjAddress obj)
	{ return add (obj); }

	public GBObjAddress getAddressObject (int i)
	{ return (GBObjAddress)get (i); }
	
	public void readObject (InputStream inStream)
	throws IOException
	{
		// Prevents objects from an earlier read from surviving into this one.
		clear ();

	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		cfgHdr.readObject (in);

	int	uNum;

		uNum = in.readHFInt ();

		if (Constants.DEBUG)
			System.out.println ("Address objects length: " + uNum);

		// The padding word is read and ignored.
		in.readHFInt (); // uPadding

		// Slots start as null and are filled by index below.
		setSize (uNum);

		for (int i = 0 ; i < uNum ; i++)
		{
			set (i, new GBObjAddress ());
			getAddressObject (i).readObject (in);
		}
	}

	public void writeObject (OutputStream outStream)
	throws IOException
	{
		if (Constants.DEBUG)
			System.out.println ("Writing Address Objects...");

	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		cfgHdr.writeObject (out);

		// The count comes from the list size here and again below; the list must not change
		// between the two, or the count and the entries written would disagree.
		out.writeHFInt (size ());
		out.writeHFInt (0); // for alignment

	int	num = size ();

		for (int i = 0 ; i < num ; i++)
			getAddressObject (i).writeObject (out);

		out.flush ();

      if (Constants.DEBUG)
         System.out.println ("Total Bytes Sent = " + out.size ());

      if (Constants.DEBUG)
         System.out.println ("Finished Writing Address Objects.");
   }
}
/**\}**/
