/*
 * Holds the preference record (config header, contact details, character set name and flag word)
 * and reads or writes it in that fixed order. The charset string uses SIZE_CHARSET on both sides,
 * so read and write must keep the same width for lFlags to line up.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Prefs implements RMCSerializable {
    public ConfigHdr
	cfgHdr = new ConfigHdr();

    public GBContactInfo
	contact = new GBContactInfo();
	
    public static final int
	SIZE_CHARSET = 36;

    public String
	szCharSet = "";

    /**
     * The boot-mode bits FLG_BOOT_WIZARD and FLG_BOOT_NOWIZARDS below are kept in this word.
     */
    public int
	lFlags;

    // Boot modes
    public static final int
	FLG_BOOT_WIZARD =			0x00000001,
	FLG_BOOT_NOWIZARDS = 		0x00000002;

    public void readObject(InputStream is) throws IOException {
	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	cfgHdr.readObject(rmcis);
	contact.readObject(rmcis);
	szCharSet = rmcis.readString(SIZE_CHARSET);
	lFlags = rmcis.readHFInt();
    }
    
    public void writeObject(OutputStream os) throws IOException {
	if (Constants.DEBUG) System.out.println("Writing Preferences...");

	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	cfgHdr.writeObject(rmcos);
	contact.writeObject(rmcos);
	rmcos.writeBytes(szCharSet, SIZE_CHARSET, true);
	rmcos.writeHFInt(lFlags);
	rmcos.flush();
	// for debugging
	if (Constants.DEBUG) System.out.println("Total Bytes Sent = " + rmcos.size());
	// ---
	if (Constants.DEBUG) System.out.println("Finished Writing Preferences.");
    }
}
