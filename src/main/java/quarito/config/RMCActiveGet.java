package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Message indicating which action should be performed on the active
 * configuration data. 
 */
public class RMCActiveGet implements RMCSerializable {
    public int
	uType;

    public RMCActiveGet() {
    }

    /**
     * This is a write-only request, so nothing is read back into this object.
     */
    public void readObject(InputStream is) throws IOException {}
    
    public void writeObject(OutputStream os) throws IOException {
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	rmcos.writeHFInt(uType);
    }
}
