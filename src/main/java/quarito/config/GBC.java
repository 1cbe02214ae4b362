/*
 * Reads and writes the GBC configuration block: a ConfigHdr, a flags integer, the local
 * GBLogicalAddress, a server name of 80 bytes and a secret string of 160 bytes. writeObject emits
 * the fields in the order readObject consumes them.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class that represents a GBD config (rmc.ini) GBC
 */
public class GBC implements RMCSerializable {
    public ConfigHdr cfgHdr = new ConfigHdr();
    public final static int SIZE_SERVER = 80;
    /**
     * Derived from SIZE_SERVER as 80 × 2 = 160, so changing SIZE_SERVER also widens or narrows the
     * secret field.
     */
    public final static int SIZE_SECRET = (SIZE_SERVER * 2);
    public int lFlags;
    /**
     * Only bit 0 is named; an lFlags value with bit 1 set means FLG_GBC_ENABLED.
     */
    public final static int FLG_GBC_ENABLED = 1;
    public GBLogicalAddress addrMine = new GBLogicalAddress();
    public String szServer = "";
    public String szSecret = "";

    @Override
    public void readObject(InputStream in) throws IOException {
        RMCDataInputStream rdi = new RMCDataInputStream(in);
        cfgHdr.readObject(rdi);
        lFlags = rdi.readHFInt();
        addrMine.readObject(rdi);
        szServer = rdi.readString(SIZE_SERVER);
        szSecret = rdi.readString(SIZE_SECRET);
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {

        if (Constants.DEBUG) {
            System.out.println("Writing GBC...");
        }

        RMCDataOutputStream rdo = new RMCDataOutputStream(out);
        cfgHdr.writeObject(rdo);
        rdo.writeHFInt(lFlags);
        addrMine.writeObject(rdo);
        rdo.writeBytes(szServer, SIZE_SERVER, true);
        rdo.writeBytes(szSecret, SIZE_SECRET, true);
        rdo.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rdo.size());
        }

        if (Constants.DEBUG) {
            System.out.println("Finished Writing GBC.");
        }
    }
}
