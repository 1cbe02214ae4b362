package quarito.rmc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The remote manager command header utilizes the RMC_Header struct found in the server. All information
 * sent/received between the client/server contain this header describing the nature
 * of the command being issued.
 */
public class RMC_Header extends RMC_HeaderBase {
    /**
     * Identifies the packet as an RMC packet.
     */
    private static final int RMC_SIGNATURE = 0x524D4331;
    /**
     * Max size of the error message seen in the header.
     */
    public static final int ERROR_MSG_SIZE = 80;
    /**
     * The error message sent back from the server.
     */
    private char[] szErrorMsg;

    /**
     * Initializes the header object values to zero and ensured the signature contains the
     * correct bytes.
     */
    public RMC_Header() {
        // Each header class writes its own signature as the first four bytes, and the two values
        // differ. The leading int therefore identifies which layout follows.
        lSignature = RMC_SIGNATURE;
        wCmd = 0;
        wFlags = 0;
        dwNumBytesMain = 0;
        dwNumBytesExtra = 0;
        errno = 0;
        unused = 0;
        szErrorMsg = new char[ERROR_MSG_SIZE];
        dwReserved = 0;
    }

    /**
     * Gets the error message found in the header.
     *
     * @return The string containing the error message.
     */
    public String getErrorMsg() {
        return new String(szErrorMsg);
    }

    /**
     * Reads in header information from an inputstream.
     *
     * @param in
     *            The input stream to read from
     */
    @Override
    public void readHeader(DataInputStream in) throws IOException{
        // Big-endian, as DataInputStream defines: 4+2+2+4+4+2+2+80+4 = 104 bytes. writeHeader must
        // keep exactly this order.
        byte[] buf = new byte[ERROR_MSG_SIZE];

        lSignature = in.readInt();
        wCmd = in.readShort();
        wFlags = in.readShort();
        dwNumBytesMain = in.readInt();
        dwNumBytesExtra = in.readInt();
        errno = in.readShort();
        unused = in.readShort();
        in.readFully(buf, 0, ERROR_MSG_SIZE);
        dwReserved = in.readInt();

        // Each byte becomes one char. getErrorMsg then returns all 80 chars, including any
        // trailing zero padding.
        for (int i = 0; i < szErrorMsg.length; i++)
            szErrorMsg[i] = (char) buf[i];
    }

    /**
     * Writes out the data stored in the header.
     *
     * @param out
     *             The output stream to write to
     */
    @Override
    public void writeHeader(DataOutputStream out) throws IOException {
        // Flags are always sent as zero from this class, so a value set with setFlags is never
        // written.
        wFlags = 0;
        byte[] buf = new byte[ERROR_MSG_SIZE];

        // Only the low byte of each char is written.
        for (int i = 0; i < szErrorMsg.length; i++)
            buf[i] = (byte) szErrorMsg[i];

        out.writeInt(lSignature);
        out.writeShort(wCmd);
        out.writeShort(wFlags);
        out.writeInt(dwNumBytesMain);
        out.writeInt(dwNumBytesExtra);
        out.writeShort(errno);
        out.writeShort(unused);
        out.write(buf, 0, ERROR_MSG_SIZE);
        out.writeInt(dwReserved);
        out.flush();
    }
}
