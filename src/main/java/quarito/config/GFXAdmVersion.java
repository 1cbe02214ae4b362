/*
 * Holds an eight-char version value and supports output only: readObject is empty, and writeObject
 * turns the char array into a String and writes the bytes that getBytes produces.
 */
package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXAdmVersion implements RMCSerializable {
    public char   version[] = new char[8];
    
    
    public void readObject(InputStream in) throws IOException
    {
        
    }
    
    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        
        // write string to stream.
        String strVersion = new String(version);
        // getBytes uses the platform default charset, so the byte count can differ from the eight
        // chars.
        rmcout.write(strVersion.getBytes());
        
        rmcout.flush();
    }    
}
