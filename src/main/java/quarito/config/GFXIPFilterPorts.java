/*
 * Describes the ports of a filter host as a range flag, a count and a fixed table of twelve port
 * slots. setPorts fills the table and the count, and the serialized form always carries all twelve
 * slots whatever num says.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXIPFilterPorts implements RMCSerializable {

  public static final int GFX_IP_FILTER_MAX_PORTS = 12;  // Maximum ports per filter
  public boolean byRange;		// Port range specified
  public byte num;			// Number of ports specified
  public short uUnused;
  public final int[] ports = new int[GFX_IP_FILTER_MAX_PORTS];

  public GFXIPFilterPorts() {
  }
  
  public GFXIPFilterPorts(int[] ports, boolean range) {
    this.byRange = range;
    setPorts(ports);
  }

  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    // Any positive flag byte means a range; zero or less means a plain list.
    final short r = din.readByte();
    if (r>0) {
      byRange=true;
    } else {
      byRange=false;
    }
    num = din.readByte();
    uUnused = din.readHFShort();
    for (int i = 0; i < ports.length; i++) {
      ports[i] = din.readHFUnsignedShort();
    }
    
  }

  public void setPorts(int[] ports) {
    byte p=0;
    // Copies at most GFX_IP_FILTER_MAX_PORTS values. For an input of 15 ports only the first 12
    // are kept and num becomes 12, while an empty array gives num 0.
    for (byte i = 0; i < GFX_IP_FILTER_MAX_PORTS && i < ports.length; i++, p++) {
        this.ports[i] = ports[i];
    }
    num=p;
  }

  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    if(byRange) {
      dout.writeByte(1);
    } else {
      dout.writeByte(0);
    }
    dout.writeByte(num);
    dout.writeHFShort(uUnused);
    for (int i = 0; i < ports.length; i++) {
      dout.writeHFShort(ports[i]);
    }
    dout.flush();
  }

}
