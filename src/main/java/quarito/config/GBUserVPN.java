package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A class for the GBUserVPN
 */

public class GBUserVPN implements RMCSerializable
{

    public final static int SIZE_OBJ_NAME   = 40;
    public final static int SIZE_KEYPSS     = 132;

    public GBLogicalAddress remoteNetwork;

    public String szObjNameVPN;

    /////////////////////////////////////
    /////////   Flag definitions
    /////////////////////////////////////
    public int uFlags;

    /**
     * VPN Settings Disabled
     */
    public final static int FLG_USER_VPN_DISABLED            = 1;

    /**
     * VPN Secret is in hexadecimal form
     */
    public final static int FLG_USER_VPN_SECRET_IS_HEX        = 2;

    /**
     * Starts as 132 NUL chars; readObject replaces it with an array sized to the string read, not
     * to SIZE_KEYPSS.
     */
    public char keyPSS[] = new char[SIZE_KEYPSS];


    /**
     * Create new GBUserVPN object, with defaults.
     */
    public GBUserVPN() {
        // remoteNetwork must exist before readObject, which fills it in place instead of replacing
        // it.
        remoteNetwork = new GBLogicalAddress();
        szObjNameVPN = "";
    }


    //////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        // Flags come first in this record, unlike GBVPN where they come last; then key (132),
        // remote network, peer name (40).
        uFlags = rmcin.readHFInt();
        keyPSS = rmcin.readString(SIZE_KEYPSS).toCharArray();
        remoteNetwork.readObject(rmcin);
        szObjNameVPN    = rmcin.readString(SIZE_OBJ_NAME);

    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        rmcout.writeHFInt(uFlags);
        rmcout.writeBytes(new String(keyPSS), SIZE_KEYPSS, true);
        remoteNetwork.writeObject(rmcout);
        rmcout.writeBytes(szObjNameVPN, SIZE_OBJ_NAME, true);

        rmcout.flush();
    }

}    // end class GBUserVPN
