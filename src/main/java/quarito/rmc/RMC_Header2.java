package quarito.rmc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The header version with compression support.
 */
public class RMC_Header2 extends RMC_HeaderBase {
    /**
     * Identifies the packet as an RMC version 2 packet.
     */
    private static final int RMC_SIGNATURE = 0x524D4332;

    /**
     * Size of the main buffer before it was compressed.
     */
    private int dwNumUncmpMain;

    /**
     * Compression bits share the flags field with FLG_RMC_REPLY (1) without overlapping it.
     */
    public static final int FLG_RMC_CMP_MAIN = 0x0002;

    /**
     * Size of the extra buffer before it was compressed.
     */
    private int dwNumUncmpExtra;

    public static final int FLG_RMC_CMP_EXTRA = 0x0004;

    /**
     * Initializes the header object values to zero and ensured the signature contains the
     * correct bytes.
     */
    public RMC_Header2() {
        lSignature = RMC_SIGNATURE;
        wCmd = 0;
        wFlags = 0;
        dwNumBytesMain = 0;
        dwNumUncmpMain = 0;
        dwNumBytesExtra = 0;
        dwNumUncmpExtra = 0;
        errno = 0;
        unused = 0;
        dwReserved = 0;
    }

    /** @return the uncompressed size of the main buffer. */
    public int getNumUncmpMain() {
        return dwNumUncmpMain;
    }

    /** Update the uncompressed size of the main buffer. */
    public void setNumUncmpMain(int size) {
        dwNumUncmpMain = size;
    }

    /** The uncompressed size of the extra buffer. */
    public int getNumUncmpExtra() {
        return dwNumUncmpExtra;
    }

    /** Update the uncompressed size of the extra buffer. */
    public void setNumUncmpExtra(int size) {
        dwNumUncmpExtra = size;
    }

    /*
     * Reads in header information from an inputstream.
     *
     * @param in
     *            The input stream to read from
     */
    public void readHeader(DataInputStream in) throws IOException{
        // Big-endian, 4+2+2+4+4+4+4+2+2+4 = 32 bytes, with no error text, unlike the 104-byte
        // RMC_Header. Each uncompressed size directly follows its transmitted size.
        lSignature = in.readInt();
        wCmd = in.readShort();
        wFlags = in.readShort();
        dwNumBytesMain = in.readInt();
        dwNumUncmpMain = in.readInt();
        dwNumBytesExtra = in.readInt();
        dwNumUncmpExtra = in.readInt();
        errno = in.readShort();
        unused = in.readShort();
        dwReserved = in.readInt();
    }

    /*
     * Writes out the data stored in the header.
     *
     * @param out
     *             The output stream to write to
     */
    public void writeHeader(DataOutputStream out) throws IOException {
        // Unlike RMC_Header, wFlags is written as stored, so compression bits set by the caller
        // reach the stream. The field order must mirror readHeader.
        out.writeInt(lSignature);
        out.writeShort(wCmd);
        out.writeShort(wFlags);
        out.writeInt(dwNumBytesMain);
        out.writeInt(dwNumUncmpMain);
        out.writeInt(dwNumBytesExtra);
        out.writeInt(dwNumUncmpExtra);
        out.writeShort(errno);
        out.writeShort(unused);
        out.writeInt(dwReserved);
        out.flush();
    }
}
