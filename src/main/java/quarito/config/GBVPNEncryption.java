package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * a multi-faceted GBVPNEncryption object.
 */


public class GBVPNEncryption implements RMCSerializable
{

    /////////////////////////////////////
    /////////   Flag definitions (uFlags)
    /////////////////////////////////////

    public short uFlags;

    /**
     * The DH group values are single bits (1, 2, 4), so several can be set together; 0 means no
     * group bit is set.
     */
    public final short FLG_VPN_DH_ANY     = 0;

    public final short FLG_VPN_DH_GRP1    = 1;

    public final short FLG_VPN_DH_GRP2    = 2;

    public final short FLG_VPN_DH_GRP5    = 4;

    public byte uMethodESP;

    // ESP Methods

    public static final byte GB_VPN_ESP_NULL        = 1;
    public static final byte GB_VPN_ESP_BLOWFISH    = 2;    // 40-256 bits   DES replacement
    public static final byte GB_VPN_ESP_CAST128     = 3;    // DES replacement
    public static final byte GB_VPN_ESP_DES         = 4;    // Data Encryption Standard. 56-bit plus 8-bit parity
    public static final byte GB_VPN_ESP_TWOFISH     = 5;
    public static final byte GB_VPN_ESP_3DES        = 6;   // Triple DES encryption algorithm. Keyspace of 2^112. (112-168 bit key length)
    public static final byte GB_VPN_ESP_AES_128     = 7;
    public static final byte GB_VPN_ESP_AES_192     = 8;
    public static final byte GB_VPN_ESP_AES_256     = 9;
    public static final byte GB_VPN_ESP_STRONG      = 19;
    
    /**
     * The AH codes start at 20, above every ESP code, so a stored method byte tells which set it
     * came from.
     */
    public byte uMethodAH;

    //
    // AH Methods
    //
    public static final byte GB_VPN_AH_BASE            = 20;
    public static final byte GB_VPN_AH_HMAC_MD5        = 21;
    public static final byte GB_VPN_AH_HMAC_SHA1    = 22;
    public static final byte GB_VPN_AH_HMAC_SHA2    = 23;
    public static final byte GB_VPN_AH_ALL            = 25;

    public int uLifetime;    // phase2 lifetime



    //////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        // Wire order: 16-bit flags, ESP byte, AH byte, then lifetime; flags are read as a short to
        // match the short field.
        uFlags = rmcin.readHFShort();
        uMethodESP = rmcin.readByte();
        uMethodAH = rmcin.readByte();
        uLifetime = rmcin.readHFInt();

    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);

        // Must mirror readObject exactly: short, two single bytes, then the int lifetime.
        rmcout.writeHFShort(uFlags);
        rmcout.writeByte(uMethodESP);
        rmcout.writeByte(uMethodAH);

        rmcout.writeHFInt(uLifetime);
        rmcout.flush();
    }

}    // end class GBVPNEncryption
