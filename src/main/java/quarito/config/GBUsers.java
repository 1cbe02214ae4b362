package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A class to hold all Users together in a Vector.
 *
 */

public class GBUsers extends Vector implements RMCSerializable
{

    // Header
    public ConfigHdr cfgHdr = new ConfigHdr();


    // Public Methods
    public boolean addUser(GBUser thisUser) {
        // Vector.add always returns true, so the result carries no failure information.
        return add(thisUser);
    }

    public GBUser getUser(int index) {
        // Throws ClassCastException if a non-user element was added through the inherited Vector
        // methods.
        return (GBUser) get(index);
    }

    /**
     * Reads an object from the given <code>InputStream</code>.
     */
    public void readObject(InputStream in) throws IOException
    {
        clear();    // delete all previous users

        RMCDataInputStream rmcin = new RMCDataInputStream(in);

        cfgHdr.readObject(rmcin);

        int size = rmcin.readHFInt();

        if (Constants.DEBUG) {
            System.out.println("Users length: " + size);
        }

        rmcin.readHFInt();    // unused field

        // A negative count makes setSize throw; if a user read fails, the entries from that index
        // on stay null.
        setSize(size);
        for (int i = 0; i < size; i++) {
            set(i, new GBUser());
            getUser(i).readObject(rmcin);
        }
    }


    /**
     * Writes an object to the given <code>OutputStream</code>.
     */
    public void writeObject(OutputStream out) throws IOException
    {
        if (Constants.DEBUG) {
            System.out.println("Writing Users...");
        }

        RMCDataOutputStream rmcout = new RMCDataOutputStream(out);

        cfgHdr.writeObject(rmcout);

        rmcout.writeHFInt(size());
        // Zero has the same bytes in either byte order, so writeInt matches the readHFInt that
        // skips this word on read.
        rmcout.writeInt(0); // placeholder field

        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                getUser(i).writeObject(rmcout);
            }
        }

        rmcout.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rmcout.size());
        }
        if (Constants.DEBUG) {
            System.out.println("Finished Writing Users.");
        }
    }


}    // end class GBUsers
