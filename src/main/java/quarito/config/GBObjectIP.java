/*
 * Holds an IP object that is a single host, a begin/end range, or an address with a netmask,
 * chosen by uFlags. It can be built from CIDR text or from two address strings, ordered by address
 * for sorting, and serialized as flags followed by two address slots. compareTo treats addresses
 * as unsigned numbers, and writeObject pads absent addresses so the record keeps its layout.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;
import quarito.tools.IPTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class GBObjectIP implements RMCSerializable, Comparable {

  /** Objects are 12 bytes in size.  */
  public static final int SERIALIZED_SIZE = 12;

  /** Flags signifying what type of IP Object this is
   *  and how it is treated.
   */
  public int uFlags = 0;

  public static final int FLG_OBJ_IP_RANGE = 0x0001;
  public static final int FLG_OBJ_IP_NETMASK = 0x0002;
  public static final int FLG_OBJ_IP_HOST = 0x0004;


  public InetAddress inAddrBegin;
  public InetAddress inAddrEnd;

  public GBObjectIP() {
  }

  public GBObjectIP(String szCIDR) throws UnknownHostException {
    StringTokenizer stk = new StringTokenizer(szCIDR, "/");
    if (stk.countTokens() == 2) {
        this.inAddrBegin = InetAddress.getByName(stk.nextToken());
        int iCIDRnetMask = Integer.parseInt(stk.nextToken());
        int[] iNetMask = IPTools.getNetMask(iCIDRnetMask);
        this.inAddrEnd = InetAddress.getByName(IPTools.getIP(iNetMask));
        this.uFlags = FLG_OBJ_IP_NETMASK;
    } else {
        this.inAddrBegin = InetAddress.getByName(szCIDR);
        this.uFlags = FLG_OBJ_IP_HOST;
    }

  }

  /**
   * bIsRange decides whether szAddr2 is the last address of a range or a netmask. Both strings go
   * through InetAddress.getByName, which may do a name lookup when they are not literal addresses.
   */
  public GBObjectIP(String szAddr1, String szAddr2, boolean bIsRange)
  throws UnknownHostException {
    this.inAddrBegin = InetAddress.getByName(szAddr1);
      this.inAddrEnd = InetAddress.getByName(szAddr2);
      if (bIsRange) {
        this.uFlags = FLG_OBJ_IP_RANGE;
      } else {
          this.uFlags = FLG_OBJ_IP_NETMASK;
      }
  }

    /**
     * Orders by begin address, then by end address, and a null address sorts before any non-null
     * one. A null argument or one that is not a GBObjectIP compares as equal.
     */
    public int compareTo(Object obj) {
        if (obj == null) {
            return 0;
        }

        if (obj instanceof GBObjectIP) {

            GBObjectIP objIP = (GBObjectIP) obj;

            int iResult = 0;
            if ((this.inAddrBegin != null) && (objIP.inAddrBegin == null)) {
                return 1;
            }
            if ((this.inAddrBegin == null) && (objIP.inAddrBegin != null)) {
                return -1;
            }
            if ((this.inAddrBegin != null) && (objIP.inAddrBegin != null)) {
                iResult = new BigInteger(1, this.inAddrBegin.getAddress()).compareTo(new BigInteger(1, objIP.inAddrBegin.getAddress()));
            }

            // First addresses are the same
            if (iResult == 0) {
                if ((this.inAddrEnd == null) && (objIP.inAddrEnd == null)) {
                    return 0;
                }
                if ((this.inAddrEnd != null) && (objIP.inAddrEnd == null)) {
                    return 1;
                }
                if ((this.inAddrEnd == null) && (objIP.inAddrEnd != null)) {
                    return -1;
                }

                // Both end addresses are non-null here, because the three checks above return on
                // every case with a null.
                iResult = new BigInteger(1, this.inAddrEnd.getAddress()).compareTo(new BigInteger(1, objIP.inAddrEnd.getAddress()));

            }

            return iResult;
        }

        return 0;
    }

  public void readObject(InputStream is) throws IOException {

    RMCDataInputStream rmcIn = new RMCDataInputStream(is);

    // Fields are read as flags, begin, end, the same order writeObject uses.
    this.uFlags = rmcIn.readHFInt();
      this.inAddrBegin = rmcIn.readInetAddress();
    this.inAddrEnd = rmcIn.readInetAddress();
  }

  public void writeObject(OutputStream os) throws IOException {
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    rmcOut.writeHFInt(uFlags);
    // A null address is written as four zero bytes, so each address slot still takes four bytes in
    // the record.
    if (inAddrBegin != null) {
      rmcOut.write(inAddrBegin.getAddress() );
    } else {
      rmcOut.write( new byte[4]);
    }
    if ( inAddrEnd != null) {
      rmcOut.write(inAddrEnd.getAddress() );
    } else {
      rmcOut.write( new byte[4]);
    }
    rmcOut.flush();
  }
}
