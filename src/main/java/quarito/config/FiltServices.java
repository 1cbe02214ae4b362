/*
 * Serializes the alert-service settings as a flags integer followed by three nested blocks,
 * e-mail, SNMP and pager, each read and written through the same wrapped stream. Unlike the
 * top-level blocks here it has no ConfigHdr, and the nested order in readObject and writeObject
 * must stay identical.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class for FILTServices in rmc.ini
 */
public class FiltServices implements RMCSerializable {
    public int uFlags;
    /**
     * The named flag values are 8, 16 and 128; other bits have no constant here.
     */
    public static final int FLG_PREF_SNMP = 1 << 3;
    public static final int FLG_PREF_PAGER = 1 << 4;
    public static final int FLG_PREF_EMAIL_SERVER = 1 << 7;
    public FiltServicesEmail email = new FiltServicesEmail();
    public FiltServicesSNMP snmp = new FiltServicesSNMP();
    public FiltServicesPager pager = new FiltServicesPager();

    public FiltServices() {
    }

    @Override
    public void readObject(InputStream in) throws IOException {

        RMCDataInputStream rdi = new RMCDataInputStream(in);

        uFlags = rdi.readHFInt();

        email.readObject(rdi);
        snmp.readObject(rdi);
        pager.readObject(rdi);
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        RMCDataOutputStream rdo = new RMCDataOutputStream(out);

        rdo.writeHFInt(uFlags);

        email.writeObject(rdo);
        snmp.writeObject(rdo);
        pager.writeObject(rdo);

        rdo.flush();
    }
}
