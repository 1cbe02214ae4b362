/*
 * Builds a ping request for output only: writeObject sends the flags word and the host field, and
 * readObject leaves all fields unchanged.
 */
package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores Global Button NAT Ping. This class implements the RMCSerializable
 * interface so it can be persisted in a way quarito understands.
 */
public class NATPing implements RMCSerializable {
   public ConfigHdr cfgHdr = new ConfigHdr();
   /**
    * Bits from FLG_PING_*, which are distinct powers of two, so traceroute with DNS is 0x0001 |
    * 0x0004 = 0x0005.
    */
   public int lFlags;

   public static final int FLG_PING_TRACEROUTE = 0x0001;
   public static final int FLG_PING_CONTINUE = 0x0002;
   public static final int FLG_PING_DNS = 0x0004;

   public static final int SIZE_HOST = 128;
   public String szHost = "";

   public NATPing() {
   }

   public void readObject(InputStream in) throws IOException {
   }

   public void writeObject(OutputStream out) throws IOException {
      if (Constants.DEBUG)
         System.out.println("Writing Ping...");
      RMCDataOutputStream dos = new RMCDataOutputStream(out);

      // Only the flags and the host go out; cfgHdr is not written by this method.
      dos.writeHFInt(this.lFlags);
      dos.writeBytes(this.szHost, SIZE_HOST, true);

      dos.flush();
      if (Constants.DEBUG)
         System.out.println("Total Bytes Sent = " + dos.size());
      if (Constants.DEBUG)
         System.out.println("Finished Writing Ping.");
   }

   public NATPing(String szHost) {
      this.szHost = szHost;
   }

}
