/*
 * A one-word message: writeObject sends uFlags and readObject consumes nothing.
 */
package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RMCLogGet implements RMCSerializable {
    public int
	uFlags;

    public static final int
	FLG_RMC_LOG_GET_MORE = 0x00000001;
    
    public RMCLogGet() {
    }

    /**
     * Passing FLG_RMC_LOG_GET_MORE sends the word 0x00000001.
     */
    public RMCLogGet(int flags) {
	uFlags = flags;
    }
    
    public void readObject(InputStream is) throws IOException {}    
    
    public void writeObject(OutputStream os) throws IOException {
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	rmcos.writeHFInt(uFlags);
    }
}
