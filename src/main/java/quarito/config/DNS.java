/*
 * Reads and writes one DNS configuration block as a fixed sequence: a ConfigHdr, a flags integer,
 * two external and two internal IPv4 addresses, a domain string of SIZE_DOMAIN bytes, two padding
 * bytes, then an allowed logical address. writeObject emits the fields in exactly the order
 * readObject consumes them, so a field added or moved must change both methods together.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * Class that represents a GBD config (rmc.ini) DNS
 */
public class DNS implements RMCSerializable {
    public ConfigHdr cfgHdr = new ConfigHdr();
    public final static int SIZE_DOMAIN = 58;
    public int uFlags;
    /**
     * Flag bits combine in uFlags; for example uFlags 5 is FLG_DNS_EXTERNAL (1) plus
     * FLG_DNS_PROXY_DISABLED (4).
     */
    public final static int FLG_DNS_EXTERNAL = 1;
    public final static int FLG_DNS_INTERNAL = 1 << 1;
    public final static int FLG_DNS_PROXY_DISABLED = 1 << 2;
    public final InetAddress[] inAddrExternal = new InetAddress[2];
    public final InetAddress[] inAddrInternal = new InetAddress[2];
    public String szDomain = "";
    public GBLogicalAddress allowed = new GBLogicalAddress();

    @Override
    public void readObject(InputStream in) throws IOException {
        int iCount = 0;
        byte[] blank = new byte[2];

        RMCDataInputStream rdi = new RMCDataInputStream(in);

        cfgHdr.readObject(rdi);
        uFlags = rdi.readHFInt();

        for (iCount = 0; iCount < inAddrExternal.length; iCount++) {
            inAddrExternal[iCount] = rdi.readInetAddress();
        }

        for (iCount = 0; iCount < inAddrInternal.length; iCount++) {
            inAddrInternal[iCount] = rdi.readInetAddress();
        }

        szDomain = rdi.readString(SIZE_DOMAIN);

        // Two bytes after the domain are read and thrown away so that allowed starts at the right
        // offset; writeObject puts two zero bytes in the same place.
        rdi.readFully(blank);
        allowed.readObject(rdi);
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        int iCount = 0;

        if (Constants.DEBUG) {
            System.out.println("Writing DNS...");
        }

        RMCDataOutputStream rdo = new RMCDataOutputStream(out);
        cfgHdr.writeObject(rdo);
        rdo.writeHFInt(uFlags);

        for (iCount = 0; iCount < inAddrExternal.length; iCount++) {
            // A null slot is written as four zero bytes, the width of an IPv4 address, so the
            // later fields keep their offsets.
            if (inAddrExternal[iCount] != null) {
                rdo.write(inAddrExternal[iCount].getAddress());
            } else {
                rdo.write(new byte[4]);
            }
        }

        for (iCount = 0; iCount < inAddrInternal.length; iCount++) {
            if (inAddrInternal[iCount] != null) {
                rdo.write(inAddrInternal[iCount].getAddress());
            } else {
                rdo.write(new byte[4]);
            }
        }

        rdo.writeBytes(szDomain, SIZE_DOMAIN, true);

        rdo.write(new byte[2]);
        allowed.writeObject(rdo);
        rdo.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rdo.size());
        }

        if (Constants.DEBUG) {
            System.out.println("Finished Writing DNS.");
        }
    }
}
