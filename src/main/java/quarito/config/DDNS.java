/*
 * Holds dynamic DNS settings and serializes them behind a configuration header: a flag word, a
 * 52-byte login name, a 52-byte password and two 80-byte domain-name strings, szFQHN and szMX.
 * readObject and writeObject use identical field order and widths, so changing a size constant
 * changes the record layout on both sides.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DDNS implements RMCSerializable
{
    public     ConfigHdr    cfgHdr             = new ConfigHdr();

    public final static int SIZE_LOGIN_NAME = 52;
    public final static int SIZE_LOGIN_PASSWORD = 52;
    public final static int SIZE_DNS_DOMAIN_NAME = 80;

    /**
     * Options and service selectors share this one word as distinct bits, e.g. enabled plus the
     * 0x20 service bit gives 0x21.
     */
    public int uFlags;
    // just turn it on
    public final static int FLG_DDNS_ENABLED        = 0x00000001;
    // use *.host.example, only host.example by default
    public final static int FLG_DDNS_WILDCARD       = 0x00000002;

    /**
     * The service values are separate bits, so each one can be tested with AND against uFlags.
     */
    public final static int FLG_DDNS_SERVICE_DYNDNS = 0x00000010;
    public final static int FLG_DDNS_SERVICE_CHANGEIP = 0x00000020;

    public String szLoginName   = "";
    public String szLoginPasswd = "";
    public String szFQHN        = "";
    public String szMX          = "";

    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        cfgHdr.readObject(in);
        uFlags      = in.readHFInt();
        szLoginName = in.readString(SIZE_LOGIN_NAME);
        szLoginPasswd = in.readString(SIZE_LOGIN_PASSWORD);
        // Both domain-name fields use the 80-byte width and are read in the order writeObject
        // writes them.
        szFQHN        = in.readString(SIZE_DNS_DOMAIN_NAME);
        szMX          = in.readString(SIZE_DNS_DOMAIN_NAME);
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        if (Constants.DEBUG)
            System.out.println("Writing Dynamic DNS...");

        RMCDataOutputStream out = new RMCDataOutputStream(os);
        // The header goes first, matching readObject, so it is parsed before the settings.
        cfgHdr.writeObject(out);
        out.writeHFInt          (uFlags);
        out.writeBytes          (szLoginName, SIZE_LOGIN_NAME, true);
        out.writeBytes          (szLoginPasswd, SIZE_LOGIN_PASSWORD, true);
        out.writeBytes          (szFQHN, SIZE_DNS_DOMAIN_NAME, true);
        out.writeBytes          (szMX, SIZE_DNS_DOMAIN_NAME, true);
        out.flush();

        if (Constants.DEBUG)
        {
            System.out.println("Total Bytes Sent = " + out.size());
        }
        if (Constants.DEBUG)
            System.out.println("Finished Writing Dynamic DNS.");
    }
};
