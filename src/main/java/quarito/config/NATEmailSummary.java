package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores Global Button NAT Email Summary. This class implements the
 * RMCSerializable interface so it can be persisted in a way quarito understands.
 * The summary uses fixed buffer lengths.
 */
public class NATEmailSummary implements RMCSerializable {
   public static final int SIZE_FIELD = 128;
   public static final int SIZE_COMMENT = 800;

   public String szSubject = ""; // SIZE_FIELD+1
   public String szFrom = ""; // SIZE_FIELD+1
   public String szTo = ""; // SIZE_FIELD+1
   public String szName = ""; // SIZE_FIELD+1
   public String szCompany = ""; // SIZE_FIELD+1
   public String szPhone = ""; // SIZE_FIELD+1
   public String szComment = ""; // SIZE_COMMENT+1

   public NATEmailSummary() {
   }

   public void readObject(InputStream in) throws IOException {
   }

   /**
    * Sends the six SIZE_FIELD-wide fields and then the SIZE_COMMENT-wide comment in this fixed
    * order, with no config header ahead of them.
    */
   public void writeObject(OutputStream out) throws IOException {
      if (Constants.DEBUG)
         System.out.println("Writing NATEmailSummary...");
      RMCDataOutputStream dos = new RMCDataOutputStream(out);

      dos.writeBytes(this.szSubject, SIZE_FIELD, true);
      dos.writeBytes(this.szFrom, SIZE_FIELD, true);
      dos.writeBytes(this.szTo, SIZE_FIELD, true);
      dos.writeBytes(this.szName, SIZE_FIELD, true);
      dos.writeBytes(this.szCompany, SIZE_FIELD, true);
      dos.writeBytes(this.szPhone, SIZE_FIELD, true);
      dos.writeBytes(this.szComment, SIZE_COMMENT, true);

      dos.flush();
      if (Constants.DEBUG)
         System.out.println("Total Bytes Sent = " + dos.size());
      if (Constants.DEBUG)
         System.out.println("Finished Writing NATEmailSummary.");
   }

   /**
    * Only the sender and recipient are set. The other fields stay empty strings and are still
    * written.
    */
   public NATEmailSummary(String szFrom, String szTo) {
      this.szFrom = szFrom;
      this.szTo = szTo;
   }

}
