package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// struct _gnat_ha_t
public class GNATHA implements RMCSerializable {

  public ConfigHdr cfgHdr = new ConfigHdr();

  //Virtual router ID and ip

  public int wVRID;

  //Priority to use to win election
  public int wPriority;

  //Enable/disable option
  public int lFlags;
  //// Flags
  // Is high availability enabled?
  public static final int FLG_HA_ENABLED = 0x00000001;
  // Email state changes.
  public static final int FLG_HA_EMAIL_STATE_CHANGES = 0x00000002;
  //  Number of interfaces that are in use (check use bit)
  public int iNumIfaces;
  // Number of reserved interfaces.
  public static final int NUM_RESERVED_IFACES = 20;
  // Interface configurations
  public final GNATHAIface[] ifaces = new GNATHAIface[NUM_RESERVED_IFACES];


  /**
   * All NUM_RESERVED_IFACES slots are read whatever iNumIfaces says. Each slot gets a new
   * GNATHAIface, replacing any earlier one.
   */
  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    cfgHdr.readObject(din);
    wVRID = din.readHFShort();
    wPriority = din.readHFShort();
    lFlags = din.readHFInt();
    iNumIfaces = din.readHFInt();
    
    for (int i=0; i<ifaces.length; i++) {
      ifaces[i] = new GNATHAIface();
      ifaces[i].readObject(din);
    }

  }

  public void writeObject(OutputStream out) throws IOException {
    if (Constants.DEBUG) System.out.println("Writing High Availability...");
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    cfgHdr.writeObject(dout);
    
    // Header, VRID, priority, flags and count must keep the order that readObject expects.
    dout.writeHFShort(wVRID);
    dout.writeHFShort(wPriority);
    dout.writeHFInt(lFlags);
    dout.writeHFInt(iNumIfaces);
    
    // One blank interface is reused for every null slot, so exactly 20 entries are always written
    // and the layout matches readObject.
    GNATHAIface haIface = new GNATHAIface();
    for (int i = 0; i < ifaces.length; i++) {
      if (ifaces[i] != null) {
        ifaces[i].writeObject(dout);
      }else{
        haIface.writeObject(dout);
      }
    }

    dout.flush();
    if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + dout.size());
    if (Constants.DEBUG) System.out.println("Finished Writing High Availability.");
  }

}
