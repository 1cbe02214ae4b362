/*
 * Describes one high-availability interface: two fixed-width names, an IP object and a table of
 * HA_NUM_BEACONS beacon addresses, written and read in that same order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

// struct _gnat_ha_iface_t
public class GNATHAIface implements RMCSerializable {

  // the interface
  public String szName = "";  // Interface name
  // implicit filter interface name
  public String szIface = "";  // Interface name
  // interface IP address
  public GBObjectIP addr = new GBObjectIP();
  // Max number of beacons.
  public static final int HA_NUM_BEACONS = 3;
  // addresses of machines which must be accessible
  public final InetAddress[] inAddrBeacon = new InetAddress[HA_NUM_BEACONS];  // in_addr
  public static final int SIZE_OBJ_NAME = 40;

  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    szName = din.readString(SIZE_OBJ_NAME);
    szIface = din.readString(SIZE_OBJ_NAME);
    addr.readObject(din);
    for (int i = 0; i < inAddrBeacon.length; i++) {
      // Each slot is overwritten, so beacons from an earlier read do not survive.
      inAddrBeacon[i] = din.readInetAddress();
    }
  }

  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    dout.writeBytes(szName, SIZE_OBJ_NAME, true);
    dout.writeBytes(szIface, SIZE_OBJ_NAME, true);
    addr.writeObject(dout);
    for (int i = 0; i < inAddrBeacon.length; i++) {
      // An unset beacon is written as four zero bytes, keeping the beacon table the same length
      // whether or not every slot is filled.
      if (inAddrBeacon[i] != null) {
        dout.write(inAddrBeacon[i].getAddress());
      }else{
        dout.write(new byte[4]);
      }
    }
    dout.flush();
  }

}
