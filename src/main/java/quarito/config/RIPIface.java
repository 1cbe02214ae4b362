/*
 * One RIP interface entry (interface name, flag bits, password and key id), read and written in
 * that fixed order. The string widths SIZE_OBJ_NAME and SIZE_PASSWORD are used on both sides.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RIPIface implements RMCSerializable {
    public static final int
	SIZE_OBJ_NAME = 40;

    public String
	szIface = "";

    public int
	uFlags;

    /**
     * FLG_RIP_IF_IN and FLG_RIP_IF_OUT are unions of the version bits: 0x02|0x04 = 0x06 and
     * 0x08|0x10 = 0x18. So uFlags & FLG_RIP_IF_IN is nonzero when either incoming version bit is
     * set; e.g. 0x0B gives 0x02.
     */
    public static final int
	FLG_RIP_IF_ENABLED =		0x00000001,
    	FLG_RIP_IF_IN_V1 =			0x00000002, // v1 for incoming
    	FLG_RIP_IF_IN_V2 =			0x00000004, // v2 for incoming
    	FLG_RIP_IF_OUT_V1 =			0x00000008, // v1 for outgoing
    	FLG_RIP_IF_OUT_V2 =			0x00000010, // v2 for outgoing	
	FLG_RIP_IF_PW_CLEAR =		0x00000020,
	FLG_RIP_IF_PW_MD5 =			0x00000040,
	FLG_RIP_IF_IN =				0x00000006,	/* IN_V1 | IN_V2 */ 
	FLG_RIP_IF_OUT =			0x00000018;	/* OUT_V1 | OUT_V2 */

    public static final int
	SIZE_PASSWORD = 	20;	
    
    public String
	szPassword = "";

    public int
	uKeyID;

    public void readObject(InputStream is) throws IOException {
	RMCDataInputStream rmcis = new RMCDataInputStream(is);

	szIface = rmcis.readString(SIZE_OBJ_NAME);
	uFlags = rmcis.readHFInt();
	szPassword = rmcis.readString(SIZE_PASSWORD);
	uKeyID = rmcis.readHFInt();
    }
    
    public void writeObject(OutputStream os) throws IOException {
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	rmcos.writeBytes(szIface, SIZE_OBJ_NAME, true);
	rmcos.writeHFInt(uFlags);
	rmcos.writeBytes(szPassword, SIZE_PASSWORD, true);
	rmcos.writeHFInt(uKeyID);
	rmcos.flush();
    }
}
