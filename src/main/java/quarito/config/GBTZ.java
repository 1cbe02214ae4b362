/*
 * Holds the timezone settings as a config header followed by a zone file string and a zone name
 * string. Both strings use fixed widths and are read and written in that order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GBTZ implements RMCSerializable {

      public ConfigHdr cfgHdr = new ConfigHdr();
      /**
       * The zone file takes 128 bytes and the zone name takes 20 bytes. Both methods use these
       * widths, so changing one changes the record layout.
       */
      public static final int SIZE_ZONE_FILE = 128;
      public static final int SIZE_ZONE_NAME = 20;
      public String szZoneFile = "";
      public String szZoneName = "";

      /** Creates new GBTZ */
      public GBTZ() {
      }

      public void readObject(InputStream is) throws IOException {
            RMCDataInputStream rmcIn = new RMCDataInputStream(is);
            this.cfgHdr.readObject(rmcIn);
            this.szZoneFile = rmcIn.readString(SIZE_ZONE_FILE);
            this.szZoneName = rmcIn.readString(SIZE_ZONE_NAME);
      }

      public void writeObject(OutputStream os) throws IOException {
            if (Constants.DEBUG) System.out.println("Writing Timezone...");
            RMCDataOutputStream rmcOut = new RMCDataOutputStream(os);
            this.cfgHdr.writeObject(rmcOut);

            rmcOut.writeBytes(this.szZoneFile, SIZE_ZONE_FILE, true);
            rmcOut.writeBytes(this.szZoneName, SIZE_ZONE_NAME, true);

            rmcOut.flush();
            if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcOut.size());
            if (Constants.DEBUG) System.out.println("Finished Writing Timezone.");
      }

}
