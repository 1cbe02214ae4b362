package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A class to hold all Traffic Shaping objects together in a Vector.
 */

public class GBTrafficShaping extends Vector implements RMCSerializable
{

    // Header
    public ConfigHdr cfgHdr = new ConfigHdr();

    /////////////////////////////////////
    /////////   Flag definitions
    /////////////////////////////////////
    public int uFlags;

    /**
     * Traffic Shaping enabled
     */
    public final static int FLG_TRAF_SHAPING_ENABLED            = 1;

    
    
    // Public Methods
    public boolean addPolicy(GBTrafficShapingPolicy thisPolicy) {
        // Vector.add always returns true, so the result carries no failure information.
        return add(thisPolicy);
    }

    public GBTrafficShapingPolicy getPolicy(int index) {
        // Throws ClassCastException if a non-policy element was added through the inherited Vector
        // methods.
        return (GBTrafficShapingPolicy) get(index);
    }

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        clear();    // delete all previous Traffic Shaping objects.

        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        cfgHdr.readObject(rmcin);
        uFlags = rmcin.readHFInt();
        // Order after the header is flags, count, one skipped word, then the policies; writeObject
        // must keep this order.
        int size = rmcin.readHFInt();

        if (Constants.DEBUG) {
            System.out.println("Traffic shaping objects length: " + size);
        }

        rmcin.readHFInt();    // unused field
        // A negative count makes setSize throw; if a policy read fails, the entries from that
        // index on stay null.
        setSize(size);
        for (int i = 0; i < size; i++) {
            set(i, new GBTrafficShapingPolicy());
            getPolicy(i).readObject(rmcin);
        }
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        if (Constants.DEBUG) {
            System.out.println("Writing Traffic Shaping...");
        }

        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        cfgHdr.writeObject(rmcout);
        rmcout.writeHFInt( uFlags );
        rmcout.writeHFInt(size());

        // Fills the word that readObject skips, keeping the policy data at the same offset.
        rmcout.writeHFInt(0);    // padded out DWORD

        for (int i = 0; i < size(); i++) {
            getPolicy(i).writeObject(rmcout);
        }

        rmcout.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rmcout.size());
        }
        if (Constants.DEBUG) {
            System.out.println("Finished Writing Traffic Shaping.");
        }
    }

}    // end class GBTrafficShaping
