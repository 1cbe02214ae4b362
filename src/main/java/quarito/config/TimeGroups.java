/*
 * Keeps an ordered list of time groups behind a config header. It serializes them as the header,
 * the group count, a reserved word, and then each group in list order. readObject rebuilds the
 * whole list from that layout and rejects a negative count before sizing the list.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class TimeGroups extends Vector implements RMCSerializable {
		
	public ConfigHdr cfgHdr = new ConfigHdr();

	public void addTimeGroup(TimeGroup timeGroup) {		

		add(timeGroup);
	}
	
	public TimeGroup getTimeGroup(int i) {
		return (TimeGroup) get(i);
	}
	
	public void readObject(InputStream in) throws IOException {
		
		// Clearing first keeps groups from an earlier read out of the new list.
		clear();
		
		RMCDataInputStream rdin = new RMCDataInputStream(in);
		
		cfgHdr.readObject(rdin);	
		
		int lGroups	= rdin.readHFInt();	// number of time groups
		
		if (Constants.DEBUG)
			System.out.println("Time groups length: " + lGroups);
		
		// This word is read and discarded only so that the first group starts at the right
		// position.
		rdin.readHFInt();	// unused -> dwAllocated

		if (lGroups < 0)
			throw new IOException("Invalid number of time groups: " + lGroups);

		// setSize makes room for all groups at once; for a count of 3, slots 0 to 2 are then
		// filled and read in that order.
		setSize(lGroups);
		for (int i=0 ; i<lGroups ; i++) {
			set(i, new TimeGroup());
			getTimeGroup(i).readObject(rdin);
		}
		
	}
	
	public void writeObject(OutputStream out) throws IOException {

		if (Constants.DEBUG)
			System.out.println ("Writing Time Groups...");
		
		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
		
		// These two header fields stand in the place that readObject fills with cfgHdr.readObject,
		// so their order must match that read.
		rdout.writeHFInt(cfgHdr.lFlags);		// dwFlags
		rdout.writeHFInt(cfgHdr.timeUpdated);	// timeUpdated
			
		rdout.writeHFInt(size());				// number of time groups
		// The reserved word is written as zero and is ignored on read.
		rdout.writeInt(0);						// unused -> dwAllocated
			
		if (size() > 0)
			for (int i=0 ; i<size() ; i++)
				getTimeGroup(i).writeObject(rdout);
		
		rdout.flush();
		
		if (Constants.DEBUG)
			System.out.println ("Total Bytes Sent = " + rdout.size());
		
		if (Constants.DEBUG)
			System.out.println ("Finished Writing Time Groups.");
	}

}
