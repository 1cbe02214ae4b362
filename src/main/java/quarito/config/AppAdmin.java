/*
 * Holds one application's administrative settings, a flag word and a port, and serializes them as
 * a short followed by an unsigned-short field.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppAdmin implements RMCSerializable
{
    // if set, app is disabled
    public final static short FLG_APP_ADM_DISABLED          = 0x0001;
    // if set, update notifications are disabled
    public final static short FLG_APP_ADM_UPDATES_DISABLED    = 0x0002;
    // encryption levels
    public final static short FLG_APP_ADM_ENCRYPT_LOW         = 0x0010;
    public final static short FLG_APP_ADM_ENCRYPT_MEDIUM      = 0x0020;
    public final static short FLG_APP_ADM_ENCRYPT_HIGH        = 0x0040;
    public final static short FLG_APP_ADM_ENCRYPT_ALL         = 0x0080;
    /**
     * Mask covering the four encryption bits 0x10 to 0x80; AND it with lFlags to isolate the
     * level, e.g. 0x0021 & 0x00f0 gives 0x0020, the medium level.
     */
    public final static short FLG_APP_ADM_ENCRYPT_LEVEL       = 0x00f0;

    public short lFlags;
    /**
     * Kept in an int because the port is read unsigned; a 16-bit value such as 65535 would be
     * negative in a short.
     */
    public int  uPort;

    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        lFlags       = in.readHFShort();
        // Read unsigned so that ports above 32767 stay positive.
        uPort        = in.readHFUnsignedShort();
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        RMCDataOutputStream out = new RMCDataOutputStream(os);
        out.writeHFShort(lFlags);
        out.writeHFShort(uPort);
        out.flush();
    }

};
