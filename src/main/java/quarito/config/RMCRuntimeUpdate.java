/*
 * Loads a runtime file into memory when constructed and records its length and CRC32. It writes
 * the file out as a header (signature, version, size, checksum) followed by the raw file bytes.
 * lSize and lCRC come from the same byte array that writeObject later sends, so the header
 * describes exactly the payload after it. readObject does nothing.
 */
package quarito.config;

import quarito.rmc.io.RMCDataOutputStream;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class RMCRuntimeUpdate implements RMCSerializable {
    public static final int
	SIZE_SIGNATURE = 8;

    public static final String
	RMC_RT_SIGNATURE = "GBrt-v1";  // signature for the GB to verify the validity of the runtime file

    public String
	szSignature = RMC_RT_SIGNATURE;

    public int
	lVersion;
    
    private int
	lSize;				// in bytes

    private long
	lCRC;				
    
    private byte[]
	data;

    /**
     * For a missing file, File.length gives 0 and then FileInputStream throws
     * FileNotFoundException, so no object is built.
     */
    public RMCRuntimeUpdate(String szFileName) throws IOException {
	data = loadRuntimeFile(szFileName);
	lSize = data.length;
	CRC32 crc32 = new CRC32();
	crc32.update(data);
	// getValue returns the unsigned 32-bit checksum in a long, in the range 0 to 4294967295.
	lCRC = crc32.getValue();
    }

    public long getCRC() {
	return lCRC;
    }

    public int getSize() {
	return lSize;
    }

    private byte[] loadRuntimeFile(String szFileName) throws IOException {
	File file = new File(szFileName);
	// This sets the data field as well as returning it, and the constructor then stores the same
	// array again.
	data = new byte[(int)file.length()];
   
	DataInputStream dis = new DataInputStream(new FileInputStream(szFileName));
	try {
	    dis.readFully(data);
	} finally {
	    dis.close();
	}

	return data;
    }    
    
    public void readObject(InputStream is) throws IOException {}    
    
    public void writeObject(OutputStream os) throws IOException {
	RMCDataOutputStream rmcos = new RMCDataOutputStream(os);

	rmcos.writeBytes(szSignature, SIZE_SIGNATURE, true);
	rmcos.writeHFInt(lVersion);
	rmcos.writeHFInt(lSize);
	rmcos.writeHFInt(lCRC);
	rmcos.write(data);
    }
}
