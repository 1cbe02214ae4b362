/*
 * Holds the server, sender and recipient strings for e-mail alerts and reads or writes them back
 * to back in that order, the server with SIZE_SERVER width and both addresses with SIZE_EMAIL
 * width, 56 each.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class for FILTServices->Email in rmc.ini
 */
public class FiltServicesEmail implements RMCSerializable {
    public static final int SIZE_SERVER = 56;
    /**
     * SIZE_EMAIL equals SIZE_SERVER by value but is a separate constant, so the address fields can
     * change width without touching the server field.
     */
    public static final int SIZE_EMAIL = 56;
    public String szServer = "";
    public String szFrom = "";
    public String szTo = "";

    public FiltServicesEmail() {
    }

    @Override
    public void readObject(InputStream in) throws IOException {
        RMCDataInputStream rdi = new RMCDataInputStream(in);

        szServer = rdi.readString(SIZE_SERVER);
        szFrom = rdi.readString(SIZE_EMAIL);
        szTo = rdi.readString(SIZE_EMAIL);
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        RMCDataOutputStream rdo = new RMCDataOutputStream(out);

        rdo.writeBytes(szServer, SIZE_SERVER, true);
        rdo.writeBytes(szFrom, SIZE_EMAIL, true);
        rdo.writeBytes(szTo, SIZE_EMAIL, true);

        rdo.flush();
    }
}
