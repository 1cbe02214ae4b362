package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class GFXIPFilterDefault implements RMCSerializable {

  //
  // Define the interface flags
  //
  public static final int FLT_ALL = 1;   // filter all packets
  /**
   * Each flag is a separate bit, so several can be OR-ed together into uEnable.
   */
  public static final int FLT_LOCAL_DNS = 2;   // filter DNS queries
  public static final int FLT_LOCAL_FTP = 4;   // filter FTP access
  public static final int FLT_LOCAL_WWW = 8; // filter HTTP access

  public short uEnable;  // Filtering rules enabled (see FLT_ defines)
  public short uNotUsed;  // Not used

  // Network address of external interface.
  public InetAddress addr;  // in_addr
  // Mask of external interface.
  public InetAddress addrMask;

  // Name of external interface.
  public char[] szIfaceExt = new char[12];
  // Name of DMZ interface/0-reserved if no zone.
  public char[] szIfaceDMZ = new char[12];

  /**
   * Both addresses are numeric literals, so getByName parses them without a DNS lookup. If it
   * still throws, the empty catch leaves the field null.
   */
  public GFXIPFilterDefault() {
    try {
      addr = InetAddress.getByName("0.0.0.0"); // inet_addr
      addrMask = InetAddress.getByName("0.0.0.0"); // inet_addr
    } catch (UnknownHostException ex) {
    }
  }

  public void readObject(InputStream in) throws IOException {
  }

  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    dout.flush();
  }

}
