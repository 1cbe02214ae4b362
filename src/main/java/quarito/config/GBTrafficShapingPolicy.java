package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A class for a GBTrafficShapingPolicy object.
 */

public class GBTrafficShapingPolicy implements RMCSerializable
{

    //////////////////////////////////////////////////////
    // Fields, etc.
    //////////////////////////////////////////////////////
    /**
     * Max Size of Object Name String Name
     */
    public static final int SIZE_OBJ_NAME = 40;

    /**
     * Max Size of Description
     */
    public static final int SIZE_DESCRIPTION = 160;

    /**
     * Name of the default policy
     */
    public static final String TRAFFIC_POLICY_DEFAULT_NAME = "<DEFAULT>";

    /**
     * Number of Traffic Shaping Weight Levels
     */
    public final static int TRAFFIC_POLICY_NUM_WEIGHTS = 10;

    /**
     * Default weight given to a network that has
     * a default or auto-defaulted policy.
     */
    public final static int TRAFFIC_POLICY_DEFAULT_WEIGHT = 5;

    /**
     * Maximum bandwidth speed for a given connection.
     */
    public final static int TRAFFIC_POLICY_MAX_BANDWIDTH = 1000000;

    /////////////////////////////////////
    /////////   Member variables
    /////////////////////////////////////
    public String szName            = TRAFFIC_POLICY_DEFAULT_NAME;

    public String szDescription     = "";

    /////////////////////////////////////
    /////////   Flag definitions
    /////////////////////////////////////
    public int uFlags;

    /**
     * Policy currently disabled
     */
    public final static int FLG_TRAF_POLICY_DISABLED            = 1;



    public int uMaxKB        = 0;
   

    //////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        // Fixed-width fields in this order: name (40), description (160), flags, maxKB;
        // writeObject must match it exactly.
        szName          = rmcin.readString(SIZE_OBJ_NAME);
        szDescription   = rmcin.readString(SIZE_DESCRIPTION);
        uFlags          = rmcin.readHFInt();
        uMaxKB         = rmcin.readHFInt();
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        // Uses the same widths as readObject, so every policy record has the same length whatever
        // the string lengths.
        rmcout.writeBytes(szName, SIZE_OBJ_NAME, true);
        rmcout.writeBytes(szDescription, SIZE_DESCRIPTION, true);
        rmcout.writeHFInt(uFlags);
        rmcout.writeHFInt(uMaxKB);

        // Pushes this record's bytes through before the caller writes the next record via its own
        // wrapper.
        rmcout.flush();
    }

}    // end GBTrafficShapingPolicy
