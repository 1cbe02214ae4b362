/*
 * Holds the tunnel timeout settings as a config header followed by seven ints, six timeout values
 * then a flags word, written and read in the same order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores Global Button NAT tunnel timeouts. This class implements the
 * RMCSerializable interface so it can be persisted in a way quarito understands.
 */
public class NATTunTimeouts implements RMCSerializable {
   public ConfigHdr cfgHdr = new ConfigHdr();

   public int lTCP;
   public int lTCPwaitForAck;
   public int lUDP;
   public int lICMP;
   public int lDefault;
   public int lWaitAfterClose;
   /**
    * Only FLG_TIMEOUT_TCP_NO_ALIVE is defined for this word; it is bit 0, so test it with lFlags &
    * 0x00000001.
    */
   public int lFlags;

   public static final int FLG_TIMEOUT_TCP_NO_ALIVE = 0x00000001;

   public void readObject(InputStream in) throws IOException {
      RMCDataInputStream dis = new RMCDataInputStream(in);

      // The header comes first; the seven ints follow in declaration order, and writeObject uses
      // the same order so the two stay compatible.
      this.cfgHdr.readObject(dis);

      this.lTCP = dis.readHFInt();
      this.lTCPwaitForAck = dis.readHFInt();
      this.lUDP = dis.readHFInt();
      this.lICMP = dis.readHFInt();
      this.lDefault = dis.readHFInt();
      this.lWaitAfterClose = dis.readHFInt();
      this.lFlags = dis.readHFInt();
   }

   public void writeObject(OutputStream out) throws IOException {
      if (Constants.DEBUG)
         System.out.println("Writing Timeouts...");
      RMCDataOutputStream dos = new RMCDataOutputStream(out);

      this.cfgHdr.writeObject(dos);

      dos.writeHFInt(this.lTCP);
      dos.writeHFInt(this.lTCPwaitForAck);
      dos.writeHFInt(this.lUDP);
      dos.writeHFInt(this.lICMP);
      dos.writeHFInt(this.lDefault);
      dos.writeHFInt(this.lWaitAfterClose);
      dos.writeHFInt(this.lFlags);

      // Flushes so every value passed through the wrapper reaches out before the method returns.
      dos.flush();
      if (Constants.DEBUG)
         System.out.println("Total Bytes Sent = " + dos.size());

      if (Constants.DEBUG)
         System.out.println("Finished Timeouts.");
   }
}
