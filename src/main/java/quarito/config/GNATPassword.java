/*
 * Holds the global password policy and up to MAX_PASSWORD_ENTRIES account entries.
 * addPasswordEntry appends entries in order and advances iNum, which counts the filled slots.
 * readObject reads the header, policy values and count, then exactly iNum entries; writeObject
 * writes the same fields but always emits all six slots, padding empty ones with a blank entry, so
 * the written record has a fixed number of entries while iNum tells the reader how many are real.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// struct _gnat_password_t
public class GNATPassword implements RMCSerializable {

  public ConfigHdr cfgHdr = new ConfigHdr();

  // Global password protection settings
  public int uFlags;
  
  public static final int FLG_PWD_ENABLE_ACCESS_LOCKOUT     = 0x00000001;
  public static final int FLG_PWD_EMAIL_ACCESS_VIOLATIONS   = 0x00000002;

  public int uLockoutThreshold;    // Number of accesses permitted before lockout
  public static final int PWD_THRESHOLD_DEFAULT = 5;
  public static final int PWD_THRESHOLD_MIN = 5;
  public static final int PWD_THRESHOLD_MAX = 100;

  public int uLockoutDuration;     // Time to lock out offenders from the system
  public static final int PWD_DURATION_DEFAULT  = 300; // 5 minutes
  public static final int PWD_DURATION_MIN = 30;
  public static final int PWD_DURATION_MAX = 24*3600; // 86400 secs = 24 hours

  // Current number of accounts
  public int iNum;

  // maximum number of password entries for password
  public static final int MAX_PASSWORD_ENTRIES = 6;
  final public GNATPasswordEntry[] passwords = new GNATPasswordEntry[MAX_PASSWORD_ENTRIES];


  /**
   * Synchronized so two concurrent adds cannot claim the same slot. Once six entries are held, a
   * seventh call returns false and leaves the array and count unchanged.
   */
  public synchronized boolean addPasswordEntry(GNATPasswordEntry pe) {
    if (iNum >= passwords.length) return false;
    passwords[iNum] = pe;
    iNum++;
    return true;
  }
  

  public void readObject(InputStream in) throws IOException {
    RMCDataInputStream din = new RMCDataInputStream(in);
    cfgHdr.readObject(din);
    
    uFlags = din.readHFInt();
    uLockoutThreshold = din.readHFInt();
    uLockoutDuration = din.readHFInt();
    
    iNum = din.readHFInt();
    if(Constants.DEBUG) System.out.println("Admin accounts length: " + iNum);
    // Each slot up to iNum gets a fresh entry; slots past iNum keep whatever they held before.
    for (int i = 0; i < iNum; i++) {
      passwords[i] = new GNATPasswordEntry();
      passwords[i].readObject(din);
    }
  }

  public void writeObject(OutputStream out) throws IOException {
    if (Constants.DEBUG) System.out.println("Writing Passwords...");
    RMCDataOutputStream dout = new RMCDataOutputStream(out);
    cfgHdr.writeObject(dout);
    dout.writeHFInt(uFlags);
    dout.writeHFInt(uLockoutThreshold);
    dout.writeHFInt(uLockoutDuration);
    
    // The count goes before the slots so the receiver knows how many of the fixed six are in use.
    dout.writeHFInt(iNum);
    // write all password slots, empty ones as blank entries
    final GNATPasswordEntry pe = new GNATPasswordEntry();
    for (int i = 0; i < MAX_PASSWORD_ENTRIES; i++) {
      if (passwords[i] != null) {
        passwords[i].writeObject(dout);
      }else{
        // ensure no gaps in the list for unused entries
        pe.writeObject(dout);
      }
    }
    dout.flush();
    if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + dout.size());
    if (Constants.DEBUG) System.out.println("Finished Writing Passwords.");
  }

}
