package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Stores a collection of Global Button local URLs.  This class implements the RMCSerializable interface so it can be persisted in a way quarito understands.
 * 
 */
public class LocalContent implements RMCSerializable {
	public ConfigHdr cfgHdr = new ConfigHdr();
	
	private Vector allowedURLs = new Vector();
	private Vector deniedURLs = new Vector();
	
	public LocalContent() {
		super();
	}
	
	public boolean addAllowedURL(LocalURL u) {
		return this.getAllowedURLs().add(u);
	}
	
	public boolean addDeniedURL(LocalURL u) {
		return this.getDeniedURLs().add(u);
	}
	
	public LocalURL getAllowedURL(int index) {
		return (LocalURL)this.getAllowedURLs().get(index);
	}
	
	/**
	 * @return Returns the allowedURLs.
	 */
	public Vector getAllowedURLs() {
		return allowedURLs;
	}
	
	public LocalURL getDeniedURL(int index) {
		return (LocalURL)this.getDeniedURLs().get(index);
	}
	
	/**
	 * @return Returns the deniedURLs.
	 */
	public Vector getDeniedURLs() {
		return deniedURLs;
	}
	
	
	/**
	 * Both counts come before either list: header, allowed count, pad, denied count, pad, all
	 * allowed URLs, then all denied URLs. Both vectors are emptied first, which also empties any
	 * vector handed in through a setter.
	 */
	public void readObject(InputStream in) throws IOException {
		this.allowedURLs.clear();
		this.deniedURLs.clear();
		RMCDataInputStream dis = new RMCDataInputStream(in);
		int nEntries = 0;

		this.cfgHdr.readObject(dis);

		// The list sizes, then the URLs themselves
		nEntries = dis.readHFInt();
		if (Constants.DEBUG) System.out.println("Local content allowed length: " + nEntries);
		dis.readHFInt(); // pad, not used
		this.allowedURLs.setSize(nEntries);
		
		nEntries = dis.readHFInt();
		if (Constants.DEBUG) System.out.println("Local content denined length: " + nEntries);
		dis.readHFInt(); // pad, not used
		this.deniedURLs.setSize(nEntries);
		// Both vectors are sized before these loops, so set(i) fills pre-sized slots instead of
		// throwing.
		for (int i = 0; i < this.allowedURLs.size(); i++) {
			this.allowedURLs.set(i, new LocalURL());
			this.getAllowedURL(i).readObject(dis);
		}
		for (int i = 0; i < this.deniedURLs.size(); i++) {
			this.deniedURLs.set(i, new LocalURL());
			this.getDeniedURL(i).readObject(dis);
		}
	}
	
	/**
	 * @param allowedURLs The allowedURLs to set.
	 */
	public void setAllowedURLs(Vector allowedURLs) {
		// Stores the given vector itself. getAllowedURL casts its elements, so it must hold only
		// LocalURL objects.
		this.allowedURLs = allowedURLs;
	}
	
	/**
	 * @param deniedURLs The deniedURLs to set.
	 */
	public void setDeniedURLs(Vector deniedURLs) {
		this.deniedURLs = deniedURLs;
	}
	
	public void writeObject(OutputStream out) throws IOException {
		if (Constants.DEBUG) System.out.println("Writing Local Content Lists...");
		RMCDataOutputStream dos = new RMCDataOutputStream(out);
		
		this.cfgHdr.writeObject(dos);
		
		// Both counts are written before any URL so the reader can size both lists first. The
		// order must mirror readObject.
		dos.writeHFInt(this.getAllowedURLs().size());
		dos.writeInt(0); // pad
		
		dos.writeHFInt(this.getDeniedURLs().size());
		dos.writeInt(0); // pad
		
		for (int i = 0; i < this.allowedURLs.size(); i++) {
			this.getAllowedURL(i).writeObject(dos);
		}
		
		for (int i = 0; i < this.deniedURLs.size(); i++) {
			this.getDeniedURL(i).writeObject(dos);
		}
		
		dos.flush();
		if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + dos.size());
		
		if (Constants.DEBUG) System.out.println("Finished Writing Local Content Lists.");
	}
}
