/*
 * Holds one address alias bound to an interface and converts it to and from a fixed-layout binary
 * record: two 40-byte strings followed by the address object's own encoding. It also orders
 * aliases by name, then interface, then address, so a sorted collection keeps all entries that
 * share a name next to each other.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Alias implements RMCSerializable, Comparable
{
    /**
     * Both string slots use this width, so changing it shifts every later field in the record and
     * breaks the layout the peer expects.
     */
    public final static short SIZE_OBJ_NAME = 40;

    // same as uObjName for objects
    public String szName = "";
    // on which nic
    public String szIface = "";
    public GBObjectIP addr = new GBObjectIP();

    public final static int SERIALIZED_SIZE = 92;

    /**
     * Compares in three stages and moves to the next key only on a tie; a null or non-Alias
     * argument returns 0 and so counts as equal.
     */
    public int compareTo (Object o)
    {
        int iRet = 0;

        if (o == null)
            return 0;

        if (o instanceof Alias)
        {
            Alias alias = (Alias)o;
            iRet = szName.compareTo(alias.szName);
            if (iRet == 0)
            {
                iRet = szIface.compareTo(alias.szIface);
                if (iRet == 0)
                {
                    // same name, find smallest
                    iRet = addr.compareTo(alias.addr);
                }
            }
        }

        return iRet;
    }

    public void readObject(InputStream is)
       throws IOException
    {
        RMCDataInputStream in = new RMCDataInputStream(is);
        // Reads must follow the exact order writeObject writes: name, interface, then address.
        szName = in.readString(SIZE_OBJ_NAME);
        szIface = in.readString(SIZE_OBJ_NAME);
        addr.readObject(in);
    }

    public void writeObject(OutputStream os)
       throws IOException
    {
        RMCDataOutputStream out = new RMCDataOutputStream(os);
        out.writeBytes(szName, SIZE_OBJ_NAME, true);
        out.writeBytes(szIface, SIZE_OBJ_NAME, true);
        addr.writeObject(out);
        // Flushes the wrapper so any bytes it holds reach the caller's stream before the next
        // record is written.
        out.flush();
    }
};
