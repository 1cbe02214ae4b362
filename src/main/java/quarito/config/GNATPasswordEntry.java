/*
 * Represents one account as a user ID, an MD5-crypt hash and account flags. setPassword keeps the
 * clear text in memory and stores only the hash in szPassword, which is what writeObject sends
 * alongside the user ID and flags. readObject restores ID, hash and flags but not the clear text,
 * so getClearPassword returns null for entries that were read or built with the no-argument
 * constructor.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;
import quarito.tools.MD5BsdCrypt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

// struct _gnat_password_entry_t
public class GNATPasswordEntry implements RMCSerializable {

  public static final int SIZE_OBJ_NAME  = 40;
  // characters of an MD5-crypt salt
  private static final String SALT_CHARS = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
  /**
   * Shared source of salt characters for all entries.
   */
  private static final SecureRandom random = new SecureRandom();
  // Account flags
  public static final int FLG_PASSWORD_GB_ADMIN = 0x00000001;
  public static final int FLG_PASSWORD_GB_CONSOLE = 0x00000002;
  public static final int FLG_PASSWORD_GB_WWW = 0x00000004;
  public static final int FLG_PASSWORD_GB_REMOTE = 0x00000008;

  // username
  private String szUserID = "";
  // Encrypted.
  private String szPassword = "";
  private String clearPassword;
  // Account flags (as above)
  public int uFlags;

  public GNATPasswordEntry() {
  }

  // each password gets a new random 8-character salt
  public GNATPasswordEntry(String userID, String password) throws NoSuchAlgorithmException {
    setUserID(userID);
    setPassword(password);
  }

  public String getClearPassword() {
    return clearPassword;
  }

  public String getPassword() {
    return szPassword;
  }

  public String getUserID() {
    return szUserID;
  }

  public void readObject(InputStream in) throws IOException {
    final RMCDataInputStream din = new RMCDataInputStream(in);
    szUserID = din.readString(SIZE_OBJ_NAME);
    szPassword = din.readString(SIZE_OBJ_NAME);
    uFlags = din.readHFInt();
  }

  public void setPassword(String clearPassword) throws NoSuchAlgorithmException {
    this.clearPassword = clearPassword;
    // Draws eight characters from the 64-character salt alphabet, so each call gives a new salt
    // and the same password hashes differently each time.
    char[] salt = new char[8];
    for (int i = 0; i < salt.length; i++)
      salt[i] = SALT_CHARS.charAt(random.nextInt(SALT_CHARS.length()));
    // The $1$ prefix selects MD5-crypt; the result is $1$, the salt, $, and a 22-character hash,
    // 34 characters in all, within the SIZE_OBJ_NAME field.
    this.szPassword = MD5BsdCrypt.cryptMD5(this.clearPassword, "$1$" + new String(salt) + "$");
  }

  public void setUserID(String szUserID) {
    this.szUserID = szUserID;
  }

  public void writeObject(OutputStream out) throws IOException {
    final RMCDataOutputStream dout = new RMCDataOutputStream(out);
    dout.writeBytes(szUserID, SIZE_OBJ_NAME, true);
    dout.writeBytes(szPassword, SIZE_OBJ_NAME, true);
    dout.writeHFInt(uFlags);
    dout.flush();
  }

}
