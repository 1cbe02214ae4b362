/*
 * Adds readers to DataInputStream for a wire format mixing byte orders. Methods prefixed HF build
 * values lowest byte first (little-endian), while the others keep Java's big-endian order.
 * "Aligned" readers consume a 2-byte value plus two padding bytes. Further helpers read a
 * four-byte IPv4 address and fixed-width, zero-terminated strings.
 */
package quarito.rmc.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

public class RMCDataInputStream extends DataInputStream
{
	public RMCDataInputStream(InputStream in)
	{
		super(in);
	}
	
	public short readAlignedShort() throws IOException
	{
		short value = readShort();
		
		// Padding bytes are skipped with read(); at end of stream read() returns -1 without
		// throwing.
		read();
		read();
		
		return value;
	}
	
	public int readAlignedUnsignedShort() throws IOException
	{
		int value = readUnsignedShort();
		
		read();
		read();
		
		return value;
	}
	
	public short readHFAlignedShort() throws IOException
	{
		short value = 0;
		int shift = 0;
		
		// The first byte is the lowest: bytes 0x34, 0x12 give 0x1234. The compound |= narrows to
		// short, so 0xFF, 0xFF gives -1.
		for(int i = 0; i < 2; i++, shift += 8)
			value |= (readUnsignedByte() << shift);
		
		read();
		read();
		
		return value;
	}
	
	public int readHFInt() throws IOException
	{
		int value = 0;
		int shift = 0;
		
		// Bytes 0x78, 0x56, 0x34, 0x12 yield 0x12345678; a top byte of 0x80 or more makes the int
		// negative.
		for(int i = 0; i < 4; i++, shift += 8)
			value |= (readUnsignedByte() << shift);
		
		return value;
	}
	
	public short readHFShort() throws IOException
	{
		short value = 0;
		int shift = 0;
		
		for(int i = 0; i < 2; i++, shift += 8)
			value |= (readUnsignedByte() << shift);
		
		return value;
	}
	
	public long readHFUnsignedInt() throws IOException
	{
		long value = 0;
		int shift= 0;
		
		// The long cast keeps the shift of the top byte from going negative, so four 0xFF bytes
		// give 4294967295.
		for(int i = 0; i < 4; i++, shift += 8)
			value |= ((long)readUnsignedByte() << shift);
		
		return value;
	}
	
	public int readHFUnsignedShort() throws IOException
	{
		int value = 0;
		int shift = 0;
		
		for(int i = 0; i < 2; i++, shift += 8)
			value |= (readUnsignedByte() << shift);
		
		return value;
	}
	
	public InetAddress readInetAddress() throws IOException
	{
		// The four bytes form a dotted-quad literal, which getByName parses without a name lookup.
		return InetAddress.getByName(new StringBuffer().append(readUnsignedByte()).append(".").append(readUnsignedByte()).append(".").append(readUnsignedByte()).append(".").append(readUnsignedByte()).toString());
	}
	
	public String readString(int maxLen) throws IOException
	{
		byte[] buffer = new byte[maxLen];
		int len;
		
		// Exactly maxLen bytes are always consumed; the text ends at the first zero byte, or spans
		// the whole buffer if none is present, decoded with the platform default charset.
		readFully(buffer);
		for(len = 0; len < maxLen && buffer[len] != 0; len++);
		
		return new String(buffer, 0, len);
	}
	
	public String readString(int maxLen, String enc) throws IOException
	{
		byte[] buffer = new byte[maxLen];
		int len;
		
		readFully(buffer);
		for(len = 0; len < maxLen && buffer[len] != 0; len++);
		
		// An unknown charset name throws UnsupportedEncodingException, which is an IOException.
		return new String(buffer, 0, len, enc);
	}
}
