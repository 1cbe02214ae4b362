/*
 * Keeps an ordered list of tunnels behind a config header. It serializes them as the header, the
 * tunnel count, a reserved word, and then each tunnel in list order. readObject clears the list
 * and rebuilds it from that layout, and it refuses a negative count.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class Tunnels extends Vector implements RMCSerializable {
	
	public ConfigHdr cfgHdr = new ConfigHdr();

	public void addTunnel(GNATTunnel tunnel) {		
		
		add(tunnel);
	}
	
	public GNATTunnel getTunnel(int i) {
		return (GNATTunnel) get(i);
	}
	
	public void readObject(InputStream in) throws IOException {
		
		clear();
		
		RMCDataInputStream rdin = new RMCDataInputStream(in);
		
		// The header is read and written by its own methods, so both directions share one layout
		// for it.
		cfgHdr.readObject(rdin);	
		
		int lTunnels	= rdin.readHFInt();	// tunnels
		
		if (Constants.DEBUG)
			System.out.println("Tunnels length: " + lTunnels);
		
		// This value is skipped only so that the first tunnel is read from the correct offset.
		rdin.readHFInt();	// unused -> dwAllocated

		if (lTunnels < 0)
			throw new IOException("Invalid number of tunnels: " + lTunnels);

		// For a count of 2, two slots are created, and each is filled with a new tunnel before
		// that tunnel reads its own fields.
		setSize(lTunnels);
		for (int i=0 ; i<lTunnels ; i++) {
			set(i, new GNATTunnel());
			getTunnel(i).readObject(rdin);
		}
		
	}
	
	public void writeObject(OutputStream out) throws IOException {

		if (Constants.DEBUG)
			System.out.println ("Writing Tunnels...");
		
		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
		
		cfgHdr.writeObject(rdout);
		
		rdout.writeHFInt(size());		
		// The zero written here occupies the slot that readObject reads and discards.
		rdout.writeInt(0);	// unused -> dwAllocated		
		
		if (size() > 0)
			for (int i=0 ; i<size() ; i++)
				getTunnel(i).writeObject(rdout);
		
		rdout.flush();
		
		if (Constants.DEBUG)
			System.out.println ("Total Bytes Sent = " + rdout.size());
		
		if (Constants.DEBUG)
			System.out.println ("Finished Writing Tunnels.");
	}

}
