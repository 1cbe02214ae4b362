package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Stores a collection of Global Button Maps.  This class implements the RMCSerializable interface so it can be persisted in a way quarito understands.
 * 
 */
public class Maps extends Vector implements RMCSerializable {
	public ConfigHdr cfgHdr = new ConfigHdr();
	
	public Maps() {
		super();
	}
	
	public void addMap(GBMap map) {
		this.add(map);
	}
	
	public GBMap getMap(int index) {
		return (GBMap)this.get(index);
	}
	
	/**
	 * The layout is header, entry count, a pad int, then that many maps. Previous entries are
	 * cleared first.
	 */
	public void readObject(InputStream in) throws IOException {
		this.clear();
		RMCDataInputStream dis = new RMCDataInputStream(in);
		int nEntries = 0;
		
		this.cfgHdr.readObject(dis);

		nEntries = dis.readHFInt();
		if (Constants.DEBUG) System.out.println("Maps length: " + nEntries);
		dis.readHFInt(); // pad, not used
		// The entry count, then the maps themselves
		this.setSize(nEntries);
		// setSize above makes every index below nEntries valid, so set() fills slots instead of
		// throwing.
		for (int i = 0; i < nEntries; i++) {
			this.set(i, new GBMap());
			this.getMap(i).readObject(dis);
		}
	}
	
	public void writeObject(OutputStream out) throws IOException {
		if (Constants.DEBUG) System.out.println("Writing Maps...");
		RMCDataOutputStream dos = new RMCDataOutputStream(out);
		
		this.cfgHdr.writeObject(dos);
		
		dos.writeHFInt(this.size());
		// Zero reads back the same in either byte order, so this matches the readHFInt pad on
		// read.
		dos.writeInt(0); // pad

		if (this.size() > 0) {
			for (int i = 0; i < this.size(); i++) {
				this.getMap(i).writeObject(dos);
			}
		}
		
		dos.flush();
		if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + dos.size());
		
		if (Constants.DEBUG) System.out.println("Finished Writing Maps.");
	}
}
