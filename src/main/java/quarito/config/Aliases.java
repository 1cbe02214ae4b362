/*
 * Stores a list of aliases together with a configuration header and serializes the whole list as
 * one message: header, element count, a reserved int, then each alias record in index order.
 * Reading clears the list first, so the result holds only the incoming data. setModifiedFlag
 * toggles the header's modified bit, which goes out with the next writeObject.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class Aliases extends Vector implements RMCSerializable
{
    public ConfigHdr      cfgHdr = new ConfigHdr();
    public Aliases()
    {
        super();
    }

    public void addAlias(Alias alias)
    {
        add(alias);
    }
    public Alias getAlias(int iAlias)
    {
        return (Alias)get(iAlias);
    }

    public void readObject(InputStream is)
       throws IOException
    {
        // Clearing first stops entries from an earlier load from surviving next to the new ones.
        clear();
        RMCDataInputStream in = new RMCDataInputStream(is);
        cfgHdr.readObject(in);

        // The count decides how many records are consumed; zero leaves the list empty.
        int iAliasCount    = in.readHFInt();
        if (Constants.DEBUG)
            System.out.println("Aliases length: " + iAliasCount);

        // remaining number of bytes, unused
        in.readHFInt();
        // setSize fills the slots with nulls, and each slot is replaced by a new Alias before it
        // is read into.
        setSize(iAliasCount);
        for (int i = 0; i < iAliasCount; i++)
        {
            set(i, new Alias());
            getAlias(i).readObject(in);
        }
    }

    public void setModifiedFlag(boolean bAdd)
    {
        // OR sets only the modified bit, and AND with its complement clears only that bit, e.g.
        // flags 0x5 become 0x4, so other header bits stay intact.
        if (bAdd)
        {
            cfgHdr.lFlags |= ConfigHdr.FLG_CFG_MODIFIED;
        }
        else
        {
            cfgHdr.lFlags &= ~ConfigHdr.FLG_CFG_MODIFIED;
        }
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        if (Constants.DEBUG)
            System.out.println("Writing Aliases...");

        RMCDataOutputStream strmOut = new RMCDataOutputStream(os);

        cfgHdr.writeObject(strmOut);


        // The count has to come before the records so that readObject knows how many to consume.
        strmOut.writeHFInt(size());
        // this is the remaining number of bytes in all the objects
        // we do not use this for now
        strmOut.writeInt(0);
        if (size() > 0)
        {
            for (int i = 0; i < size(); i++)
            {
                Alias alias = getAlias(i);
                alias.writeObject(strmOut);
            }
        }
        strmOut.flush();
        if (Constants.DEBUG)
        {
            System.out.println("Total Bytes Sent = " + strmOut.size());
        }
        if (Constants.DEBUG)
            System.out.println("Finished Writing Aliases.");
    }
}
