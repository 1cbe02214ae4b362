/*
 * Describes one pass-through entry keyed by a 16-bit uEtherType value, with a 160-byte description
 * and a flag word, serialized in the order description, type, flags.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BridgePassThru implements RMCSerializable
{
    public final static int SIZE_DESCRIPTION   = 160;
    public String szDescription = "";

    /**
     * Held as a signed short, so values above 0x7FFF show as negative in Java, but the same 16
     * bits are written back.
     */
    public short uEtherType;

    public short uFlags;
    /**
     * The three flags are distinct bits and can be combined, e.g. enabled plus allowed gives
     * 0x0003.
     */
    public final static short FLG_BPASSTHRU_ENABLED   = 0x0001;
    public final static short FLG_BPASSTHRU_ALLOWED     = 0x0002;
    // if 1, dont log this one.
    public final static short FLG_BPASSTHRU_NOLOG     = 0x0004;

    public void readObject(InputStream is)
        throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        szDescription   = in.readString(SIZE_DESCRIPTION);
        uEtherType       = in.readHFShort();
        uFlags          = in.readHFShort();
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        RMCDataOutputStream out = new RMCDataOutputStream(os);
        out.writeBytes      (szDescription, SIZE_DESCRIPTION, true);
        out.writeHFShort    (uEtherType);
        out.writeHFShort    (uFlags);
        out.flush();
    }
}
