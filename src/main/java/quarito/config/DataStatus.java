/*
 * Holds the return code of a configuration request, filled by readObject from one HF integer.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class that represents a GBD config (rmc.ini) status
 */
public class DataStatus implements RMCSerializable {
    public static final int FLG_CFG_COMMIT_CONFIG = 1;
    /**
     * 1 << 0x1 is 2, so the two commit flags are separate bits and can be combined as 3.
     */
    public static final int FLG_CFG_COMMIT_FORCE_SAVE = 1 << 0x1;
    public int lRetCode = 0;

    public DataStatus() {
    }

    @Override
    public void readObject(InputStream in) throws IOException {
        RMCDataInputStream rdi = new RMCDataInputStream(in);

        lRetCode = rdi.readHFInt();
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
    }
}
