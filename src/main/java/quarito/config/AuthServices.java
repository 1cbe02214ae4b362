/*
 * Bundles authentication settings into a header, a flag word, a port and then the RADIUS and LDAP
 * records, serialized back to back in that order. Each nested record reads and writes its own
 * fields through the same wrapper stream, so the full message is simply their concatenation.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AuthServices implements RMCSerializable
{
    public ConfigHdr     cfgHdr              = new ConfigHdr();

    // Flags
    //--------------------------------------------------
    public final static short FLG_AUTH_ENABLE      = 0x0001;

    //--------------------------------------------------

    public short        uFlags              = 0;
    /**
     * An int so that the unsigned-short port read below stays non-negative, e.g. 50000.
     */
    public int         uPort               = 0;
    public AuthRADIUS   radius  = new AuthRADIUS();
    public AuthLDAP     ldap    = new AuthLDAP();

    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        cfgHdr.readObject(in);
        uFlags      = in.readHFShort();
        uPort       = in.readHFUnsignedShort();
        // RADIUS comes before LDAP; swapping the order on only one side would misparse both
        // records.
        radius.readObject(in);
        ldap.readObject(in);
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        if (Constants.DEBUG)
            System.out.println("Writing Auth Services...");

        RMCDataOutputStream out = new RMCDataOutputStream(os);
        cfgHdr.writeObject  (out);
        out.writeHFShort        (uFlags);
        out.writeHFShort        (uPort);
        radius.writeObject  (out);
        ldap.writeObject    (out);
        out.flush();

        if (Constants.DEBUG)
        {
            System.out.println("Total Bytes Sent = " + out.size());
        }
        if (Constants.DEBUG)
            System.out.println("Finished Auth Services.");
    }

};
