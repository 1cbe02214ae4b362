/*
 * Holds either a start/end pair of bytes or a single time value; writeObject picks the form from
 * uTime, while readObject fills only start and end.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GFXIPFilterTime implements RMCSerializable {
  
  public byte start;
  public byte end;
  public short uTime;
  
  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    start = din.readByte();
    end = din.readByte();
  }

  public void writeObject(OutputStream out) throws IOException {
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    // A positive uTime is written in place of the two bytes; zero or negative falls back to start
    // and end.
    if (uTime>0) {
      // write time
      dout.writeHFShort(uTime);
    } else {
      dout.writeByte(start);
      dout.writeByte(end);
    }
    dout.flush();
  }
  
}
