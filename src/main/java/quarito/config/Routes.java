/*
 * Holds the static route table as a Vector of Route entries with a config header. The stream form
 * is header, entry count, a version word (read and ignored, or written as 0), then each Route in
 * turn. readObject discards the old list before rebuilding it.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class Routes extends Vector implements RMCSerializable {
    public ConfigHdr
	cfgHdr = new ConfigHdr();

    public boolean addRoute(Route route) {
	return add(route);
    }

    public Route getRoute(int index) {
	return (Route)get(index);
    }

    public void readObject(InputStream is) throws IOException {
	this.clear();

	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	cfgHdr.readObject(rmcis);
	int iNumEntries = rmcis.readHFInt();
	if (Constants.DEBUG) System.out.println("Static routes length: " + iNumEntries);
	rmcis.readHFInt(); // uVersion unused
	// setSize creates the index range that set() overwrites. Without it, set(0, ...) on the
	// cleared list would throw ArrayIndexOutOfBoundsException.
	setSize(iNumEntries);
	for (int i = 0; i < iNumEntries; i++) {
	    set(i, new Route());
	    getRoute(i).readObject(rmcis);
	}
    }
    
    public void writeObject(OutputStream os) throws IOException {
	if (Constants.DEBUG) System.out.println("Writing Routes...");

	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	cfgHdr.writeObject(rmcos);
	rmcos.writeHFInt(this.size());
	rmcos.writeHFInt(0);  // uVersion unused

	// Write out the static routes
	for (int i = 0; i < this.size(); i++) {
	    Route route = getRoute(i);
	    route.writeObject(rmcos);
	}
	rmcos.flush();
	// for debugging
	if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcos.size());
	// ---
	if (Constants.DEBUG) System.out.println("Finished Writing Routes.");
    }
}
