/*
 * Holds the protocol table as a Vector of Protocol entries behind a config header. readObject
 * clears the list, reads the header, the entry count and a version word it ignores, then builds
 * each entry in order. writeObject sends the header, size(), a zero version word and every entry,
 * which must all be Protocol objects since getProtocol casts each one.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class Protocols extends Vector implements RMCSerializable {
    public ConfigHdr
	cfgHdr = new ConfigHdr();
    
    public boolean addProtocol(Protocol protocol) {
	return add(protocol);
    }

    public Protocol getProtocol(int index) {
	return (Protocol)get(index);
    }

    public void readObject(InputStream is) throws IOException{
	this.clear();

	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	cfgHdr.readObject(rmcis);
	
	int iNumEntries = rmcis.readHFInt();
	if (Constants.DEBUG) System.out.println("Protocols length: " + iNumEntries);
	rmcis.readHFInt(); // uVersion unused

	// Sizing first gives set() an existing index to fill. A count of zero leaves the list empty
	// and reads nothing more.
	setSize(iNumEntries);
	for (int i = 0; i < iNumEntries; i++) {
	    set(i, new Protocol());
	    getProtocol(i).readObject(rmcis);
	}
    }
    
    public void writeObject(OutputStream os) throws IOException {
	if (Constants.DEBUG) System.out.println("Writing Protocols...");

	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);
	
	cfgHdr.writeObject(rmcos);
	
	rmcos.writeHFInt(this.size());
	rmcos.writeInt(0);  // uVersion unused

	// Write out the protocols
	if (this.size() > 0) {
	    for (int i = 0; i < this.size(); i++) {
		Protocol protocol = getProtocol(i);
		protocol.writeObject(rmcos);
	    }
	}
	rmcos.flush();
	// for debugging
	if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcos.size());
	// ---
	if (Constants.DEBUG) System.out.println("Finished Writing Protocols.");
    }
}
