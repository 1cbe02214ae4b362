/*
 * Pairs a logical address with a port, serializing the address then the port as an aligned short,
 * and orders instances by address and then port.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GNATAddress implements RMCSerializable, Comparable {

  public GBLogicalAddress addr = new GBLogicalAddress();   // IP address. Host order is assumed
  public int uPort = 0;       // Port number. Host order is assumed

  /**
   * Null or non-GNATAddress arguments compare as equal. Ports read from the stream are unsigned
   * 16-bit values, so the difference cannot overflow; port 80 against 443 gives -363.
   */
  public int compareTo(Object o) {
    if (o == null) {
      return 0;
    }
    if (o instanceof GNATAddress) {
      final GNATAddress a = (GNATAddress) o;
      int r = addr.compareTo(a.addr);
      if (r==0) {
        return uPort - a.uPort;
      }
      return r;
    }
    return 0;
  }

  public void readObject(InputStream in) throws IOException {
    final RMCDataInputStream din = new RMCDataInputStream(in);
    addr.readObject(din);
    uPort = din.readAlignedUnsignedShort();
  }

  public void writeObject(OutputStream out) throws IOException {
    final RMCDataOutputStream dout = new RMCDataOutputStream(out);
    addr.writeObject(dout);
    dout.writeAlignedShort(uPort);
    dout.flush();
  }

}
