/*
 * Holds the keyboard layout setting as a config header followed by a single int layout code, read
 * and written in that order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores Global Button NAT Keyboard. This class implements the
 * RMCSerializable interface so it can be persisted in a way quarito understands.
 */
public class NATKeyboard implements RMCSerializable {
   public ConfigHdr cfgHdr = new ConfigHdr();

   /**
    * Holds one FLG_KEY_MAP code, not a set of bits; compare it with ==.
    */
   public int uMap;

   /**
    * The codes run 1 through 13 in sequence, so they overlap as bits: 0x0003 (GERMAN_ISO) equals
    * 0x0001 | 0x0002, and uMap & FLG_KEY_MAP_GERMAN_ISO is nonzero for US_ISO too.
    */
   public static final int FLG_KEY_MAP_US_ISO = 0x0001;
   public static final int FLG_KEY_MAP_FRENCH_ISO = 0x0002;
   public static final int FLG_KEY_MAP_GERMAN_ISO = 0x0003;
   public static final int FLG_KEY_MAP_JAPANESE_106 = 0x0004;
   public static final int FLG_KEY_MAP_SPANISH_ISO = 0x0005;
   public static final int FLG_KEY_MAP_UK_ISO = 0x0006;
   public static final int FLG_KEY_MAP_BELGIAN_ISO = 0x0007;
   public static final int FLG_KEY_MAP_BRAZILIAN_ISO = 0x0008;
   public static final int FLG_KEY_MAP_DANISH_ISO = 0x0009;
   public static final int FLG_KEY_MAP_ITALIAN_ISO = 0x000a;
   public static final int FLG_KEY_MAP_LATIN_AMERICAN_ISO = 0x000b;
   public static final int FLG_KEY_MAP_SLOVENIAN_ISO = 0x000c;
   public static final int FLG_KEY_MAP_SWEDISH_ISO = 0x000d;

   public void readObject(InputStream in) throws IOException {
      RMCDataInputStream dis = new RMCDataInputStream(in);

      this.cfgHdr.readObject(dis);
      // The header is read first so the layout code lands on the bytes after it; writeObject keeps
      // the same order.
      this.uMap = dis.readHFInt();
   }

   public void writeObject(OutputStream out) throws IOException {
      if (Constants.DEBUG)
         System.out.println("Writing Keyboard...");
      RMCDataOutputStream dos = new RMCDataOutputStream(out);

      this.cfgHdr.writeObject(dos);

      dos.writeHFInt(this.uMap);

      dos.flush();
      if (Constants.DEBUG)
         System.out.println("Total Bytes Sent = " + dos.size());

      if (Constants.DEBUG)
         System.out.println("Finished Writing Keyboard.");
   }
}
