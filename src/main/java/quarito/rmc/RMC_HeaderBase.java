package quarito.rmc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Contains the structure of the header used within communications with the remote
 * manager sent to the server. The format of the data follows the RMC_Header struct
 * found in the server.
 */
public abstract class RMC_HeaderBase {

    /**
     * Bit 0 of the flags field; RMC_Header2 uses bits 1 and 2 for compression.
     */
    public static final int FLG_RMC_REPLY = 1;
    /**
     * Signature field.
     */
    protected int lSignature;
    /**
     * RMC command.
     */
    protected short wCmd;
    /**
     * Flags field.
     */
    protected short wFlags;
    /**
     * Size of the main buffer.
     */
    protected int dwNumBytesMain;
    /**
     * Size of extra (optional) buffer.
     */
    protected int dwNumBytesExtra;

    /**
     * Error information returned by the server.
     */
    protected short errno;

    /**
     * Unused padding.
     */
    protected short unused;

    /**
     * Reserved field.
     */
    protected int dwReserved;

    /**
     * Method returns the error value from the command.
     *
     * @return the error number thrown.
     */
    public short getErrno() {
        // errno is a signed short; RMC_Command treats only values above zero as errors.
        return errno;
    }

    /**
     * Method sets the error value from the command.
     */
    public void setErrno(short val) {
        this.errno = val;
    }

    public short getCmd() {
        return wCmd;
    }

    public void setCmd(short cmd) {
        this.wCmd = cmd;
    }

    public short getFlags() {
        return wFlags;
    }

    public void setFlags(short val) {
        this.wFlags = val;
    }

    public int getNumBytesMain() {
        return dwNumBytesMain;
    }

    public void setNumBytesMain(int val) {
        this.dwNumBytesMain = val;
    }

    public int getNumBytesExtra() {
        return dwNumBytesExtra;
    }

    public void setNumBytesExtra(int val) {
        this.dwNumBytesExtra = val;
    }

    /**
     * Implementations must read exactly the fields, sizes and order their writeHeader emits,
     * because nothing in the stream marks field boundaries.
     */
    public abstract void readHeader(DataInputStream in) throws IOException;

    public abstract void writeHeader(DataOutputStream out) throws IOException;
}
