/*
 * Holds RADIUS authentication settings and serializes them as one fixed-layout record in this
 * order: flags, an 80-byte server name, two padding bytes, a logical address, a 128-byte secret, a
 * NAS type short, a 128-byte NAS server name and an unsigned-short NAS port. readObject and
 * writeObject mirror each other, so a new field must be added to both at the same position.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AuthRADIUS implements RMCSerializable
{
    /**
     * Standard RADIUS port constant; this class does not write it.
     */
    public final static int AUTH_PORT_RADIUS = 1812;

    // Flags
    //--------------------------------------------------
    public final static short FLG_AUTH_RAD_ENABLE   = 0x0001;
    /**
     * A separate bit from ENABLE, so both can be set together as 0x0003.
     */
    public final static short FLG_AUTH_RAD_USE_NAS  = 0x0002;
    public final static int SIZE_SERVER_NAME      = 80;
    public final static int SIZE_SECRET           = 128;
    public final static int SIZE_NAS_SERVER_NAME  = 128;
    //--------------------------------------------------

    public short         uFlags;
    public String szServer    = "";
    public GBLogicalAddress addrMine     = new GBLogicalAddress();
    public String szSecret    = "";
    public short         uNAStype;
    public String NASserver = "";
    /**
     * An int rather than a short because it is read unsigned, which keeps ports above 32767
     * positive.
     */
    public int          uNASport;

    public AuthRADIUS()
    {}

    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        uFlags      = in.readHFShort();
        szServer    = in.readString(SIZE_SERVER_NAME);
        byte[] bytes = new byte[2];
        // Skips the two padding bytes after the server name so that addrMine starts at the offset
        // writeObject uses.
        in.readFully(bytes);
        addrMine.readObject(in);
        szSecret    = in.readString(SIZE_SECRET);
        uNAStype    = in.readHFShort();
        NASserver   = in.readString(SIZE_NAS_SERVER_NAME);
        uNASport    = in.readHFUnsignedShort();
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        RMCDataOutputStream out = new RMCDataOutputStream(os);

        out.writeHFShort        (uFlags);
        out.writeBytes          (szServer,  SIZE_SERVER_NAME, true);
        // Zero-filled padding that matches the two bytes readObject skips.
        byte[] bytes = new byte[2];
        out.write(bytes);
        addrMine.writeObject    (out);
        out.writeBytes          (szSecret,  SIZE_SECRET, true);
        out.writeHFShort        (uNAStype);
        out.writeBytes          (NASserver, SIZE_NAS_SERVER_NAME, true);
        out.writeHFShort        (uNASport);
        out.flush();
    }

};
