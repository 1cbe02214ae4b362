/*
 * Holds one network interface card record (name, two flag words, hardware address and MTU) and
 * moves it to and from a stream in one fixed order. readObject and writeObject must visit the
 * fields in the same sequence and with the same string width, or every later field shifts. NetInfo
 * reads and writes arrays of these records.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NIC implements RMCSerializable {
    public static final int
	SIZE_NIC_NAME = 20;

    public String
	szName = "";

    /** Flags **/
    public int
	uFlags;						// flags read from the GB
	
    /**
     * The interface-type bits fill the low 24 bits and the duplex options sit higher, so one
     * uFlags word can hold both; e.g. 0x01000040 is NIC_10_UTP plus NIC_OPT_FULL_DUPLEX.
     */
    public static final int
	NIC_MANUAL =		0x00000001,
	NIC_AUTO =			0x00000002,
	NIC_TOK_UTP4 =		0x00000004,
	NIC_TOK_UTP16 =		0x00000008,
	NIC_10_AUI =		0x00000010,
	NIC_10_BNC =		0x00000020,
	NIC_10_UTP =		0x00000040,
	NIC_TOK_AUTO =		0x00000080,
	NIC_100_TX =		0x00000100,
	NIC_100_FX =		0x00000200,
	NIC_100_T4 =		0x00000400,
	NIC_FDDI_SMF =		0x00000800,
	NIC_FDDI_MMF =		0x00001000,
	NIC_FDDI_UTP =		0x00002000,
	NIC_100_VG =		0x00004000,
	NIC_100_T2 =		0x00008000,
	NIC_1000_FX =		0x00010000,
	NIC_10_STP =		0x00020000,
	NIC_10_FL  =		0x00040000,
	NIC_1000_SX =		0x00080000,
	NIC_1000_LX =		0x00100000,
	NIC_1000_CX =		0x00200000,
	NIC_1000_TX =		0x00400000,
	NIC_OPT_FULL_DUPLEX =
						0x01000000,
	NIC_OPT_HALF_DUPLEX =  
						0x02000000;
    
    /**
     * These two bits lie outside both masks below, so masking uFlags with NIC_INTERFACES or
     * NIC_OPTIONS drops them; e.g. 0x31000040 & NIC_OPTIONS = 0x01000000.
     */
    public static final int 
	NIC_IFACE_UP =		0x10000000,
	NIC_PROBED =		0x20000000;
    
    /* masks for the interface type and option flags */
    public static final int
	NIC_INTERFACES = 	0x00FFFFFF,
	NIC_OPTIONS =		0x0F000000;

    /** Fields **/
    public int
	uFlagsValid;				// tells which flags are valid

    /**
     * Always six bytes. readObject fills this array in place with readFully, so its length sets
     * how many address bytes are read and written.
     */
    public final byte[]				
	MAC = new byte[6];

    public int
	lMTU;

    public void readObject(InputStream is) throws IOException {
	RMCDataInputStream rmcis = new RMCDataInputStream(is);
	szName = rmcis.readString(SIZE_NIC_NAME);

	uFlags = rmcis.readHFInt();
	uFlagsValid = rmcis.readHFInt();

	rmcis.readFully(MAC);
	// The two padding bytes are read and thrown away. writeObject sends two zero bytes in the same
	// spot so that lMTU lines up on both sides.
	rmcis.readFully(new byte[2]);	// padding
	lMTU = rmcis.readHFInt();
    }
    
    public void writeObject(OutputStream os) throws IOException {
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);
	rmcos.writeBytes(szName, SIZE_NIC_NAME, true);
	
	rmcos.writeHFInt(uFlags);
	rmcos.writeHFInt(uFlagsValid);
	rmcos.write(MAC);
	rmcos.write(new byte[2]);	// padding
	rmcos.writeHFInt(lMTU);
	rmcos.flush();
    }
}
