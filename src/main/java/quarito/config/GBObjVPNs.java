/*
 * Keeps an ordered list of VPN objects and moves it to and from the binary config stream. The
 * stream holds a config header, an element count, a padding int, and then one GBObjVPN record per
 * element in list order. Reading clears the list first, so entries from an earlier load never
 * survive a reload.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class GBObjVPNs extends Vector implements RMCSerializable {

  public ConfigHdr cfgHdr = new ConfigHdr();


  public boolean addVPNObject(GBObjVPN obj2add) {
    return this.add(obj2add);
  }


  public GBObjVPN getVPNObject(int iIndex) {
    // The cast throws ClassCastException if something other than a GBObjVPN was put in through the
    // raw Vector methods.
    return (GBObjVPN)this.get(iIndex);
  }


  public GBObjVPNs() {
    super();
  }


  public void readObject(InputStream is) throws IOException {
    this.clear();

    RMCDataInputStream rmcIn = new RMCDataInputStream(is);
    this.cfgHdr.readObject(rmcIn);
    int iLength = rmcIn.readHFInt();
    if (Constants.DEBUG) System.out.println("VPN Objects length: " + iLength);
    // The second int is discarded unchecked. writeObject puts a zero here, so the count and this
    // pad must stay adjacent and in this order in both methods.
    rmcIn.readHFInt();   // performed for alignment

    if (iLength < 0) {
      throw new IOException("Invalid VPN Objects length: " + iLength);
    }
    // setSize pads the list with nulls so set(i, ...) can fill it by index. A count of 0 leaves
    // the list empty. A negative count is rejected just above, because setSize would throw on it.
    this.setSize(iLength);
    for (int i = 0; i < iLength; i++) {
      this.set(i, new GBObjVPN());
      this.getVPNObject(i).readObject(rmcIn);
    }
  }

  public void writeObject(OutputStream os) throws IOException {
    if (Constants.DEBUG) { System.out.println("Writing VPN Objects..."); }
    RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
    this.cfgHdr.writeObject(rmcOut);

    // write the length
    rmcOut.writeHFInt(this.size());
    // this is just for alignment
    rmcOut.writeHFInt(0);

    for (int i = 0; i < this.size(); i++) {
      this.getVPNObject(i).writeObject(rmcOut);
    }
    rmcOut.flush();
    if (Constants.DEBUG) {System.out.println("Total Bytes Sent = " + rmcOut.size());}
    if (Constants.DEBUG) { System.out.println("Finished Writing VPN Objects."); }

  }


}
