/*
 * Carries the logging settings block: a config header, the device's own address, a remote server
 * name, a flags word and three facility codes. readObject and writeObject walk the fields in the
 * same order, with the four trailing values as shorts rather than ints, so the field types here
 * fix the byte layout.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores Global Button Logging.  This class implements the RMCSerializable interface so it can be persisted in a way quarito understands.
 * 
 */
public class LOG implements RMCSerializable {
	public ConfigHdr cfgHdr = new ConfigHdr();
	
	/**
	 * Logging Address
	 */
	public GBLogicalAddress addrMine = new GBLogicalAddress();

	/**
	 * Server Address for remote logging
	 */
	public static final int SIZE_SERVER = 80;
	public String szServer = "";
	
	/**
	 * Flags
	 */
	public short uFlags;
	/**
	 * A bit within the short uFlags; since uFlags is a short, only the low 16 bits are available
	 * for any further flags.
	 */
	public static final int FLG_LOG_ENABLE = 0x0001;

	/**
	 * Log Facilities
	 */
	public short iFacilityFilter;
	public short iFacilityNAT;
	public short iFacilityWWW;

	public LOG() { }
	
	public void readObject(InputStream in) throws IOException {
		RMCDataInputStream dis = new RMCDataInputStream(in);

		this.cfgHdr.readObject(dis);
		this.addrMine.readObject(dis);
		this.szServer = dis.readString(SIZE_SERVER);
		// The shorts follow the server field; reading them with readHFInt instead would shift
		// every later field.
		this.uFlags = dis.readHFShort();
		this.iFacilityFilter = dis.readHFShort();
		this.iFacilityNAT = dis.readHFShort();
		this.iFacilityWWW = dis.readHFShort();
	}
	
	public void writeObject(OutputStream out) throws IOException {
		if (Constants.DEBUG) System.out.println("Writing Remote Logging...");
		RMCDataOutputStream dos = new RMCDataOutputStream(out);
		
		this.cfgHdr.writeObject(dos);
		this.addrMine.writeObject(dos);
		dos.writeBytes(this.szServer, SIZE_SERVER, true);
		dos.writeHFShort(this.uFlags);
		dos.writeHFShort(this.iFacilityFilter);
		dos.writeHFShort(this.iFacilityNAT);
		dos.writeHFShort(this.iFacilityWWW);
		
		dos.flush();
		if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + dos.size());
		
		if (Constants.DEBUG) System.out.println("Finished Writing Remote Logging.");
	}
}
