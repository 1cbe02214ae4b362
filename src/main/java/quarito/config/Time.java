/*
 * Holds a moment as whole seconds since the epoch and moves it to and from a stream as one numeric
 * value through the RMC data streams.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Time implements RMCSerializable {

	public long time = 0;	// seconds since The Epoch
			
	public Time() {}
	
	public Time(long msTime) {
		
		// Integer division drops any remainder, so 1500 ms becomes 1 second and sub-second
		// precision is lost.
		time = msTime/1000L;
	}
	
	public void readObject(InputStream in) throws IOException {		
		RMCDataInputStream rdin = new RMCDataInputStream(in);
		
		// The unsigned read is stored in the long field, which replaces whatever value the object
		// held before.
		time = rdin.readHFUnsignedInt();
	}
	
	public void writeObject(OutputStream out) throws IOException {

		if (Constants.DEBUG)
			System.out.println ("Writing Time...");
		
		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
			
		rdout.writeHFInt(time);	// # of seconds since The Epoch
			
		rdout.flush();
		
		if (Constants.DEBUG)
			System.out.println ("Total Bytes Sent = " + rdout.size());
		
		if (Constants.DEBUG)
			System.out.println ("Finished Writing Time.");
	}

}
