/*
 * Keeps an ordered list of pass-through entries under a configuration header and transfers the
 * whole list as one message: header, entry count, a reserved int written as 0, then each entry in
 * index order. readObject empties the list before loading, so a load replaces the contents instead
 * of merging with them.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class BridgePassThrus extends Vector implements RMCSerializable
{
    public ConfigHdr      cfgHdr = new ConfigHdr();

    public BridgePassThrus()
    {
        super();
    }

    public boolean addBridgePassThru(BridgePassThru ppt)
    {
        // Returns Vector.add's result, which is always true for a list.
        return add(ppt);
    }
    public BridgePassThru getBridgePassThru(int iBridgePassThru)
    {
        // The cast throws ClassCastException if some other type was stored through the inherited
        // Vector methods.
        return (BridgePassThru)get(iBridgePassThru);
    }

    public void readObject(InputStream is)
       throws IOException
    {
        clear();
        RMCDataInputStream in = new RMCDataInputStream(is);
        cfgHdr.readObject(in);

        int iBridgePassThruCount    = in.readHFInt();
        if (Constants.DEBUG)
            System.out.println("Pass through protocols length: " + iBridgePassThruCount);

        // remaining number of bytes, unused
        in.readHFInt();
        // setSize fills the slots with nulls, and each is replaced before it is read; a negative
        // count makes setSize throw.
        setSize(iBridgePassThruCount);
        for (int i = 0; i < iBridgePassThruCount; i++)
        {
            set(i, new BridgePassThru());
            getBridgePassThru(i).readObject(in);
        }
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        if (Constants.DEBUG)
            System.out.println("Writing Bridged Protocols...");

        RMCDataOutputStream strmOut = new RMCDataOutputStream(os);

        cfgHdr.writeObject(strmOut);
        strmOut.writeHFInt(size());
        // this is the remaining number of bytes in all the objects
        // we do not use this for now
        strmOut.writeHFInt(0);
        for (int i = 0; i < size(); i++)
        {
            BridgePassThru ppt = getBridgePassThru(i);
            ppt.writeObject(strmOut);
        }
        strmOut.flush();
        if (Constants.DEBUG)
        {
            System.out.println("Total Bytes Sent = " + strmOut.size());
        }
        if (Constants.DEBUG)
            System.out.println("Finished Writing Bridged Protocols.");
    }
}
