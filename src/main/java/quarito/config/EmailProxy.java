/*
 * Reads and writes the e-mail proxy configuration block: a ConfigHdr, primary and alternate server
 * names, a domain, four MAPS domain names, then timeout, connection limit, size limit and flags as
 * HF integers. The string widths add up to 752 (56 + 56 + 128 + 4 × 128) before the integers.
 * writeObject follows the same order as readObject, which the reading side relies on.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class that represents a GBD config (rmc.ini) E-mail Proxy
 */
public class EmailProxy implements RMCSerializable {
    public ConfigHdr cfgHdr = new ConfigHdr();
    public final static int SIZE_SERVER = 56;
    public final static int SIZE_DOMAIN = 128;
    public String szServer = "";
    public String szAlternateServer = "";
    public String szDomain = "";
    /**
     * Starts with four null entries until readObject fills them; writeObject handles nulls in any
     * slot.
     */
    public String[] szMAPSdomain = new String[4];
    public int lTimeout;
    public int lMaxConnections;
    public int lMaxSize;
    public int lFlags;
    public static final int FLG_EPROXY_ENABLED = 1;
    public static final int FLG_EPROXY_MX = 1 << 1;
    /**
     * Bit 2 (value 4) has no constant here; for example lFlags 17 means FLG_EPROXY_ENABLED (1) and
     * FLG_EPROXY_MAPS1 (16).
     */
    public static final int FLG_EPROXY_RDNS = 1 << 3;
    public static final int FLG_EPROXY_MAPS1 = 1 << 4;
    public static final int FLG_EPROXY_MAPS2 = 1 << 5;
    public static final int FLG_EPROXY_MAPS3 = 1 << 6;
    public static final int FLG_EPROXY_MAPS4 = 1 << 7;

    @Override
    public void readObject(InputStream in) throws IOException {
        int iCount = 0;

        RMCDataInputStream rdi = new RMCDataInputStream(in);
        cfgHdr.readObject(rdi);
        szServer = rdi.readString(SIZE_SERVER);
        szAlternateServer = rdi.readString(SIZE_SERVER);
        szDomain = rdi.readString(SIZE_DOMAIN);

        for (iCount = 0; iCount < szMAPSdomain.length; iCount++) {
            szMAPSdomain[iCount] = rdi.readString(SIZE_DOMAIN);
        }

        lTimeout = rdi.readHFInt();
        lMaxConnections = rdi.readHFInt();
        lMaxSize = rdi.readHFInt();
        lFlags = rdi.readHFInt();
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        int iCount = 0;

        if (Constants.DEBUG) {
            System.out.println("Writing  Email Proxy...");
        }

        RMCDataOutputStream rdo = new RMCDataOutputStream(out);
        cfgHdr.writeObject(rdo);

        rdo.writeBytes(szServer, SIZE_SERVER, true);
        rdo.writeBytes(szAlternateServer, SIZE_SERVER, true);
        rdo.writeBytes(szDomain, SIZE_DOMAIN, true);

        for (iCount = 0; iCount < szMAPSdomain.length; iCount++) {
            // A null entry is written as an empty string of SIZE_DOMAIN width, so all four entries
            // take their full space and the integers that follow stay aligned.
            if (szMAPSdomain[iCount] != null) {
                rdo.writeBytes(szMAPSdomain[iCount], SIZE_DOMAIN, true);
            } else {
                rdo.writeBytes("", SIZE_DOMAIN, true);
            }
        }

        rdo.writeHFInt(lTimeout);
        rdo.writeHFInt(lMaxConnections);
        rdo.writeHFInt(lMaxSize);
        rdo.writeHFInt(lFlags);
        rdo.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rdo.size());
        }

        if (Constants.DEBUG) {
            System.out.println("Finished Writing Email Proxy.");
        }
    }
}
