/*
 * Holds a list of feature code entries together with a config header and a serial number, and
 * reads or writes them as one record. The layout is header, 36-byte serial, entry count, a padding
 * word, then each entry in list order; readObject rebuilds the list from the count, so the list
 * size matches the stream after reading.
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
public class GBFeatureCodes extends Vector implements RMCSerializable
{
	public ConfigHdr cfgHdr = new ConfigHdr ();

	public final static int SIZE_SERIAL = 36;
	public String			szSerialNo = "";

	public boolean addFeatureCode (GBFeatureCode fc)
	{ return add (fc); }

	public GBFeatureCode getFeatureCode (int i)
	{ return (GBFeatureCode)get (i); }

	public void readObject (InputStream inStream)
	throws IOException
	{
		// Discards entries from any previous read.
		clear ();

	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		cfgHdr.readObject (in);
		szSerialNo = in.readString (SIZE_SERIAL);

	int	uNum;

		uNum = in.readHFInt ();

		if (Constants.DEBUG)
			System.out.println ("Feature codes length: " + uNum);

		in.readHFInt (); // uPadding

		// Sizing first lets set place each entry by index; the new slots start as null.
		setSize (uNum);

		for (int i = 0 ; i < uNum ; i++)
		{
			set (i, new GBFeatureCode ());
			getFeatureCode (i).readObject (in);
		}
	}

	public void writeObject (OutputStream outStream)
	throws IOException
	{
		if (Constants.DEBUG)
			System.out.println ("Writing Feature Codes...");

	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		cfgHdr.writeObject (out);
		out.writeBytes (szSerialNo, SIZE_SERIAL, true);

		out.writeHFInt (size ());
		// The padding word after the count matches the uPadding value the reader skips.
		out.writeInt (0); // for alignment

	int	num = size ();

		// With an empty list nothing follows the padding, so the record is just header, serial,
		// count and padding.
		if (num > 0)
			for (int i = 0 ; i < num ; i++)
				getFeatureCode (i).writeObject (out);

		out.flush ();

      if (Constants.DEBUG)
         System.out.println ("Total Bytes Sent = " + out.size ());

      if (Constants.DEBUG)
         System.out.println ("Finished Writing Feature Codes.");
   }
}
/**\}**/
