/*
 * Holds one URL access-permission record and converts it to and from a fixed-order binary layout
 * through the RMC data streams. readObject fills the description, the object name, the flag word,
 * the access mask and then two SurfCategories sets, and writeObject emits the same fields in the
 * same order, so the two methods must change together. The static int constants are single-bit
 * values, combined with OR into group masks. GBURLAccessList reads and writes a counted run of
 * these records back to back on one stream.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A class for a GBURLAccessPermissions object.
 */

public class GBURLAccessPerms implements RMCSerializable
{

    /**
     * Field width handed to readString and writeBytes for the description; changing it shifts
     * every later field in the stream.
     */
    public static final int SIZE_DESCRIPTION = 160;

    public static final int SIZE_OBJ_NAME = 40;

    /**
     * Both strings start empty so writeObject has a value to write before any readObject call.
     */
    public String szDescription     = "";
    public String szObjName         = "";

        /////////////////////////////////////
        /////////   Flag definitions
        /////////////////////////////////////

    public int uFlags;

    /**
     * URL Access Permissions currently disabled
     */
    public final static int FLG_URL_PERM_DISABLED                       = 1;
    /**
     * This constant and the next share the value 2, so bit 2 set in a mask tests true for both
     * names.
     */
    public final static int FLG_URL_PERM_VALIDATION_WEBSENSE            = 2;
    public final static int FLG_URL_PERM_VALIDATION_SURFCONTROL         = 2;
    public final static int FLG_URL_PERM_VALIDATION_CYBERNOT            = 4;
    public final static int FLG_URL_PERM_VALIDATION_CERBERIAN           = 8;
    public final static int FLG_URL_PERM_VALIDATION_LOCAL_ALLOW         = 16;
    public final static int FLG_URL_PERM_VALIDATION_LOCAL_DENY          = 32;
    public final static int FLG_URL_PERM_MOBILECODE_JAVA                = 256;
    public final static int FLG_URL_PERM_MOBILECODE_JAVA_SCRIPT         = 512;
    public final static int FLG_URL_PERM_MOBILECODE_ACTIVEX_OBJECTS     = 1024;

    /**
     * Combined validation mask: 2 | 4 | 8 | 16 | 32 = 62; the shared value 2 means it covers the
     * next constant as well.
     */
    public final static int FLG_URL_PERM_VALIDATION                     = FLG_URL_PERM_VALIDATION_WEBSENSE |
                                                                          FLG_URL_PERM_VALIDATION_CYBERNOT |
                                                                          FLG_URL_PERM_VALIDATION_CERBERIAN |
                                                                          FLG_URL_PERM_VALIDATION_LOCAL_ALLOW |
                                                                          FLG_URL_PERM_VALIDATION_LOCAL_DENY;

    /**
     * Combined mobile-code mask: 256 | 512 | 1024 = 1792.
     */
    public final static int FLG_URL_MOMBILECODE                         = FLG_URL_PERM_MOBILECODE_JAVA |
                                                                          FLG_URL_PERM_MOBILECODE_JAVA_SCRIPT |
                                                                          FLG_URL_PERM_MOBILECODE_ACTIVEX_OBJECTS;


    /**
     * Written and read as one HF int straight after uFlags.
     */
    public int lURLaccessMask;

    // surfcontrol flags

    public final static int FLG_URL_PERM_VIOLENCE_PROFANITY             = 1;
    /**
     * Category bits, each a distinct power of two from 1 up to 4096, so any set of them fits in
     * one int.
     */
    public final static int FLG_URL_PERM_PARTIAL_NUDITY                 = 2;
    public final static int FLG_URL_PERM_FULL_NUDITY                    = 4;
    public final static int FLG_URL_PERM_SEXUAL_ACTS                    = 8;
    public final static int FLG_URL_PERM_GROSS_DEPICTIONS               = 16;
    public final static int FLG_URL_PERM_INTOLERANCE                    = 32;
    public final static int FLG_URL_PERM_SATANIC_OR_CULT                = 64;
    public final static int FLG_URL_PERM_DRUGS_DRUG_CULTURE             = 128;
    public final static int FLG_URL_PERM_MILITANT_EXTREMIST             = 256;

    public final static int FLG_URL_PERM_SEX_EDUCATION                  = 512;
    public final static int FLG_URL_PERM_QUESTIONABLE_ILLEGAL_GAMBLING  = 1024;
    public final static int FLG_URL_PERM_ALCOHOL_TOBACCO                = 2048;
    public final static int FLG_URL_PERM_SPORTS_ENTERTAINMENT           = 4096;

    /**
     * Created at construction because readObject fills both category sets in place rather than
     * replacing them.
     */
    public SurfCategories surfCategoriesCerberian = new SurfCategories();



    public SurfCategories surfCategoriesSurfControl   = new SurfCategories();

    /**
     * Reads an object from the given <code>InputStream</code>.
     *
     * @param in <code>InputStream</code> from which to read the object.
     */
    public void readObject(InputStream in) throws IOException
    {
        // Fields carry no tags; each read consumes a fixed width, so the order below is the whole
        // format.
        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        // The description comes before the name on the wire, the reverse of the field
        // declarations.
        szDescription    = rmcin.readString(SIZE_DESCRIPTION);
        szObjName       = rmcin.readString(SIZE_OBJ_NAME);
        uFlags                      = rmcin.readHFInt();
        lURLaccessMask              = rmcin.readHFInt();
        // The Cerberian set is read before the SurfControl set; writeObject keeps the same order.
        surfCategoriesCerberian.readObject(rmcin);
        surfCategoriesSurfControl.readObject(rmcin);

    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     *
     * @param out <code>OutputStream</code> to which to write the object.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);

        // Each write mirrors the matching read in readObject, using the same width constant.
        rmcout.writeBytes(szDescription, SIZE_DESCRIPTION, true);
        rmcout.writeBytes(szObjName, SIZE_OBJ_NAME, true);
        rmcout.writeHFInt(uFlags);
        rmcout.writeHFInt(lURLaccessMask);
        surfCategoriesCerberian.writeObject(rmcout);
        surfCategoriesSurfControl.writeObject(rmcout);

        // Flushes this wrapper so the bytes reach the underlying stream before the caller writes
        // the next record.
        rmcout.flush();
    }

}    // end class GBURLAccessPerms
