package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A class for the GBUserAuth
 */

public class GBUserAuth implements RMCSerializable
{

    /*
     * Authentication credentials
     */
    public static final int SIZE_PASSWORD      = 128;
    public String szPassword    = "";

    ////////////////////////////////////////////////////////////
    ///////    Flag definitions
    ////////////////////////////////////////////////////////////
    public int uFlags;

    /**
     * Authentication Method - Password
     */
    public final static int FLG_AUTH_METHOD_PASSWORD        = 1;

    /**
     * Authentication Method - ONETIME
     */
    public final static int FLG_AUTH_METHOD_ONETIME         = 2;

    /**
     * Authentication Method - Bit mask (0000 1111)
     */
    public final static int FLG_AUTH_METHOD                 = 0xF;


    //////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        // The password field (128) precedes the flags, whose low four bits hold the method: 0x12 &
        // FLG_AUTH_METHOD = 2, the one-time method.
        szPassword = rmcin.readString(SIZE_PASSWORD);

        uFlags = rmcin.readHFInt();
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        // Same order as readObject: 128-byte password, then flags.
        rmcout.writeBytes(szPassword, SIZE_PASSWORD, true);
        rmcout.writeHFInt(uFlags);

        rmcout.flush();
    }


}    // end class GBUserAuth
