/*
 * Keeps a list of GBPPP entries, as a Vector, together with a config header. It moves them to and
 * from a stream as header, entry count, a version word, then each entry in order. readObject
 * replaces the current contents, and writeObject takes the count from size(), so the list itself
 * is the only source of the count.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class PPP extends Vector implements RMCSerializable {
    public ConfigHdr
	cfgHdr = new ConfigHdr();
    
    public boolean addPPP(GBPPP ppp) {
	return add(ppp);
    }

    public GBPPP getPPP(int index) {
	return (GBPPP)get(index);
    }

    public void readObject(InputStream is) throws IOException {
	this.clear();

	RMCDataInputStream rmcis = new RMCDataInputStream(is);
	
	cfgHdr.readObject(rmcis);
	
	int iNumEntries = rmcis.readHFInt();
	if (Constants.DEBUG) System.out.println("PPP length: " + iNumEntries);
	rmcis.readHFInt(); // uVersion unused
	// setSize pads the list with nulls so that set(i, ...) has a slot to replace. A negative count
	// makes setSize throw ArrayIndexOutOfBoundsException.
	setSize(iNumEntries);
	for (int i = 0; i < iNumEntries; i++) {
	    set(i, new GBPPP());
	    getPPP(i).readObject(rmcis);
	}
    }
    
    public void writeObject(OutputStream os) throws IOException {
	if (Constants.DEBUG) System.out.println("Writing PPP...");

	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);
	
	cfgHdr.writeObject(rmcos);
	
	rmcos.writeHFInt(this.size());
	// uVersion is sent as 0
	rmcos.writeHFInt(0); 
	
	// Write out the PPP connections
	for (int i = 0; i < this.size(); i++) {
	    GBPPP ppp = getPPP(i);
	    ppp.writeObject(rmcos);
	}
	rmcos.flush();
	// for debugging
	if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcos.size());
	// ---
	if (Constants.DEBUG) System.out.println("Finished Writing PPP.");
    }
}
