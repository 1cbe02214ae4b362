/*
 * Holds one user record (name, description, identity and a flag word, plus nested GBUserAuth and
 * GBUserVPN parts) and serializes it in a fixed field order. readObject reads the three strings at
 * widths 120, 160 and 128, then the flag int, then passes the same stream to auth and then vpn;
 * writeObject mirrors that order. GBUsers stores a counted sequence of these records.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A class for the GBUser
 */

public class GBUser implements RMCSerializable
{

    public static final int SIZE_NAME          = 120;
    public static final int SIZE_DESCRIPTION   = 160;
    public static final int SIZE_IDENTITY      = 128;

    public String szName        = "";
    public String szDescription = "";
    public String szIdentity    = "";

    ////////////////////////////////////////////////////////////
    ///////    Flag definitions
    ////////////////////////////////////////////////////////////
    public int uFlags;

    public final static int FLG_USER_DISABLED                   = 1;

    /**
     * Created eagerly because readObject fills both parts in place right after uFlags, auth before
     * vpn.
     */
    public GBUserAuth auth = new GBUserAuth();
    public GBUserVPN  vpn = new GBUserVPN();

    //////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        RMCDataInputStream rmcin = new RMCDataInputStream(in);

        szName = rmcin.readString(SIZE_NAME);
        szDescription = rmcin.readString(SIZE_DESCRIPTION);
        szIdentity = rmcin.readString(SIZE_IDENTITY);
        uFlags = rmcin.readHFInt();
        auth.readObject(rmcin);
        vpn.readObject(rmcin);
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);

        // The order must match readObject exactly, since the fields are positional with no tags.
        rmcout.writeBytes(szName, SIZE_NAME, true);
        rmcout.writeBytes(szDescription, SIZE_DESCRIPTION, true);
        rmcout.writeBytes(szIdentity, SIZE_IDENTITY, true);
        rmcout.writeHFInt(uFlags);
        auth.writeObject(rmcout);
        vpn.writeObject(rmcout);

        rmcout.flush();
    }

}    // end class GBUser
