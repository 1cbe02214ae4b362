package quarito.rmc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class is used to build the transport of data from between client and server. All info sent
 * is packed in commands seen defined in this class. Once this command is sent, the receipient can
 * parse the contents to determine the nature of the data.
 */
public abstract class RMC_Command {
    /**
     * These masks are ints, while the header flags field is a short; every value here fits in the
     * low 16 bits. FLG_RMC_VALIDATION (0x00FF) covers the low byte, so VLD_KEY, VLD_LOGGED_IN and
     * SRV_ADMIN fall under it and the 0x0100-and-higher bits do not.
     */
    public static final int FLG_RMC_VLD_KEY = 0x0001;
    public static final int FLG_RMC_VLD_LOGGED_IN = 0x0002;
    public static final int FLG_RMC_SRV_ADMIN = 0x0004;

    // test mask for RMC validation
    public static final int FLG_RMC_VALIDATION = 0x00FF;
    // test if flp access is allowed
    public static final int FLG_RMC_SRV_FLP_ACCESS = 0x0100;

    // SRV_* values constrain RMC_Command execution
    public static final int FLG_RMC_SRV_REBOOT = 0x0200;
    public static final int FLG_RMC_SRV_HALT = 0x0400;
    public static final int FLG_RMC_SRV_UPDATE_MSG = 0x0800;
    // used by the server to signal connection closure
    public static final int FLG_RMC_SRV_CLOSE = 0x1000;

    /**
     * used to temporarily store the command type before it is sent to the RMC client or sent to the RMC server.
     * See the implementations for coded values.
     */
    protected short cmdType = 0;
    /**
     * Used to store, read, or write the command header
     */
    protected RMC_Header hdr;
    /**
     * The size of the main buffer loaded.
     */
    protected int mainSize = 0;
    /**
     * Size of the extra buffer. If applicable.
     */
    protected int extraSize = 0;

    /**
     * Gets the value found in the header signifying an error.
     *
     * @return
     *             The value found in the internal header object.
     */
    public short getErrno() {
        return hdr.getErrno();
    }

    /**
     * Gets the error message found in the internal header object.
     *
     * @return
     *             The string found in the internal header object.
     */
    public String getErrorMsg() {
        return hdr.getErrorMsg();
    }

    /**
     * Gets a normalized error string for a particular RMC_ERR_* condition. Implemented by child classes.
     * @return the error or null if the implementation does not wish to normalize client-side generated errors.
     */
    public String getErrStr() {
        return null;
    }

    /**
     * The constructor creates the instance of the internal header object.
     */
    public RMC_Command() {
        hdr = new RMC_Header();
    }

    /**
     * Returns the object reference to the internal header.
     *
     * @return The internal header object.
     */
    public RMC_Header getHeader() {
        return hdr;
    }

    /**
     * Initializes the internal header with the correct values to prepare for sending a command.
     * See subclasses for value assignment.
     */
    public void initCommand() {
        // cmdType, mainSize and extraSize must be set before this call. They are copied into the
        // header only here, so later changes are not sent until it runs again.
        initHeader();
    }

    /**
     * Initializes the values seen in the header. Sets the internal header's command
     * to the cmdType variable as well as the size of the main and extra data to the internal
     * stored values.
     */
    private void initHeader() {
        hdr.setCmd(cmdType);
        hdr.setNumBytesMain(mainSize);
        hdr.setNumBytesExtra(extraSize);
    }

    /**
     * Determines if the internal header indicates an error code in its structure.
     *
     * @return
     * True if an error code is detected, else false.
     */
    public boolean isError() {
        // Only a positive errno counts as an error; zero and negative values return false.
        if (getErrno() > 0)
            return true;
        else
            return false;
    }

    protected void readCommand(DataInputStream din) throws IOException {
        /*
         * Read in the header.
         */
        try {
            readHeader(din);
        }
        catch (IOException e) {
            e.printStackTrace();
            // The original exception is printed and then replaced, so callers see only this
            // message.
            throw new IOException("Failed to read command.");
        }
    }

    protected void readHeader(DataInputStream din) throws IOException {
        hdr.readHeader(din);
    }

    public void sendCmd(DataOutputStream dout, DataInputStream din)
            throws IOException{

        // The reply is read into the same header, overwriting the command, sizes, flags, errno and
        // error message that were sent.
        writeCommand(dout);
        dout.flush();
        readCommand(din);
    }

    protected void writeCommand(DataOutputStream out) throws IOException {
        /*
         * Write out the header.
         */
        /* NOTE: reset the error */
        hdr.setErrno((short) 0);

        try {
            hdr.writeHeader(out);
        } catch (IOException e) {
            System.out.println("IOException: " + e.getMessage());
            throw new IOException("Failed to write command.");
        }
    }
}
