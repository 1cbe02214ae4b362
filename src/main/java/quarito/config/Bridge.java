/*
 * Describes one bridge entry and serializes it as two ints, for type and flags, followed by two
 * 40-byte strings and one 20-byte string.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Bridge implements RMCSerializable
{
    public int uType;

    public int uFlags;
    public final static int SIZE_OBJ_NAME  = 40;
    public final static int SIZE_NIC_NAME  = 20;
    /**
     * Bit 0 of uFlags; the flag word here is a full int, unlike the short flag words in the other
     * records.
     */
    public final static int FLG_BRIDGE_INBOUND = 0x00000001;
    public String szName    = "";
    public String szIface   = "";
    public String szNIC     = "";

    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        // Field order must match writeObject exactly, because the record has no lengths or tags.
        uType   = in.readHFInt();
        uFlags  = in.readHFInt();
        szName  = in.readString(SIZE_OBJ_NAME);
        szIface = in.readString(SIZE_OBJ_NAME);
        // The NIC slot is narrower than the name slots, 20 bytes against 40.
        szNIC   = in.readString(SIZE_NIC_NAME);

    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        RMCDataOutputStream out = new RMCDataOutputStream(os);
        out.writeHFInt(uType);
        out.writeHFInt(uFlags);
        out.writeBytes(szName,  SIZE_OBJ_NAME, true);
        out.writeBytes(szIface, SIZE_OBJ_NAME, true);
        out.writeBytes(szNIC,   SIZE_NIC_NAME, true);
        out.flush();

    }

}
