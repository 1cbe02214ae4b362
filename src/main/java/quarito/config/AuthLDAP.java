/*
 * Holds directory-server authentication settings and serializes them as a fixed-layout record: a
 * flag short, an 80-byte server name, two padding bytes, a logical address and a 128-byte base DN.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AuthLDAP implements RMCSerializable
{
    //--------------------------------------------------
    public final static int AUTH_PORT_LDAP = 389;
    //--------------------------------------------------
    // Flags
    //--------------------------------------------------

    public final static int SIZE_SERVER_NAME              = 80;
    public final static int SIZE_BASE_DN                  = 128;

    /**
     * Bit 0 of uFlags; uFlags & FLG_AUTH_LDAP_ENABLE is non-zero when the server is enabled.
     */
    public final static short FLG_AUTH_LDAP_ENABLE        = 0x0001;

    public short         uFlags     = 0 ;
    public String szServer    = "";
    public GBLogicalAddress addrMine     = new GBLogicalAddress() ;
    public String szBaseDN    = "";

    public AuthLDAP()
    {
    }

    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        uFlags      = in.readHFShort();
        szServer    = in.readString(SIZE_SERVER_NAME);
        // read padding bytes
        byte[] bytes = new byte[2];
        in.readFully(bytes);
        addrMine.readObject(in);
        szBaseDN    = in.readString(SIZE_BASE_DN);
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        RMCDataOutputStream out = new RMCDataOutputStream(os);
        out.writeHFShort        (uFlags);
        out.writeBytes          (szServer, SIZE_SERVER_NAME, true);
        // A new array is all zeros, so the padding always goes out as two zero bytes.
        byte[] bytes = new byte[2];
        out.write(bytes);
        addrMine.writeObject    (out);
        out.writeBytes          (szBaseDN, SIZE_BASE_DN, true);
        out.flush();
    }
};
