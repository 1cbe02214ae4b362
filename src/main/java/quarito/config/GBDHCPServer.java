/*
 * Holds a DHCP server configuration as a Vector of GBDHCPAddrRange entries plus a ConfigHdr and
 * flags. readObject clears the list, reads header, flags and entry count, skips one integer, then
 * reads that many ranges in order; writeObject writes the same layout from the current contents.
 * Every element must be a GBDHCPAddrRange, because getDHCPAddrRange casts on access.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Class that represents a GBD DHCPServer from rmc.ini
 */
public class GBDHCPServer extends Vector implements RMCSerializable {
    public ConfigHdr cfgHdr = new ConfigHdr();
    public int uFlags;

    public GBDHCPServer() {
        super();
    }

    public boolean addDHCPAddrRange(GBDHCPAddrRange addrRange) {
        return add(addrRange);
    }

    public GBDHCPAddrRange getDHCPAddrRange(int iNum) {
        return ((GBDHCPAddrRange) get(iNum));
    }

    public void readObject(InputStream in) throws IOException {
        clear();

        RMCDataInputStream rdi = new RMCDataInputStream(in);

        cfgHdr.readObject(rdi);
        uFlags = rdi.readHFInt();
        // The count decides how many ranges follow; for example 2 means two range blocks back to
        // back, and a negative value makes setSize throw ArrayIndexOutOfBoundsException.
        int len = rdi.readHFInt();

        if (Constants.DEBUG) {
            System.out.println("DHCP server length: " + len);
        }

        // The integer after the count is read and dropped; writeObject puts a zero in this slot.
        rdi.readHFInt();

        // Size Up the Vector
        setSize(len);
        // Each slot needs a new range before reading, since setSize leaves the added slots null.
        for (int i = 0; i < len; i++) {
            set(i, new GBDHCPAddrRange());
            getDHCPAddrRange(i).readObject(rdi);
        }
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {

        if (Constants.DEBUG) {
            System.out.println("Writing DHCP Server...");
        }

        RMCDataOutputStream rdo = new RMCDataOutputStream(out);
        cfgHdr.writeObject(rdo);
        rdo.writeHFInt(uFlags);
        rdo.writeHFInt(size());
        rdo.writeInt(0);

        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                getDHCPAddrRange(i).writeObject(rdo);
            }
        }

        rdo.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rdo.size());
        }

        if (Constants.DEBUG) {
            System.out.println("Finished Writing DHCP Server.");
        }
    }
}
