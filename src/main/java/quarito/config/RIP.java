/*
 * Holds the RIP settings (a config header, a table of per-interface entries and a global flag
 * word) and moves them to and from a stream in that order. The table is a count followed by
 * NUM_RESERVED_IFACES records, with blank RIPIface records standing in for unused or null slots.
 * uFlags is reached only after all the slots have been read.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RIP implements RMCSerializable {
    public ConfigHdr
	cfgHdr = new ConfigHdr();
	
	public static final int
		NUM_RESERVED_IFACES = 20;
	
	public int iNumIfaces;
	
	public final RIPIface[]
		ifaces = new RIPIface[NUM_RESERVED_IFACES];

    /**
     * These are global bits for uFlags, kept apart from the per-interface bits in RIPIface.
     */
    public static final int
	FLG_RIP_ENABLED = 			0x00000001,
	FLG_RIP_DEFAULT = 			0x00000002;

    public int
	uFlags;

    public void readObject(InputStream is) throws IOException {
	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	cfgHdr.readObject(rmcis);
	iNumIfaces = rmcis.readHFInt();	// total # of ifaces defined under rip
	for (int i = 0; i < iNumIfaces; i++) {
	    ifaces[i] = new RIPIface();
	    ifaces[i].readObject(rmcis);
	}
	// Blank slots are consumed and dropped; e.g. with 4 entries defined, 16 more records are read
	// before uFlags.
	for (int i = iNumIfaces; i < ifaces.length; i++)	// unused slots
	    new RIPIface().readObject(rmcis);

	uFlags = rmcis.readHFInt();
    }
    
    public void writeObject(OutputStream os) throws IOException {
	if (Constants.DEBUG) System.out.println("Writing RIP...");

	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);
	
	cfgHdr.writeObject(rmcos);

	rmcos.writeHFInt(iNumIfaces);

	RIPIface rio = new RIPIface();
	for (int i = 0; i < ifaces.length; i++) {
	    if (ifaces[i] != null)		// configured iface, else an empty one
		ifaces[i].writeObject(rmcos);
	    else
		rio.writeObject(rmcos);		
	}

	rmcos.writeHFInt(uFlags);

	rmcos.flush();
	// for debugging
	if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcos.size());
	// ---
	if (Constants.DEBUG) System.out.println("Finished Writing RIP.");
    }
}
