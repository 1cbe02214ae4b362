/*
 * Writing counterparts to the input stream: little-endian (HF) ints and shorts, shorts followed by
 * two zero padding bytes, and strings written into a fixed-length field.
 */
package quarito.rmc.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RMCDataOutputStream extends DataOutputStream
{
	public RMCDataOutputStream(OutputStream out)
	{
		super(out);
	}
	
	public void writeAlignedShort(int v) throws IOException
	{
		writeShort(v);
		
		// Two zero bytes follow the value, matching readAlignedShort.
		write(new byte[2]);
	}
	
	public void writeBytes(String s, int len, boolean padd) throws IOException
	{
		// A null string with padding writes len zero bytes; a null string without padding throws
		// NullPointerException at getBytes().
		if((s == null) && padd)
		{
			write(new byte[len]);
			return;
		}
		
		byte[] buffer = s.getBytes();
		
		// Bytes use the default charset and are cut at len: "abcdef" with len 4 writes "abcd",
		// while "ab" with len 4 and padding writes "ab" and two zero bytes.
		write(buffer, 0, (len <= buffer.length) ? len : buffer.length);
		
		if(padd & (buffer.length < len))
			write(new byte[len - buffer.length]);
	}
	
	public void writeHFAlignedShort(int v) throws IOException
	{
		int shift = 0;
		
		for(int i = 0; i < 2; i++, shift += 8)
			write((byte)(v >> shift & 0xFF));
		
		write(new byte[2]);
	}
	
	public void writeHFInt(int v) throws IOException
	{
		int shift = 0;
		
		for(int i = 0; i < 4; i++, shift += 8)
			write((byte)((v >> shift) & 0xFF));
	}
	
	public void writeHFInt(long v) throws IOException
	{
		int shift = 0;
		
		// Only the low 32 bits of the long are written.
		for(int i = 0; i < 4; i++, shift += 8)
			write((byte)((v >> shift) & 0xFF));
	}
	
	public void writeHFShort(int v) throws IOException
	{
		int shift = 0;
		
		for(int i = 0; i < 2; i++, shift += 8)
			write((byte)((v >> shift) & 0xFF));
	}
}
