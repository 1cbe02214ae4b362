/*
 * Carries the six timing counters of a DNS domain and reads or writes them as six consecutive HF
 * integers in declaration order; readObject and writeObject must keep the same order, since
 * nothing in the stream marks which value is which.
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
public class GBDNSDomainTime implements RMCSerializable
{

	public int				uRefresh;
	public int				uRetry;
	public int				uExpire;
	public int				uTTL;
	public int				uUpdateLastTime;
	public int				uUpdateSequenceNumber;

	public void readObject (InputStream inStream)
	throws IOException
	{
	RMCDataInputStream	in = new RMCDataInputStream (inStream);

		uRefresh = in.readHFInt ();
		uRetry = in.readHFInt ();
		uExpire = in.readHFInt ();
		uTTL = in.readHFInt ();
		uUpdateLastTime = in.readHFInt ();
		uUpdateSequenceNumber = in.readHFInt ();
	}

	public void writeObject (OutputStream outStream) throws IOException
	{
	RMCDataOutputStream	out = new RMCDataOutputStream (outStream);

		out.writeHFInt (uRefresh);
		out.writeHFInt (uRetry);
		out.writeHFInt (uExpire);
		out.writeHFInt (uTTL);
		out.writeHFInt (uUpdateLastTime);
		out.writeHFInt (uUpdateSequenceNumber);

		// Flushing pushes the six values through to the caller's stream before the enclosing
		// record writes its next field.
		out.flush ();
   }
}
/**\}**/
