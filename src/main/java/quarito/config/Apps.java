/*
 * Groups the administrative settings for two applications, www and rmc, behind a configuration
 * header and a trailing int, and serializes them in that fixed order. readObject and writeObject
 * have to handle the fields in the same sequence, because the record carries no field tags.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Apps implements RMCSerializable
{
    public ConfigHdr     cfgHdr = new ConfigHdr();
    public AppAdmin     www  = new AppAdmin();
    public AppAdmin     rmc  = new AppAdmin();
    public int         lBlankTime;


    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        // The header comes first, as in writeObject, and each nested object reads its own fields
        // from the same wrapper stream.
        cfgHdr.readObject(in);
        www.readObject(in);
        rmc.readObject(in);
        // Last field of the record, read after both application blocks.
        lBlankTime = in.readHFInt();
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        if (Constants.DEBUG)
            System.out.println("Writing Apps...");

        RMCDataOutputStream out = new RMCDataOutputStream(os);
        cfgHdr.writeObject  (out);
        www.writeObject  (out);
        rmc.writeObject  (out);
        out.writeHFInt (lBlankTime);
        out.flush();

        if (Constants.DEBUG)
        {
            System.out.println("Total Bytes Sent = " + out.size());
        }
        if (Constants.DEBUG)
            System.out.println("Finished Apps.");
    }
};
