/*
 * Pairs a logical address with its port list to describe one end of a filter rule. Reading and
 * writing delegate to each member in turn, address first, so both methods must keep that order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXIPFilterHost implements RMCSerializable {

  public GBLogicalAddress addr = new GBLogicalAddress();
  public GFXIPFilterPorts hostPorts = new GFXIPFilterPorts();

  public GFXIPFilterHost() {
  }

  /**
   * Stores the given objects by reference, replacing the defaults created by the field
   * initializers.
   */
  public GFXIPFilterHost(GBLogicalAddress addr, GFXIPFilterPorts ports) {
    this.addr = addr;
    this.hostPorts = ports;
  }

  public void readObject(InputStream in) throws IOException {
    final RMCDataInputStream din = new RMCDataInputStream(in);
    addr.readObject(din);
    hostPorts.readObject(din);
  }

  public void writeObject(OutputStream out) throws IOException {
    final RMCDataOutputStream dout = new RMCDataOutputStream(out);
    addr.writeObject(dout);
    hostPorts.writeObject(dout);
    dout.flush();
  }

}
