/*
 * Holds one route watched by the gateway pinger: status flags, a gateway address, a default route
 * and two beacon addresses. It reads and writes them as one record in that order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

public class GBPingerRoute implements RMCSerializable {

  public int lFlags;

  public static final int FLG_PINGER_OK =		    0x00000001;
  public static final int FLG_PINGER_ACTIVE =		    0x00000002;

  public GBLogicalAddress gateway = new GBLogicalAddress();

  /** default route  */
  public InetAddress inAddrDefault;

  /**
   * Exactly two beacon slots, and the record always carries both.
   */
  public final InetAddress[] inAddrBeacons = new InetAddress[2];

  public GBPingerRoute() {
  }



  public void readObject(InputStream is) throws IOException {
    RMCDataInputStream rmcIn = new RMCDataInputStream(is);
    this.lFlags	    = rmcIn.readHFInt();
    this.gateway.readObject(rmcIn);
    this.inAddrDefault	    = rmcIn.readInetAddress();
    for (int i = 0; i < this.inAddrBeacons.length; i++) {
      this.inAddrBeacons[ i ] = rmcIn.readInetAddress();
    }
  }

  public void writeObject(OutputStream os) throws IOException {
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    rmcOut.writeHFInt(this.lFlags);
    this.gateway.writeObject(rmcOut);
    // A missing default route is written as four zero bytes, so the address slot keeps its size in
    // the record.
    if (inAddrDefault != null) {
      rmcOut.write(inAddrDefault.getAddress() );
    } else {
      byte[] emptyIP = new byte[4];
      rmcOut.write(emptyIP);
    }
    // Each null beacon gets four zero bytes, so both beacon slots are always present in the
    // record.
    for (int i = 0; i < this.inAddrBeacons.length; i++) {
      if (inAddrBeacons[ i ] != null) {
        rmcOut.write(inAddrBeacons[ i].getAddress() );
      } else {
        byte[] emptyIP = new byte[4];
        rmcOut.write(emptyIP);
      }
    }
    rmcOut.flush();
  }

}
