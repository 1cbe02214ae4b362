/*
 * Holds one PPP dial or tunnel link setup and moves it to and from the binary config stream as one
 * fixed-layout record. Strings go out at fixed widths, the two GBObjectIP addresses and the PPTP
 * server address are nested records, and readObject takes the fields in exactly the order
 * writeObject emits them. Most link options are packed as bits in uFlags, and debug options are
 * packed separately in uDebug.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GBPPP implements RMCSerializable {

  /** Description for this PPP entry     */
  public static final int SIZE_DESCRIPTION	= 160;
  public String szDescription = "";

  public int uFlags;

  public static final int FLG_PPP_TYPE_ON_DEMAND        = 0x00000001;
  public static final int FLG_PPP_TYPE_ON_ENABLE        = 0x00000002;
  public static final int FLG_PPP_TYPE_DEDICATED        = 0x00000004;
  public static final int FLG_PPP_TYPE_INTERACTIVE      = 0x00000008;
  /**
   * Mask covering all four connection-type bits. Test or clear them together through (uFlags &
   * FLG_PPP_TYPE).
   */
  public static final int FLG_PPP_TYPE = (
          FLG_PPP_TYPE_DEDICATED
        | FLG_PPP_TYPE_INTERACTIVE
        | FLG_PPP_TYPE_ON_DEMAND
        | FLG_PPP_TYPE_ON_ENABLE );


  public static final int FLG_PPP_PARITY_EVEN = 0x00000010;
  public static final int FLG_PPP_PARITY_ODD = 0x00000020;
  /* Parity (0=none) */
  public static final int FLG_PPP_PARITY  =   FLG_PPP_PARITY_ODD
                                            | FLG_PPP_PARITY_EVEN;

  /* Authentication */
  public static final int FLG_PPP_AUTH_CHAP  = 0x00000040;
  public static final int FLG_PPP_AUTH_PAP  = 0x00000080;
  /**
   * Mask covering both authentication bits, so CHAP and PAP can be cleared or tested together.
   */
  public static final int FLG_PPP_AUTH = FLG_PPP_AUTH_CHAP | FLG_PPP_AUTH_PAP;

  /* RTS, CTS HW flow control */
  public static final int FLG_PPP_RTSCTS =   0x00000100;


  /* use VAN jacobsen encapsulation */
  public static final int FLG_PPP_CMP_LOC_VANJ =   0x00001000;
  public static final int FLG_PPP_CMP_REM_VANJ      = 0x00002000;
  /* use predictor 1 compression */
  public static final int FLG_PPP_CMP_LOC_PRED1 =   0x00004000;
  public static final int FLG_PPP_CMP_REM_PRED1     = 0x00008000;

/*   These flags have Reverse sense!                        */
  public static final int FLG_PPP_LCP_LOC_ACF       = 0x00010000;
  public static final int FLG_PPP_LCP_REM_ACF       = 0x00020000;
  public static final int FLG_PPP_LCP_LOC_LQR       = 0x00040000;
  public static final int FLG_PPP_LCP_REM_LQR       = 0x00080000;
  public static final int FLG_PPP_LCP_LOC_PROTO     = 0x00100000;
  public static final int FLG_PPP_LCP_REM_PROTO     = 0x00200000;
  /**
   * Mask covering all six LCP option bits.
   */
  public static final int FLG_PPP_LCP = (   FLG_PPP_LCP_LOC_ACF   |
                                            FLG_PPP_LCP_REM_ACF   |
                                            FLG_PPP_LCP_LOC_LQR   |
                                            FLG_PPP_LCP_REM_LQR   |
                                            FLG_PPP_LCP_LOC_PROTO |
                                            FLG_PPP_LCP_REM_PROTO  );
   public static final int FLG_PPP_TRANSPORT_PPPOE		= 0x02000000;
   public static final int FLG_PPP_TRANSPORT_PPTP		= 0x04000000;
   /**
    * Mask covering both transport bits. With neither bit set, no PPPoE or PPTP transport is
    * selected.
    */
   public static final int FLG_PPP_TRANSPORT = (  FLG_PPP_TRANSPORT_PPTP
                                                | FLG_PPP_TRANSPORT_PPPOE);

  /* This procedure controls how the two ISDN B channels are bonded. */
  public static final int FLG_PPP_ISDN_DONT_BOND_CHANNELS =   0x10000000;

  /* Controls the type of ISDN switch */
  public static final int FLG_PPP_ISDN_SW_TYPE_NI_1 =   0x20000000;
/**
 * The ISDN switch types are codes in a 3-bit field at bits 29 to 31, not independent bits. NI_1 is
 * 1, DMS_100 is 2, 5ESS_P2P is 3 and 5ESS_MP is 4, each shifted left by 29.
 */
public static final int FLG_PPP_ISDN_SW_TYPE_DMS_100= 0x40000000;
public static final int FLG_PPP_ISDN_SW_TYPE_5ESS_P2P  =0x60000000;
public static final int FLG_PPP_ISDN_SW_TYPE_5ESS_MP  =0x80000000;


/**
 * Mask for the switch-type field. Compare (uFlags & FLG_PPP_ISDN_SW_TYPE) with == against a code.
 * A bit test such as (uFlags & NI_1) != 0 would also match 5ESS_P2P, since 0x60000000 contains
 * 0x20000000. The mask is a negative int, so shift the field down with >>>.
 */
public static final int FLG_PPP_ISDN_SW_TYPE = 0xE0000000;

  /**
   * Debug options live in this separate bitmask, and its bit values overlap the low bits of
   * uFlags, so never mix the two sets of constants.
   */
  public int uDebug;

  /* Flags */
  public static final int FLG_PPP_DBG_PHASE     = 0x00000001;
  public static final int FLG_PPP_DBG_CHAT      = 0x00000002;
  public static final int FLG_PPP_DBG_LQM  = 0x00000004;
  public static final int FLG_PPP_DBG_LCP   = 0x00000008;
  public static final int FLG_PPP_DBG_TCP  = 0x00000010;
  public static final int FLG_PPP_DBG_HDLC  = 0x00000020;
  public static final int FLG_PPP_DBG_ASYNC = 0x00000040;

  public static final int FLG_PPP_DBG_PHYSICAL  = 0x00000080;
  public static final int FLG_PPP_DBG_DEBUG = 0x00000100;
  public static final int FLG_PPP_DBG_DETAILED = 0x00000200;

  /**
   * Java bytes are signed, so a port value above 127 reads back negative. Use (uPort & 0xFF) for
   * the unsigned value.
   */
  public byte uPort;

  /**
   * Like uPort, this is a signed byte on the Java side.
   */
  public byte uRetries;

  public short uTimeBetweenRetries;

  public int uTimeout;

  /** ignored on sync devices otherwise: one of
    9600,19200,38400,57600,115200
  */
  public int uSpeed;


  /** Telephone number used to call provider  */
  public static final int SIZE_PHONE		        = 40;
  public String szPhone = "";

  /**
   * Each address is a nested GBObjectIP record holding flags and two four-byte addresses.
   */
  public GBObjectIP addrLocal = new GBObjectIP();
  public GBObjectIP addrRemote = new GBObjectIP();

  /** Providers login username */
  public static final int SIZE_LOGIN			= 52;
  public String szLoginName = "";

  public static final int SIZE_PASSWORD		= 52;
  public String szLoginPasswd = "";

  /** optional authentication username  */
  public static final int SIZE_AUTH			= 52;
  public String szAuthName = "";

  /**
   * The auth password is stored at SIZE_PASSWORD width on both read and write, since there is no
   * separate size for it.
   */
  public String szAuthPasswd = "";

  /** MTU (negotiated) 0 = use default */
  public int lMTU;

  /** PPPoE: when talking to multiple PPPoE
                    concentrators  */
  public static final int SIZE_NIC_NAME	   = 20;
  public String szNICname = "";

  public static final int SIZE_PROVIDER	     = 52;
  public String szProvider = "";

  /** side effect of selecting iface1 or iface2 */
  public String szIface = "";

  public GBLogicalAddress addrPPTPserver = new GBLogicalAddress();


  public GBPPP() {
  }

  /**
   * Every field comes in the exact order and width writeObject uses. Adding, moving or resizing
   * one field means changing both methods to match.
   */
  public void readObject(InputStream is) throws IOException {
    RMCDataInputStream rmcIn = new RMCDataInputStream(is);

    this.szDescription = rmcIn.readString(SIZE_DESCRIPTION);
    this.uFlags	= rmcIn.readHFInt();
    this.uDebug	    = rmcIn.readHFInt();
    this.uPort	    = rmcIn.readByte();
    this.uRetries	    = rmcIn.readByte();
    this.uTimeBetweenRetries	    = rmcIn.readHFShort();

    this.uTimeout	    = rmcIn.readHFInt();
    this.uSpeed	    = rmcIn.readHFInt();
    this.szPhone	    = rmcIn.readString(SIZE_PHONE);

    this.addrLocal.readObject(rmcIn);
    this.addrRemote.readObject(rmcIn);

    this.szLoginName 	= rmcIn.readString(SIZE_LOGIN);
    this.szLoginPasswd 	= rmcIn.readString(SIZE_PASSWORD);
    this.szAuthName	= rmcIn.readString(SIZE_AUTH);
    this.szAuthPasswd	= rmcIn.readString(SIZE_PASSWORD);
    this.lMTU		= rmcIn.readHFInt();
    this.szNICname	= rmcIn.readString(SIZE_NIC_NAME);
    this.szProvider	= rmcIn.readString(SIZE_PROVIDER);



    // The interface name shares the SIZE_NIC_NAME width with szNICname.
    this.szIface	    = rmcIn.readString(SIZE_NIC_NAME);
    this.addrPPTPserver.readObject(rmcIn);
  }

  public void writeObject(OutputStream os) throws IOException {
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    rmcOut.writeBytes(this.szDescription, SIZE_DESCRIPTION, true);
    rmcOut.writeHFInt(this.uFlags);
    rmcOut.writeHFInt(this.uDebug);
    rmcOut.writeByte(this.uPort);
    rmcOut.writeByte(this.uRetries);
    rmcOut.writeHFShort(this.uTimeBetweenRetries);
    rmcOut.writeHFInt(this.uTimeout);
    rmcOut.writeHFInt(this.uSpeed);
    rmcOut.writeBytes(this.szPhone, SIZE_PHONE, true);

    this.addrLocal.writeObject(rmcOut);
    this.addrRemote.writeObject(rmcOut);

    rmcOut.writeBytes(this.szLoginName, SIZE_LOGIN, true);
    rmcOut.writeBytes(this.szLoginPasswd, SIZE_PASSWORD, true);
    rmcOut.writeBytes(this.szAuthName, SIZE_AUTH, true);
    rmcOut.writeBytes(this.szAuthPasswd, SIZE_PASSWORD, true);
    rmcOut.writeHFInt(this.lMTU);
    rmcOut.writeBytes(this.szNICname, SIZE_NIC_NAME, true);
    rmcOut.writeBytes(this.szProvider, SIZE_PROVIDER, true);

    rmcOut.writeBytes(this.szIface, SIZE_NIC_NAME, true);
    this.addrPPTPserver.writeObject(rmcOut);

    rmcOut.flush();
  }


}
