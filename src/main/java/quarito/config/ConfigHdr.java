/*
 * Configuration header carried at the front of several of this package's settings messages: a flag
 * word and an update time, serialized as two ints in that order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConfigHdr implements RMCSerializable
{
    /**
     * Bit 0 of lFlags; Aliases.setModifiedFlag sets and clears it without touching the other bits.
     */
    public static final int  FLG_CFG_MODIFIED = 0x00000001;

    //--------------------------------------------------
    public int lFlags        = 0;
    /**
     * Stored as a raw int; this class does not interpret it.
     */
    public int timeUpdated   = 0;


    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        lFlags      = in.readHFInt();
        timeUpdated = in.readHFInt();
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        RMCDataOutputStream out = new RMCDataOutputStream(os);
        out.writeHFInt(lFlags);
        out.writeHFInt(timeUpdated);
        out.flush();
    }
};
