/*
 * Serializes five contact strings, e-mail, name, company, phone and support, back to back in that
 * order, each in a field of SIZE_EMAIL width.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class that represents a GBD contact info in the rmc.ini
 */
public class GBContactInfo implements RMCSerializable {

    public final static int SIZE_EMAIL = 52;
    /**
     * All five widths alias SIZE_EMAIL (52), so together they span 5 × 52 = 260 and changing
     * SIZE_EMAIL resizes every field at once; giving one field its own width means replacing its
     * alias with a separate number.
     */
    public final static int SIZE_NAME = SIZE_EMAIL;
    public final static int SIZE_COMPANY = SIZE_EMAIL;
    public final static int SIZE_PHONE = SIZE_EMAIL;
    public final static int SIZE_SUPPORT = SIZE_EMAIL;

    public String szEmail = "";
    public String szName = "";
    public String szCompany = "";
    public String szPhone = "";
    public String szSupport = "";

    public GBContactInfo() {
    }

    @Override
    public void readObject(InputStream in) throws IOException {

        RMCDataInputStream rdi = new RMCDataInputStream(in);

        // Read order must match the write order below; swapping two lines here swaps the contents
        // of those fields.
        szEmail = rdi.readString(SIZE_EMAIL);
        szName = rdi.readString(SIZE_NAME);
        szCompany = rdi.readString(SIZE_COMPANY);
        szPhone = rdi.readString(SIZE_PHONE);
        szSupport = rdi.readString(SIZE_SUPPORT);
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        RMCDataOutputStream rdo = new RMCDataOutputStream(out);

        rdo.writeBytes(szEmail, SIZE_EMAIL, true);
        rdo.writeBytes(szName, SIZE_NAME, true);
        rdo.writeBytes(szCompany, SIZE_COMPANY, true);
        rdo.writeBytes(szPhone, SIZE_PHONE, true);
        rdo.writeBytes(szSupport, SIZE_SUPPORT, true);

        rdo.flush();
    }
}
