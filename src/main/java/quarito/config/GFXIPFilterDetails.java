package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXIPFilterDetails implements RMCSerializable {

  public static final int SIZE_OBJ_NAME = 40;

  //
  // Define protocols
  //
  public final static byte IP_PROTO_ICMP = 1;
  public final static byte IP_PROTO_TCP = 6;
  public final static byte IP_PROTO_UDP = 17;
  /**
   * As a Java byte, 0xFF is -1. Compare byProto against this constant, never against the int 255.
   */
  public final static byte IP_PROTO_UNIVERSAL = (byte) 0xFF;


  //
  // Define masks for the uFlags_IP fields
  //
  // FIN - no more data from sender.
  public final static short TH_FIN = 0x0001;
  // SYN - synchronize sequence numbers.
  public final static short TH_SYN = 0x0002;
  // RST - reset the connection.
  public final static short TH_RST = 0x0004;
  // PUSH - push function.
  public final static short TH_PUSH = 0x0008;
  // ACK - acknowledgement field significant.
  public final static short TH_ACK = 0x0010;
  // URG - urgent pointer.
  public final static short TH_URG = 0x0020;
  /**
   * FIN|SYN|RST|ACK|URG gives 0x0037. TH_PUSH (0x0008) is not part of this mask.
   */
  public final static short TH_FLAGS = TH_FIN | TH_SYN | TH_RST | TH_ACK | TH_URG;

  //
  // Filter defines
  //
  public final static int IP_FILTER_FLAGS = 0x00000001;   //Filter is active and will be applied
  public final static int IP_FILTER_ACCEPT = 0x00000002;   //Packets matching filter will be accepted
  public final static int IP_FILTER_DONT_LOG = 0x00000004;   //Packets matching filter will not be logged
  public final static int IP_FILTER_LOG = 0x00000008;   //Packets matching filter will be logged
  public final static int IP_FILTER_ALARM = 0x00000010;   //Packets matching filter will cause an alarm
  public final static int IP_FILTER_STOP_IFACE = 0x00000020;   //Cancel rule if interface is stopped
  public final static int IP_FILTER_TIME = 0x00000040;   //Filter is time dependent
  public final static int IP_FILTER_ACTIVE = 0x00000080;   //Filter is currently active (time dependent)
  public final static int IP_FILTER_PAGER = 0x00000100;   //Send pager message
  public final static int IP_FILTER_SNMP_TRAP = 0x00000200;   //Send SNMP trap
  public final static int IP_FILTER_GEN_ICMP = 0x00000400;   //Generate ICMP on filter
  public final static int IP_FILTER_BCAST = 0x00000800;   //Test for broadcast across an interface
  public final static int IP_FILTER_REQUIRE_AUTH = 0x00001000;   //Require a login to use filter
  public final static int IP_FILTER_DISABLED = 0x00008000;   //Filter is disabled
  public final static int IP_FILTER_EMAIL = 0x00010000;   //Send email message

  public final static int IP_FILTER_COAL_SRC_ADDR = 0x00100000;   //Coalesce based on source IP address
  public final static int IP_FILTER_COAL_SRC_PORT = 0x00200000;   //Coalesce based on source port
  public final static int IP_FILTER_COAL_DST_ADDR = 0x00400000;   //Coalesce based on destination IP address
  public final static int IP_FILTER_COAL_DST_PORT = 0x00800000;   //Coalesce based on destination port

  /**
   * Legal bits are 0x1 through 0x1000, plus 0x8000, 0x10000 and 0xF00000. Bits 0x2000, 0x4000 and
   * 0xE0000 fall outside this mask.
   */
  public final static int IP_FILTER_FLAG_BITS = 0x00F19FFF;  //The legal bits for uFlags

  // service configuration rules
  public GFXIPFilterHost srcHost; // Source host
  public GFXIPFilterHost dstHost; // Destination host

  public byte byProto;        // see IP_PROTO_
  public byte uPrio;         // uPrio of this filter
  public short uFlagsIp;      // see TH_
  public int uFlags;         // see IP_FILTER flags above.

  // Interface the flowed through 
  public String szIface = "";     // Interface name
  public GFXIPFilterIface iface;              //Interface index

  /**
   * The array length of 7 fixes how many time slots every record reads and writes.
   */
  public final GFXIPFilterTime[] time = new GFXIPFilterTime[7];

  /**
   * readObject fills the nested objects in place and does not replace them, so all of them must
   * exist before a read.
   */
  public GFXIPFilterDetails() {
    srcHost = new GFXIPFilterHost();
    dstHost = new GFXIPFilterHost();
    iface = new GFXIPFilterIface();
    for (int i = 0; i < time.length; i++) {
      time[i] = new GFXIPFilterTime();
    }
  }

  /**
   * Field order must match writeObject exactly, or every later field is misread.
   */
  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    srcHost.readObject(din);
    dstHost.readObject(din);
    byProto = din.readByte();
    uPrio = din.readByte();
    uFlagsIp = din.readHFShort();
    uFlags = din.readHFInt();
    // The interface name is a fixed SIZE_OBJ_NAME-byte field on both read and write.
    szIface = din.readString(SIZE_OBJ_NAME);
    iface.readObject(din);
    for (int i = 0; i < time.length; i++) {
      time[i].readObject(din);
    }
    // The record ends with two padding bytes. Consuming them leaves the stream at the start of the
    // next record.
    byte[] pad = new byte[2];
    din.readFully(pad);
  }

  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    srcHost.writeObject(dout);
    dstHost.writeObject(dout);
    dout.writeByte(byProto);
    dout.writeByte(uPrio);
    dout.writeHFShort(uFlagsIp);
    dout.writeHFInt(uFlags);
    dout.writeBytes(szIface, SIZE_OBJ_NAME, true);
    iface.writeObject(dout);
    for (int i = 0; i < time.length; i++) {
      time[i].writeObject(dout);
    }
    // These two pad bytes mirror the two consumed in readObject.
    byte[] pad = new byte[2];
    dout.write(pad);
    dout.flush();
  }

}
