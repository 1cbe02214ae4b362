/*
 * Holds one IP filter entry (a GFXIPFilterDetails, a match counter and a fixed-size description)
 * and supports output only, since readObject is empty. writeObject writes the details, then
 * ulMatches as an HF int, then the description padded to SIZE_DESCRIPTION.
 */
package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXIPFilter implements RMCSerializable {
    //fixed length data.
    public final static int SIZE_DESCRIPTION = 160;
    
    public  char                    szDescription[] = new char[SIZE_DESCRIPTION];
    public  GFXIPFilterDetails      filterDetails;
    public  int                     ulMatches;
    
    /**
     * filterDetails is created here because writeObject dereferences it first.
     */
    public GFXIPFilter() {
        filterDetails = new GFXIPFilterDetails();
    }
    
    public void readObject(InputStream in) throws IOException
    {
        
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        filterDetails.writeObject(rmcout);

        rmcout.writeHFInt(ulMatches);
        
        // write string to stream.
        String strDescription = new String(szDescription);
        // With the default 160-char array the padding written next is zero bytes long; a 100-char
        // array gives 60 zero bytes, and a longer array makes the size negative so new byte[]
        // throws NegativeArraySizeException.
        rmcout.writeBytes(strDescription, szDescription.length, false);
        
        // pad string.
        rmcout.write(new byte[SIZE_DESCRIPTION - szDescription.length]);
        rmcout.flush();
    }
    
}
