/*
 * Describes one network interface and serializes it as name, type bits, address object, flag bits
 * and NIC name, in that same order in both readObject and writeObject. The type and flag constants
 * are bit masks to be tested against uType and uFlags.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores a Global Button Iface.  This class implements the RMCSerializable interface so it can be persisted in a way quarito understands.
 * 
 */
public class Iface implements RMCSerializable {
	public static final int SERIALIZED_SIZE = 80;
	public static final int SIZE_OBJ_NAME = 40;
	public static final int SIZE_NIC_NAME = 20;
	
	public static final String OBJ_NAME_ANY_IP = "ANY_IP";
	public static final String OBJ_NAME_PROTECTED_NETWORKS = "Protected Networks";

	public static final String IFACE_NAME_PPTP = "EXTERNAL-PPTP";
	public static final String IFACE_NAME_EXTERNAL = "EXTERNAL";
	public static final String IFACE_NAME_PROTECTED = "PROTECTED";
	public static final String IFACE_NAME_PSN = "PSN";
	
	public String szName = "";
	/**
	 * Bit set of the IF_TYPE values; each is a distinct power of two, so more than one can be set
	 * at once.
	 */
	public int uType;
	public static final int IF_TYPE_EXT = 0x00000001;
	public static final int IF_TYPE_PRO = 0x00000002;
	public static final int IF_TYPE_PSN = 0x00000004;
	public GBObjectIP addr = new GBObjectIP();
	public int uFlags;
	public static final int FLG_IFACE_PPP = 0x00000001;
	public static final int FLG_IFACE_DHCP = 0x00000002;
	public static final int FLG_IFACE_IS_DEF_GATEWAY = 0x00000008;
	public static final int FLG_IFACE_UP = 0x00000100;
	public static final int FLG_IFACE_VISTED = 0x00000200;
	/**
	 * Equals FLG_IFACE_UP | FLG_IFACE_VISTED (0x100 | 0x200), so masking uFlags with it keeps just
	 * those two state bits, e.g. 0x0309 & 0x300 = 0x300.
	 */
	public static final int FLG_IFACE_STATE_INFO = 0x00000300;
	public String szNICname = "";

	public Iface() { }
	
	public void readObject(InputStream in) throws IOException {
		RMCDataInputStream dis = new RMCDataInputStream(in);
		
		this.szName = dis.readString(SIZE_OBJ_NAME);
		this.uType = dis.readHFInt();
		// The address object reads from the same wrapper, so it consumes its bytes between the
		// type and the flags.
		this.addr.readObject(dis);
		this.uFlags = dis.readHFInt();
		this.szNICname = dis.readString(SIZE_NIC_NAME);
	}
	
	public void writeObject(OutputStream out) throws IOException {
		RMCDataOutputStream dos = new RMCDataOutputStream(out);
		
		dos.writeBytes(this.szName, SIZE_OBJ_NAME, true);
		dos.writeHFInt(this.uType);
		this.addr.writeObject(dos);
		dos.writeHFInt(this.uFlags);
		dos.writeBytes(this.szNICname, SIZE_NIC_NAME, true);
		
		dos.flush();
	}
}
