/*
 * One protocol entry: a 16-bit number and a name. They are read and written in that order through
 * readHFShort and writeHFShort, with name width SIZE_NAME.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Protocol implements RMCSerializable {
    public short
	uNumber;

    public static final int
	SIZE_NAME = 10;

    public String
	szName;
    
    /**
     * Starts the name as empty so that an entry can be written before any read has set it.
     */
    public Protocol() {
	szName = "";
    }
    
    public void readObject(InputStream is) throws IOException {	
	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	uNumber = rmcis.readHFShort();
	szName = rmcis.readString(SIZE_NAME);
    }
    
    public void writeObject(OutputStream os) throws IOException {	
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	rmcos.writeHFShort(uNumber);
	rmcos.writeBytes(szName, SIZE_NAME, true);
    }    
}
