/*
 * Holds the gateway pinger settings: a config header, flags, a count of routes in use, and a fixed
 * table of MAX_GATEWAYS routes. Routes are appended with addRoute. The record always carries all
 * four route slots, and empty slots are written as default routes.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GBPinger implements RMCSerializable {

  /** config header (contains version, class ID and length)  */
  public ConfigHdr cfgHdr = new ConfigHdr();


  public int lFlags;

  public static final int FLG_PINGER_ENABLED =		    0x00000001;
  public static final int FLG_PINGER_ONLY_IF_PRIMARY_DOWN 	= 0x00000002;
  public static final int FLG_PINGER_EMAIL_STATE_CHANGES =	0x00000004;

  public int iNum;


  public static final int MAX_GATEWAYS = 4;
  public final GBPingerRoute[] pList = new GBPingerRoute[MAX_GATEWAYS];

  public GBPinger() {
  }

  /**
   * Fills slots from the front and returns false once iNum reaches MAX_GATEWAYS. After readObject,
   * iNum comes from the stream, so with a read count of 2 the next add overwrites pList[2].
   */
  public boolean addRoute(GBPingerRoute route2add) {
    if (this.iNum >= MAX_GATEWAYS) return false;

    this.pList[this.iNum] = route2add;
    iNum++;

    return true;

  }

  public void readObject(InputStream is) throws IOException {
    RMCDataInputStream rmcIn = new RMCDataInputStream(is);
    this.cfgHdr.readObject(rmcIn);
    this.lFlags = rmcIn.readHFInt();
    // The count is stored as read. Route slots are read separately below.
    this.iNum = rmcIn.readHFInt();

    // All MAX_GATEWAYS slots are read whatever iNum says, because the record always holds four
    // route entries.
    for (int i = 0; i < pList.length; i++) {
      this.pList[ i ] = new GBPingerRoute();
      this.pList[ i ].readObject(rmcIn);
    }
  }

  public void writeObject(OutputStream os) throws IOException {
    if (Constants.DEBUG) System.out.println("Writing Gateway Selector...");
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    this.cfgHdr.writeObject(rmcOut);

    rmcOut.writeHFInt(this.lFlags);
    rmcOut.writeHFInt(this.iNum);

    // A null slot is written as a freshly built route, so the record still holds four entries of
    // equal layout.
    GBPingerRoute emptyRoute = new GBPingerRoute();

    for (int i = 0; i < this.pList.length; i++) {
      if (this.pList[ i ] != null)
        this.pList[ i ].writeObject(rmcOut);
      else
        emptyRoute.writeObject( rmcOut );
    }
    rmcOut.flush();
    if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcOut.size());
    if (Constants.DEBUG) System.out.println("Finished Writing Gateway Selector.");
  }

}
