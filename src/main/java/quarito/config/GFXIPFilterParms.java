package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXIPFilterParms implements RMCSerializable {

  //Configuration version
  public GFXAdmVersion version = new GFXAdmVersion();
  // see below
  public short uFlags;

  /**
   * These dump options are distinct powers of two, so any combination can be OR-ed into uFlags.
   */
  public final static short F_CFG_DUMP_PKTS_UDP = 1;// Dump 1st bytes of pkts. matching filter to file (IP)
  public final static short F_CFG_DUMP_PKTS_TCP = 2;// Dump 1st bytes of pkts. matching filter to file (IP)
  public final static short F_CFG_DUMP_PKTS_ICMP = 4;// Dump 1st bytes of pkts. matching filter to file (IP)
  public final static short F_CFG_DUMP_PKTS_ALL = 8;// Dump 1st bytes of pkts. matching filter to file (IP)
  public final static short F_CFG_DUMP_PKTS_RECEIVED = 16;// Dump 1st bytes of pkts. matching filter to file (IP)
  public final static short F_CFG_DUMP_PKTS_REJECTED = 32;// Dump 1st bytes of pkts. matching filter to file (IP)
  public final static short F_CFG_DUMP_PKTS_ACCEPTED = 64;// Dump 1st bytes of pkts. matching filter to file (IP)
  public final static short F_CFG_DUMP_PKTS_MATCHED = 128;// Dump 1st bytes of pkts. matching filter to file (IP)

  public short unUsed;


  public void readObject(InputStream in) throws IOException {
  }

  /**
   * The order is version, uFlags, then unUsed. unUsed is always written so the record keeps its
   * fixed layout.
   */
  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    version.writeObject(dout);
    dout.writeHFShort(uFlags);
    dout.writeHFShort(unUsed);
    dout.flush();
  }

}
