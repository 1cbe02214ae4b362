/*
 * Describes one DHCP address range and serializes it as flags, a 160-byte description, begin, end
 * and mask addresses, lease time in minutes, a 58-byte domain, two padding bytes, three DNS server
 * addresses, a gateway, an iNum integer, then exactly MAX_DHCP_EXCLUDES nested exclude entries.
 * GBDHCPServer reads and writes these ranges one after another, so each block must keep a fixed
 * width; null addresses are written as four zero bytes to hold that width.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * Class that represents a GBD config (rmc.ini) DHCPAddressRanges
 */
public class GBDHCPAddrRange implements RMCSerializable {
    public final static int SIZE_DESCRIPTION = 160;
    /**
     * (5 × 2) + 48 = 58, the same width as the DNS block's domain field; with the two padding
     * bytes that follow, the domain spans 60 bytes.
     */
    public final static int SIZE_DOMAIN = (5 * 2) + 48;
    public final static int MAX_DHCP_EXCLUDES = 5;

    public static final int FLG_DHCP_DISABLED = 1;

    public int uFlags;
    public String szDescription = "";
    public InetAddress inAddrBegin;
    public InetAddress inAddrEnd;
    public InetAddress inAddrMask;
    public int lLeaseTimeMinutes;
    public String szDomain = "";
    public final InetAddress[] inAddrDNS = new InetAddress[3];
    public InetAddress inAddrGateway;
    public int iNum;
    public final GBDHCPAddrExclude[] list = new GBDHCPAddrExclude[MAX_DHCP_EXCLUDES];

    /**
     * Fills every exclude slot up front so writeObject can call each entry without a null check.
     */
    public GBDHCPAddrRange() {
        super();
        for (int i = 0; i < list.length; i++)
            list[i] = new GBDHCPAddrExclude();
    }

    @Override
    public void readObject(InputStream in) throws IOException {

        int iCount = 0;

        byte[] blank = new byte[2];

        RMCDataInputStream rdi = new RMCDataInputStream(in);

        uFlags = rdi.readHFInt();
        szDescription = rdi.readString(SIZE_DESCRIPTION);
        inAddrBegin = rdi.readInetAddress();
        inAddrEnd = rdi.readInetAddress();
        inAddrMask = rdi.readInetAddress();
        lLeaseTimeMinutes = rdi.readHFInt();
        szDomain = rdi.readString(SIZE_DOMAIN);

        // Discards the two bytes between the domain and the DNS addresses; writeObject writes two
        // zero bytes in their place.
        rdi.readFully(blank);

        for (iCount = 0; iCount < inAddrDNS.length; iCount++) {
            inAddrDNS[iCount] = rdi.readInetAddress();
        }

        inAddrGateway = rdi.readInetAddress();
        iNum = rdi.readHFInt();

        // All five slots are read whatever iNum holds, and each gets a fresh exclude object, so
        // the stream must always carry five entries.
        for (iCount = 0; iCount < list.length; iCount++) {
            list[iCount] = new GBDHCPAddrExclude();
            list[iCount].readObject(rdi);
        }
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        RMCDataOutputStream rdo = new RMCDataOutputStream(out);

        rdo.writeHFInt(uFlags);
        rdo.writeBytes(szDescription, SIZE_DESCRIPTION, true);

        if (inAddrBegin != null) {
            rdo.write(inAddrBegin.getAddress());
        } else {
            rdo.write(new byte[4]);
        }

        if (inAddrEnd != null) {
            rdo.write(inAddrEnd.getAddress());
        } else {
            rdo.write(new byte[4]);
        }

        if (inAddrMask != null) {
            rdo.write(inAddrMask.getAddress());
        } else {
            rdo.write(new byte[4]);
        }

        rdo.writeHFInt(lLeaseTimeMinutes);
        rdo.writeBytes(szDomain, SIZE_DOMAIN, true);
        rdo.write(new byte[2]);
        for (int iCount = 0; iCount < inAddrDNS.length; iCount++) {
            if (inAddrDNS[iCount] != null) {
                rdo.write(inAddrDNS[iCount].getAddress());
            } else {
                rdo.write(new byte[4]);
            }
        }

        if (inAddrGateway != null) {
            rdo.write(inAddrGateway.getAddress());
        } else {
            rdo.write(new byte[4]);
        }

        rdo.writeHFInt(iNum);

        for (int iCount = 0; iCount < list.length; iCount++) {
            list[iCount].writeObject(rdo);
        }

        rdo.flush();
    }
}
