/*
 * Carries a data load request, a key and a size, and serializes it as a key field of SIZE_KEY (40)
 * bytes followed by the size through readInt/writeInt rather than the HF integer calls most of the
 * other config blocks use.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class that represents a GBD config (rmc.ini) DataLoad
 */
public class DataLoad extends DataBase implements RMCSerializable {
    public int lSize;

    public DataLoad() {
        lSize = 0;
    }

    /**
     * Sets both fields at once; the key length is not checked against SIZE_KEY here.
     */
    public DataLoad(String key, int size) {
        lSize = size;
        szKey = key;
    }

    @Override
    public void readObject(InputStream in) throws IOException {
        RMCDataInputStream rdi = new RMCDataInputStream(in);
        szKey = rdi.readString(SIZE_KEY);

        lSize = rdi.readInt();
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        if (Constants.DEBUG) {
            System.out.println("Writing DataLoad...");
        }

        RMCDataOutputStream rdo = new RMCDataOutputStream(out);
        rdo.writeBytes(szKey, SIZE_KEY, true);
        rdo.writeInt(lSize);
        rdo.flush();

        if (Constants.DEBUG) {
            System.out.println("Total Bytes Sent = " + rdo.size());
        }

        if (Constants.DEBUG) {
            System.out.println("Finished Data Load.");
        }
    }
}
