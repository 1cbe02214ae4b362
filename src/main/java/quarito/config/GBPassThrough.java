/*
 * Holds one pass-through rule, a logical address plus an interface name and inbound flag, and
 * reads or writes it as one fixed record in the order address, interface, flags.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GBPassThrough implements RMCSerializable {

  public static final int SIZE_OBJ_NAME		        = 40;
  public GBLogicalAddress addr = new GBLogicalAddress();

  public String szIface = "";

  public int uFlags;

  /** Pass data INBOUND  */
  public static final int FLG_PASS_INBOUND 	=	0x1;

  public void readObject(InputStream is) throws IOException {
    RMCDataInputStream rmcIn = new RMCDataInputStream(is);
    this.addr.readObject(rmcIn);
    // The interface name is stored at the 40-byte SIZE_OBJ_NAME width in both directions.
    this.szIface	= rmcIn.readString(SIZE_OBJ_NAME);
    this.uFlags = rmcIn.readHFInt();
  }

  public void writeObject(OutputStream os) throws IOException {
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    this.addr.writeObject(rmcOut);
    rmcOut.writeBytes(this.szIface, SIZE_OBJ_NAME, true);
    rmcOut.writeHFInt(this.uFlags);
    rmcOut.flush();

  }
}
