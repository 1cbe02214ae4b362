package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A class to hold all VPN configurable items together in a Vector
 */

public class GBVPNs extends Vector implements RMCSerializable
{

    // Header
    public ConfigHdr cfgHdr = new ConfigHdr();

    // Flags
    public int uFlags;

    // Public Methods
    public boolean addVPN(GBVPN thisVPN) {
        // Vector.add always returns true, so the result carries no failure information.
        return add(thisVPN);
    }

    public GBVPN getVPN(int index) {
        // Throws ClassCastException if a non-VPN element was added through the inherited Vector
        // methods.
        return (GBVPN) get(index);
    }

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        clear();    // delete all previous VPNs

        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        cfgHdr.readObject(rmcin);
        // Flags come between the header and the count, matching the write order in writeObject.
        uFlags = rmcin.readHFInt();
        int size = rmcin.readHFInt();

        if (Constants.DEBUG) {
            System.out.println("VPNs length: " + size);
        }

        rmcin.readHFInt();    // unused field
        // A negative count makes setSize throw; if a VPN read fails, the entries from that index
        // on stay null.
        setSize(size);
        for (int i = 0; i < size; i++) {
            set(i, new GBVPN());
            getVPN(i).readObject(rmcin);
        }
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        if (Constants.DEBUG) {
            System.out.println("Writing VPNs...");
        }

        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        cfgHdr.writeObject(rmcout);
        rmcout.writeHFInt(uFlags);

        rmcout.writeHFInt(size());
        // Zero has the same bytes in either byte order, so writeInt matches the readHFInt that
        // skips this word.
        rmcout.writeInt(0); // placeholder field

        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                getVPN(i).writeObject(rmcout);
            }
        }

        rmcout.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rmcout.size());
        }
        if (Constants.DEBUG) {
            System.out.println("Finished Writing VPNs.");
        }
    }

}    // end class GBVPNs
