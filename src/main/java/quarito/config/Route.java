/*
 * A static route entry made of a destination address and a gateway address, read and written in
 * that order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Route implements RMCSerializable {
    public GBLogicalAddress
	addr;
    
    public GBLogicalAddress
	gateway;

    /**
     * Both addresses are created here because readObject fills the existing objects rather than
     * making new ones.
     */
    public Route() {
	addr = new GBLogicalAddress();
	gateway = new GBLogicalAddress();
    }
    
    public void readObject(InputStream is) throws IOException {
	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	addr.readObject(rmcis);
	gateway.readObject(rmcis);
    }
    
    public void writeObject(OutputStream os) throws IOException {
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	addr.writeObject(rmcos);
	gateway.writeObject(rmcos);
	rmcos.flush();
    }
}
