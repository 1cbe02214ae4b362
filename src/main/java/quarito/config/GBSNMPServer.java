/*
 * Holds the SNMP agent settings: a config header, option flags, and fixed-width contact, location,
 * community and version 3 credential strings. It reads and writes them as one record in that
 * order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GBSNMPServer implements RMCSerializable {

  /** config header (contains version, class ID and length)  */
  public ConfigHdr cfgHdr = new ConfigHdr();

  public static final int SIZE_CONTACT_INFO = 60;
  public static final int SIZE_LOCATION = 60;
  public static final int SIZE_COMMUNITY = 60;
  /**
   * The version 3 user name is stored at 20 bytes, while every other string here takes 60.
   */
  public static final int SIZE_USER = 20;
  public static final int SIZE_PASSWORD = 60;

  /** SNMP option flags  */
  public int lFlags;
  /**
   * Bits of lFlags. ENABLE, V2_ENABLE and V3_ENABLE are separate switches. AUTH_PRIV and
   * AUTH_NO_PRIV select the version 3 security level.
   */
  public static final int FLG_SNMP_ENABLE = 0x1;
  public static final int FLG_SNMP_V2_ENABLE = 0x2;
  public static final int FLG_SNMP_V3_ENABLE = 0x4;
  public static final int FLG_SNMP_V3_AUTH_PRIV = 0x10;
  public static final int FLG_SNMP_V3_AUTH_NO_PRIV = 0x20;

  public String szContactInfo = "";
  public String szLocation = "";
  public String szCommunity = "";
  public String szV3user = "";
  public String szV3password = "";

  public GBSNMPServer() {
  }

  /**
   * Strings are read in the same order and widths writeObject writes them, right after the header
   * and flags.
   */
  public void readObject(InputStream is) throws IOException {
    RMCDataInputStream rmcIn = new RMCDataInputStream(is);
    this.cfgHdr.readObject(rmcIn);
    this.lFlags = rmcIn.readHFInt();
    this.szContactInfo = rmcIn.readString(SIZE_CONTACT_INFO);
    this.szLocation = rmcIn.readString(SIZE_LOCATION);
    this.szCommunity= rmcIn.readString(SIZE_COMMUNITY);
    this.szV3user = rmcIn.readString(SIZE_USER);
    this.szV3password = rmcIn.readString(SIZE_PASSWORD);
  }

  public void writeObject(OutputStream os) throws IOException {
    if (Constants.DEBUG) System.out.println("Writing SNMP...");
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    this.cfgHdr.writeObject(rmcOut);

    rmcOut.writeHFInt(this.lFlags);
    rmcOut.writeBytes(this.szContactInfo, SIZE_CONTACT_INFO, true);
    rmcOut.writeBytes(this.szLocation, SIZE_LOCATION, true);
    rmcOut.writeBytes(this.szCommunity, SIZE_COMMUNITY, true);
    rmcOut.writeBytes(this.szV3user, SIZE_USER, true);
    rmcOut.writeBytes(this.szV3password, SIZE_PASSWORD, true);

    rmcOut.flush();
    if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcOut.size());
    if (Constants.DEBUG) System.out.println("Finished Writing SNMP.");
  }
}
