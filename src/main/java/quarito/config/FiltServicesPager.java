/*
 * Serializes pager alert settings: a speed as an HF integer, one port byte, three reserved bytes,
 * then phone number and code strings of 56 bytes each.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class for FILTServices->Pager in rmc.ini
 */
public class FiltServicesPager implements RMCSerializable {
    public static final int SIZE_PHONE = 56;
    public static final int SIZE_CODE = 56;
    public int uSpeed;
    public byte uPort;
    public final byte[] reserved = new byte[3];
    public String szNumber = "";
    public String szCode = "";

    public FiltServicesPager() {
    }

    @Override
    public void readObject(InputStream in) throws IOException {
        RMCDataInputStream rdi = new RMCDataInputStream(in);

        uSpeed = rdi.readHFInt();

        uPort = rdi.readByte();

        // The three reserved bytes are consumed into a throwaway array, so a read does not update
        // the reserved field, which keeps its zero contents unless other code changes it;
        // writeObject sends that field in this slot.
        rdi.readFully(new byte[3]);

        szNumber = rdi.readString(SIZE_PHONE);
        szCode = rdi.readString(SIZE_CODE);
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        RMCDataOutputStream rdo = new RMCDataOutputStream(out);

        rdo.writeHFInt(uSpeed);

        rdo.writeByte(uPort);

        rdo.write(reserved);

        rdo.writeBytes(szNumber, SIZE_PHONE, true);
        rdo.writeBytes(szCode, SIZE_CODE, true);

        rdo.flush();
    }
}
