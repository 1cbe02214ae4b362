package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Stores a collection of Global Button IPFilters.  This class implements the RMCSerializable interface so it can be persisted in a way quarito understands.
 * 
 */
public class IPFilters extends Vector implements RMCSerializable {
	public ConfigHdr cfgHdr = new ConfigHdr();
	
	public IPFilters() {
		super();
	}
	
	public void addFilter(IPFilter f) {
		this.add(f);
	}
	
	public IPFilter getFilter(int index) {
		return (IPFilter)this.get(index);
	}
	
	/**
	 * The layout is header, entry count, a pad int, then that many filters. Existing entries are
	 * discarded first.
	 */
	public void readObject(InputStream in) throws IOException {
		this.clear();
		RMCDataInputStream dis = new RMCDataInputStream(in);
		int nEntries = 0;

		this.cfgHdr.readObject(dis);

		nEntries = dis.readHFInt();
		if (Constants.DEBUG) System.out.println("Filters length: " + nEntries);
		dis.readHFInt(); // pad, not used
		
		// The entry count, then the filters themselves
		this.setSize(nEntries);
		// setSize above makes indices below nEntries valid, so set() fills each slot with a fresh
		// IPFilter instead of throwing.
		for (int i = 0; i < nEntries; i++) {
			this.set(i, new IPFilter());
			this.getFilter(i).readObject(dis);
		}
	}
	
	public void writeObject(OutputStream out) throws IOException {
		if (Constants.DEBUG) System.out.println("Writing Filters...");
		RMCDataOutputStream dos = new RMCDataOutputStream(out);
		
		dos.writeHFInt(this.cfgHdr.lFlags);
		dos.writeHFInt(this.cfgHdr.timeUpdated);
		
		dos.writeHFInt(this.size());
		// A zero pad reads the same in either byte order, so plain writeInt matches the readHFInt
		// on the reading side.
		dos.writeInt(0); // pad

		if (this.size() > 0) {
			for (int i = 0; i < this.size(); i++) {
				this.getFilter(i).writeObject(dos);
			}
		}
		
		dos.flush();
		if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + dos.size());
		
		if (Constants.DEBUG) System.out.println("Finished Writing Filters.");
	}
}
