/*
 * Holds the IP filter preferences: a config header, one word of option bits, four numeric alarm
 * and coalescing settings, and a nested services object. readObject and writeObject both go
 * header, uFlags, timeWindowAlarm, lWindowThreshold, lMaxAlarms, timeCoalese, services, and the
 * two must stay in step for the byte layout to match.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores Global Button NAT IpFilterParms. This class implements the
 * RMCSerializable interface so it can be persisted in a way quarito understands.
 */
public class NATIpFilterParms implements RMCSerializable {
   public ConfigHdr cfgHdr = new ConfigHdr();

   /**
    * Combination of the F_CFG bits below; each is a single distinct bit, so options are set with |
    * and tested with &, e.g. F_CFG_EMAIL | F_CFG_SPOOF_LOG gives 0x00010001.
    */
   public int uFlags;
   public static final int F_CFG_EMAIL = 0x00000001;
   public static final int F_CFG_EMAIL_SUM_BY_PORT = 0x00000002;
   public static final int F_CFG_COAL_SRC_ADDR = 0x00000010;
   public static final int F_CFG_COAL_SRC_PORTS = 0x00000020;
   public static final int F_CFG_COAL_DST_ADDR = 0x00000040;
   public static final int F_CFG_COAL_DST_PORTS = 0x00000080;
   public static final int F_CFG_REVERSE_DNS = 0x00000100;
   public static final int F_CFG_PAGE_ALARM = 0x00000400;
   public static final int F_CFG_DOORKNOB_EMAIL = 0x00001000;
   public static final int F_CFG_DOORKNOB_ICMP = 0x00002000;
   public static final int F_CFG_DOORKNOB_ALARM = 0x00004000;
   public static final int F_CFG_DOORKNOB_LOG = 0x00008000;
   public static final int F_CFG_SPOOF_LOG = 0x00010000;
   public static final int F_CFG_SPOOF_ALARM = 0x00020000;
   public static final int F_CFG_SPOOF_EMAIL = 0x00040000;
   public static final int F_CFG_AUTO_FILTERS_DISABLE = 0x00100000;
   public static final int F_CFG_AUTO_FILTERS_LOG = 0x00200000;
   public static final int F_CFG_NO_FRAGS = 0x00400000;
   public static final int F_CFG_NO_FRAGS_LOG = 0x00800000;
   public static final int F_CFG_PKTS_UNEXPECTED_LOG = 0x02000000;
   public static final int F_CFG_TUN_OPENS_LOG = 0x10000000;
   public static final int F_CFG_TUN_CLOSES_LOG = 0x20000000;
   /**
    * The highest bit defined here is 0x40000000, bit 30, so a word built only from these constants
    * stays positive as a Java int.
    */
   public static final int F_CFG_FILT_BLOCKS_LOG = 0x40000000;

   public int timeWindowAlarm;
   public int lWindowThreshold;
   public int lMaxAlarms;
   public int timeCoalese;
   public FiltServices services = new FiltServices();

   public void readObject(InputStream in) throws IOException {
      RMCDataInputStream dis = new RMCDataInputStream(in);

      this.cfgHdr.readObject(dis);

      // Each int is read with readHFInt and written with writeHFInt, so both directions use the
      // same int encoding.
      this.uFlags = dis.readHFInt();
      this.timeWindowAlarm = dis.readHFInt();
      this.lWindowThreshold = dis.readHFInt();
      this.lMaxAlarms = dis.readHFInt();
      this.timeCoalese = dis.readHFInt();

      // The nested services object reads from the same wrapper and comes last, after the five
      // ints.
      this.services.readObject(dis);
   }

   public void writeObject(OutputStream out) throws IOException {
      if (Constants.DEBUG)
         System.out.println("Writing Filter Preferences...");
      RMCDataOutputStream dos = new RMCDataOutputStream(out);

      this.cfgHdr.writeObject(dos);

      dos.writeHFInt(this.uFlags);
      dos.writeHFInt(this.timeWindowAlarm);
      dos.writeHFInt(this.lWindowThreshold);
      dos.writeHFInt(this.lMaxAlarms);
      dos.writeHFInt(this.timeCoalese);

      this.services.writeObject(dos);

      dos.flush();
      if (Constants.DEBUG)
         System.out.println("Total Bytes Sent = " + dos.size());

      if (Constants.DEBUG)
         System.out.println("Finished Writing Filter Preferences.");
   }
}
