/*
 * Holds an interface name and unit number and moves them to and from the stream as a name field of
 * SIZE_NAME bytes followed by the unit as a short, with reads following the write order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXIPFilterIface implements RMCSerializable {

  /**
   * Fixed byte width of the name field, used by both readString and writeBytes so the two
   * directions agree.
   */
  public static final int SIZE_NAME = 6;
  public String szName = "";  //Name of external interface.
  public short uUnit;       // Interface number

  public GFXIPFilterIface() {
  }
  
  public GFXIPFilterIface(String name, short unit) {
    this.szName = name;
    this.uUnit = unit;
  }
  
  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    szName = din.readString(SIZE_NAME);
    uUnit = din.readHFShort();
  }

  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    dout.writeBytes(szName, SIZE_NAME, true);
    dout.writeHFShort(uUnit);
    dout.flush();
  }

}
