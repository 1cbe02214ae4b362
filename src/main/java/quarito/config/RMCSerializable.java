/*
 * Contract for records that read their fields from, and write them to, a stream.
 */
package quarito.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface RMCSerializable {    
    public void readObject(InputStream is) throws IOException;
    
    public void writeObject(OutputStream os) throws IOException;
}
