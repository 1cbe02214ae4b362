package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A class for a GBVPN object.
 *
 */

public class GBVPN implements RMCSerializable
{

    //////////////////////////////////////////////////////
    // Fields, etc.
    //////////////////////////////////////////////////////

    public final static int SIZE_DESCRIPTION = 160;
    public final static int SIZE_OBJ_NAME    = 40;
    public final static int SIZE_IDENTITY    = 128;
    public final static int SIZE_KEYESP      = 68;
    public final static int SIZE_KEYAH       = 68;
    public final static int SIZE_KEYIKE      = 132;
    public final static int MIN_SPI          = 256;

    /////////////////////////////////////
    /////////   Member variables
    /////////////////////////////////////

    public String szDescription = "";

    public GBLogicalAddress remoteNetwork = new GBLogicalAddress();

    public String szObjNameVPN = "";    // name of peering VPN object (the other end)

    public InetAddress inAddrRemoteGateway;    // public IP address of the remote gateway

    public String szIdentity = "";

    public char keyESP[] = new char[SIZE_KEYESP];

    public char keyAH[] = new char[SIZE_KEYAH];

    public char keyIKE[] = new char[SIZE_KEYIKE];
    

    // spi's
    public int spiInbound;

    public int spiOutbound;

    /////////////////////////////////////
    /////////   Flag definitions
    /////////////////////////////////////
    public int uFlags;
    /**
     * VPN currently disabled
     */
    public final static int FLG_VPN_DISABLED            = 1;
    /**
     * Key-format bits follow the disabled bit: 2 for AH, 4 for ESP, 16 for IKE; bit 8 chooses IKE
     * over manual SPIs.
     */
    public final static int FLG_VPN_AH_KEY_HEX          = 1 << 1;
    public final static int FLG_VPN_ESP_KEY_HEX         = 1 << 2;

    public final static int FLG_VPN_USE_IKE             = 1 << 3;    // use IKE keys instead of manual spi's
    public final static int FLG_VPN_IKE_KEY_HEX         = 1 << 4;

    public final static int FLG_VPN_MOBILE            = 1 << 20;

    public final static int FLG_VPN_SKIP              = 1 << 21;

    //////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////

    /**
     * Creates a GBVPN object and sets empty inAddrRemoteGateway
     * to "0.0.0.0".
     */
    public GBVPN()
    {
        try {
            // A literal address needs no name lookup, so the catch is not expected to run; if it
            // did, the field would stay null until readObject sets it.
            inAddrRemoteGateway = InetAddress.getByName("0.0.0.0");
        } catch (UnknownHostException uhe) {
        } // ...do nothing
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

        // Record order: description (160), remote network, peer name (40), gateway address,
        // identity (128), ESP key (68), AH key (68), IKE key (132), inbound SPI, outbound SPI,
        // flags; writeObject must match.
        szDescription       = rmcin.readString(SIZE_DESCRIPTION);
        remoteNetwork.readObject(rmcin);
        szObjNameVPN        = rmcin.readString(SIZE_OBJ_NAME);        // name of peering VPN object (the other end)

        inAddrRemoteGateway = rmcin.readInetAddress();

        szIdentity          = rmcin.readString(SIZE_IDENTITY);

        // Each key array is replaced by one sized to the string read; writeObject writes it back
        // at the fixed width.
        keyESP              = rmcin.readString(SIZE_KEYESP).toCharArray();

        keyAH                = rmcin.readString(SIZE_KEYAH).toCharArray();                    

        keyIKE              = rmcin.readString(SIZE_KEYIKE).toCharArray();

        spiInbound          = rmcin.readHFInt();
        spiOutbound         = rmcin.readHFInt();
        uFlags              = rmcin.readHFInt();
        
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);

        rmcout.writeBytes(szDescription, SIZE_DESCRIPTION, true);
        remoteNetwork.writeObject(rmcout);
        rmcout.writeBytes(szObjNameVPN, SIZE_OBJ_NAME, true);    // name of peering VPN object (the other end)

        // getAddress gives 4 bytes for IPv4 and 16 for IPv6, so the record length follows the
        // address family and readInetAddress must read the same count.
        rmcout.write(inAddrRemoteGateway.getAddress());

        rmcout.writeBytes(szIdentity, SIZE_IDENTITY, true);
        
        // Keys go through String and writeBytes so each occupies exactly its fixed width
        // regardless of array length.
        rmcout.writeBytes(new String(keyESP), SIZE_KEYESP, true);
        

        rmcout.writeBytes(new String(keyAH), SIZE_KEYAH, true);

        rmcout.writeBytes(new String(keyIKE), SIZE_KEYIKE, true);

        // spi's
        rmcout.writeHFInt(spiInbound);
        rmcout.writeHFInt(spiOutbound);
        rmcout.writeHFInt(uFlags);
        
        rmcout.flush();
    }

}    // end class GBVPN
