package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fixed-layout record. readObject and writeObject must list the same fields in the same order with
 * the same widths. Otherwise every later field, and every later object in the stream, is misread.
 */
public class GBObjVPN implements RMCSerializable {

  public static final int SIZE_OBJ_NAME = 40;
  public static final int SIZE_DESCRPTION = 160;
  /** VPN Object Lifetime */
  public static final int OBJ_VPN_LIFETIME_PHASE1 = 90;
  public static final int OBJ_VPN_LIFETIME_PHASE2 = 60;
  /** Dynamic/Anonymous VPN Object Name  */
  public static final String OBJ_VPN_ANONYMOUS_NAME = "<DYNAMIC>";

  /**
   * A new object is anonymous until readObject overwrites the name.
   */
  public String szName = OBJ_VPN_ANONYMOUS_NAME;
  public String szDescription = "";
  public int uFlags = 0;

  /** VPN Object Disabled?  */
  public static final int FLG_OBJ_VPN_DISABLED                  = 0x00000001;
  /** Use Aggressive mode in IKE Phase 1 Negotiation */
  public static final int FLG_OBJ_VPN_IKE_AGGRESSIVE           = 0x00000002;
  /** Mobile user authentication required */
  public static final int FLG_OBJ_VPN_MOBILE_AUTH_REQUIRED     = 0x00000004;
  /** A dynamic Gateway requires a gateway address and (for policy based) a peer network address */
  public static final int FLG_OBJ_VPN_FORCE_DYNAMIC_GATEWAY    = 0x00000008;
  /** Identity payload is to be sent an an Address. */
  public static final int FLG_OBJ_VPN_IDENT_ADDR               = 0x00000010;
  /** Identity Payload is to be sent as a Fully Qualified Domain Name.  */
  public static final int FLG_OBJ_VPN_IDENT_FQDN               = 0x00000020;
  /** Identity payload is sent as User FQDN (for example: <user@host.example>)  */
  public static final int FLG_OBJ_VPN_IDENT_UFQDN              = 0x00000040;
  /** Local ID to be compared against a User FQDN sent by the remote host. */
  public static final int FLG_OBJ_VPN_DYNAMIC_GATEWAY           = 0x00100000;

  /**
   * Mask over the three identity payload types. Extract the chosen one with (uFlags &
   * FLG_OBJ_VPN_IDENT).
   */
  public static final int FLG_OBJ_VPN_IDENT =
      (   FLG_OBJ_VPN_IDENT_ADDR
        | FLG_OBJ_VPN_IDENT_FQDN
        | FLG_OBJ_VPN_IDENT_UFQDN);


  // for GROUP, this is local subnet
  public GBLogicalAddress localNetwork = new GBLogicalAddress();

  // Attached Gateway (for local group)
  // Empty string for no gateway (exit interface field)
  public String szGatewayName = "";


  public static final int SIZE_IDENTITY   = 128;
  public String szIdentity = "";

  public GBVPNEncryption phase1 = new GBVPNEncryption();
  public GBVPNEncryption phase2 = new GBVPNEncryption();

  public GBObjVPN() {
  }

  public void readObject(InputStream is) throws IOException {
    RMCDataInputStream rmcIn = new RMCDataInputStream(is);
    // Each string uses the same SIZE_ constant here and in writeObject. Changing one side alone
    // shifts all fields after it.
    this.szName         = rmcIn.readString(SIZE_OBJ_NAME);
    this.szDescription  = rmcIn.readString(SIZE_DESCRPTION);
    this.uFlags         = rmcIn.readHFInt();

    this.localNetwork.readObject(rmcIn);
    this.szGatewayName  = rmcIn.readString(SIZE_OBJ_NAME);

    this.szIdentity     = rmcIn.readString(SIZE_IDENTITY);

    // Phase 1 settings come before phase 2 on the wire. Swapping these two calls swaps the
    // negotiated settings.
    this.phase1.readObject(rmcIn);
    this.phase2.readObject(rmcIn);
  }

  public void writeObject(OutputStream os) throws IOException {
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    rmcOut.writeBytes(this.szName, SIZE_OBJ_NAME, true);
    rmcOut.writeBytes(this.szDescription, SIZE_DESCRPTION, true);
    rmcOut.writeHFInt(this.uFlags);

    this.localNetwork.writeObject(rmcOut);
    rmcOut.writeBytes(this.szGatewayName, SIZE_OBJ_NAME, true);

    rmcOut.writeBytes(this.szIdentity, SIZE_IDENTITY, true);

    this.phase1.writeObject(rmcOut);
    this.phase2.writeObject(rmcOut);

    // The wrapper stream is dropped on return, so flush makes sure its bytes have reached os.
    rmcOut.flush();
  }


}
