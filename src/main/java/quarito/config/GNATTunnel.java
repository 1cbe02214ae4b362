/*
 * Describes a tunnel between two address/port endpoints with protocol, flags and traffic shaper
 * settings. Instances sort by protocol, then source, then destination, reusing the ordering of
 * GNATAddress. Serialization writes description, protocol as an aligned short, both endpoints,
 * flags, shaper name and weight, and readObject consumes the same sequence, so any added field
 * must go into both methods at the same place.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// struct vpn_tnl_t
public class GNATTunnel implements RMCSerializable, Comparable {

  // Wildcard value for uProto
  public final static short FLG_PROTO_ALL = 0x00FF;

  /**
   * Bits for uFlags that combine, for example 0x00000003 sets both HIDE_SOURCE and
   * IMPLICIT_FILTER.
   */
  public final static int FLG_TUNNEL_HIDE_SOURCE = 0x00000001;
  public final static int FLG_TUNNEL_IMPLICIT_FILTER = 0x00000002;
  public final static int FLG_REQUIRE_AUTH = 0x00000004;
  public final static int FLG_DISABLED = 0x00000008;

  // UTF8 description of tunnel
  public final static int SIZE_DESCRIPTION = 160;
  public String szDescription = "";
  // Tunnel protocol (FLG_PROTO_ALL)
  public short uProto;
  // Tunnel source
  public GNATAddress from;
  // Tunnel destination
  public GNATAddress to;
  // Flags (FLG_ bits (TUNNEL_))
  public int uFlags;
  // Name of Traffic Shaper
  public final static int SIZE_OBJ_NAME = 40;
  // UTF8 - scheduler name
  public String szTrafficShaper = "";
  // Traffic shaper weight
  public int uWeight;

  public GNATTunnel() {
    from = new GNATAddress();
    to = new GNATAddress();
  }

  /**
   * Null or other types compare as equal. The short protocols are widened to int before
   * subtracting, so TCP 6 against UDP 17 gives -11 with no overflow; equal protocols fall through
   * to the endpoints.
   */
  public int compareTo(Object o) {
    if (o == null) {
      return 0;
    }
    if (o instanceof GNATTunnel) {
      final GNATTunnel t = (GNATTunnel) o;
      if (uProto - t.uProto != 0) {
        return uProto - t.uProto;
      }
      int r = from.compareTo(t.from);
      if (r==0) {
        r = to.compareTo(t.to);
      }
      return r;
    }
    return 0;
  }

  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    szDescription = din.readString(SIZE_DESCRIPTION);
    uProto = din.readHFAlignedShort();
    from.readObject(din);
    to.readObject(din);
    uFlags = din.readHFInt();
    szTrafficShaper = din.readString(SIZE_OBJ_NAME);
    uWeight = din.readHFInt();
  }

  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    dout.writeBytes(szDescription, SIZE_DESCRIPTION, true);
    dout.writeHFAlignedShort(uProto);
    from.writeObject(dout);
    to.writeObject(dout);
    dout.writeHFInt(uFlags);
    dout.writeBytes(szTrafficShaper, SIZE_OBJ_NAME, true);
    dout.writeHFInt(uWeight);
    dout.flush();
  }

}
