/*
 * Carries the whole network setup for the GB (header, flags, hostname, gateway, then interface,
 * NIC and bridge tables) as one stream record. Each table is sent as a count followed by a fixed
 * run of slots: MAX_NUM_IFACES, MAX_NUM_NICS and 20 bridges. Blank records fill the unused slots,
 * so the number of records sent does not depend on the counts. readObject keeps only the first
 * count entries of each table, while writeObject sends every array slot, blank where null.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

public class NetInfo implements RMCSerializable {
    public ConfigHdr
	cfgHdr = new ConfigHdr();
    
    public static final int
	SIZE_HOSTNAME = 52;
    
    public int
	uFlags;
    
    public static final int
	FLG_BRIDGING_ENABLED = 0x00000001;
    
    public String
	szHostname = "";

    public InetAddress
	inAddrGateway;
    
    public static final int
	MAX_NUM_IFACES = 20;

    public int
	iNumIfaces;

    public static final int
	NUM_RESERVED_IFACES = 20;

    /**
     * readObject fills only indices below iNumIfaces. Callers must keep filled entries in that
     * leading range, because a read rebuilds only the first iNumIfaces slots from the stream.
     */
    public final Iface[]
	ifaces = new Iface[MAX_NUM_IFACES];

    public static final int
	MAX_NUM_NICS = 20;
    
    public int
	iNumNICs;   

    public NIC[]
	nics = new NIC[MAX_NUM_NICS];
    
    public int
	iNumBridges;

    public Bridge[]
	bridges = new Bridge[20];

    public void readObject(InputStream is) throws IOException {
	RMCDataInputStream rmcis = new RMCDataInputStream(is);
	
	cfgHdr.readObject(rmcis);
	uFlags = rmcis.readHFInt();
	szHostname = rmcis.readString(SIZE_HOSTNAME);
	
	inAddrGateway = rmcis.readInetAddress();

	iNumIfaces = rmcis.readHFInt();	// total # of ifaces found
	// A count above MAX_NUM_IFACES makes ifaces[i] throw ArrayIndexOutOfBoundsException partway
	// through the record.
	for (int i = 0; i < iNumIfaces; i++) {
	    ifaces[i] = new Iface();
	    ifaces[i].readObject(rmcis);
	}
	// Blank records must still be consumed so that the NIC count after them is read from the right
	// place; e.g. with 3 ifaces, 17 more are read and dropped.
	for (int i = iNumIfaces; i < ifaces.length; i++)	// unused slots
	    new Iface().readObject(rmcis);
	
	iNumNICs = rmcis.readHFInt();	// # of NICs actually present
	for (int i = 0; i < iNumNICs; i++) {
	    nics[i] = new NIC();
	    nics[i].readObject(rmcis);
	}
	for (int i = iNumNICs; i < nics.length; i++)	// unused slots
	    new NIC().readObject(rmcis);
	
	iNumBridges = rmcis.readHFInt(); // Number of bridges on the GB. 
	for (int i = 0; i < iNumBridges; i++) {	 // Read in only the bridges on the GB
	    bridges[i] = new Bridge();
	    bridges[i].readObject(rmcis);
	}
	for (int i = iNumBridges; i < bridges.length; i++)	// unused slots
	    new Bridge().readObject(rmcis);
    }
    
    public void writeObject(OutputStream os) throws IOException {
	if (Constants.DEBUG) System.out.println("Writing NetInfo...");

	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);
	
	cfgHdr.writeObject(rmcos);
	rmcos.writeHFInt(uFlags);
	rmcos.writeBytes(szHostname, SIZE_HOSTNAME, true);

	// A null gateway is sent as four zero bytes. Otherwise the bytes go out as getAddress returns
	// them, which is four for an IPv4 address.
	if (inAddrGateway != null) {	
	    rmcos.write(inAddrGateway.getAddress());
	}
	else {
	    rmcos.write(new byte[4]);
	}	

	// One blank Iface stands in for every null slot, so the full array length of records is always
	// written after the count.
	Iface io = new Iface();
	// ifaces
	rmcos.writeHFInt(iNumIfaces); 	// # of interfaces found
	for (int i = 0; i < ifaces.length; i++) {
	    if (ifaces[i] != null)
		ifaces[i].writeObject(rmcos);
	    else
		io.writeObject(rmcos);
	}
	
	// nics
	NIC no = new NIC();
	rmcos.writeHFInt(iNumNICs); 	// # of nics found
	for (int i = 0; i < nics.length; i++) {
	    if (nics[i] != null)		// configured NIC, else an empty one
		nics[i].writeObject(rmcos);
	    else
		no.writeObject(rmcos);
	}
	
	// bridges
	Bridge bo = new Bridge();
	rmcos.writeHFInt(iNumBridges);		// # of bridges defined on this GB
	for (int i = 0; i < bridges.length; i++) {
	    if (bridges[i] != null)		// configured bridge, else an empty one
		bridges[i].writeObject(rmcos);
	    else
		bo.writeObject(rmcos);		
	}

	rmcos.flush();
	// for debugging
	if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcos.size());
	// ---
	if (Constants.DEBUG) System.out.println("Finished Writing NetInfo.");
    }
}
