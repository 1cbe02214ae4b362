package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A class to hold all ACL objects together in a Vector.
 */

public class GBURLAccessList extends Vector implements RMCSerializable
{

    // Header
    public  ConfigHdr cfgHdr = new ConfigHdr();


    // Public Methods
    public boolean addAccessList(GBURLAccessPerms thisACL) {
        // Vector.add always returns true, so the result carries no failure information.
        return add(thisACL);
    }

    public GBURLAccessPerms getAccessList(int index) {
        // Throws ClassCastException if a non-ACL element was added through the inherited Vector
        // methods.
        return (GBURLAccessPerms) get(index);
    }

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        clear();    // delete all previous ACL objects.

        RMCDataInputStream rmcin = new RMCDataInputStream(in);
        cfgHdr.readObject(rmcin);
        // Unlike the traffic-shaping list, no flags word sits between the header and the count.
        int size = rmcin.readHFInt();

        if (Constants.DEBUG) {
            System.out.println("Access list length: " + size);
        }

        rmcin.readHFInt();    // unused field
        // A negative count makes setSize throw; if an entry read fails, the entries from that
        // index on stay null.
        setSize(size);
        for (int i = 0; i < size; i++) {
            set(i, new GBURLAccessPerms());
            getAccessList(i).readObject(rmcin);
        }
    }

    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        if (Constants.DEBUG) {
            System.out.println("Writing Access Control Lists...");
        }

        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);
        cfgHdr.writeObject(rmcout);
        rmcout.writeHFInt(size());

        // Fills the word that readObject skips.
        rmcout.writeHFInt(0);    // padded out DWORD

        for (int i = 0; i < size(); i++) {
            getAccessList(i).writeObject(rmcout);
        }

        rmcout.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rmcout.size());
        }
        if (Constants.DEBUG) {
            System.out.println("Finished Writing Access Control Lists.");
        }
    }

}    // end class GBURLAccessList
