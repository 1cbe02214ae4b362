/*
 * Holds a time in seconds, a GMT offset in minutes and a timezone name. It carries them to and
 * from the GB as two 32-bit ints followed by the name at width SIZE_TIMEZONE.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RMCDate implements RMCSerializable{

    public long
	time;		// in seconds
    public int
	gmtoff;		// in minutes
    
    public static final int
	SIZE_TIMEZONE = 20;
    public String
	szTZ = ""; // timezone

    public RMCDate() {
    }
    
    public void readObject(InputStream is) throws IOException {
	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	// read int32 values from the GB
	time = rmcis.readInt();
	gmtoff = rmcis.readInt();
	szTZ = rmcis.readString(SIZE_TIMEZONE);
    }
    
    
    /**
     * The long time is cast to int on the way out, so only its low 32 bits are sent, and readInt
     * brings back a value in int range.
     */
    public void writeObject(OutputStream os) throws IOException {
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	// write int32 values out to the GB
	rmcos.writeInt( (int) time);
	rmcos.writeInt(gmtoff); 
	rmcos.writeBytes(szTZ, SIZE_TIMEZONE, true);
	rmcos.flush();
    }
}
