/*
 * Computes the $1$ MD5-based crypt hash of a key and salt, returning "$1$", the salt, "$" and 22
 * encoding characters. An initial digest mixes key, magic and salt with a secondary key-salt-key
 * digest. This is followed by 1000 rounds of rehashing and a fixed byte regrouping into base-64
 * characters.
 */
package quarito.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5BsdCrypt
{
	/**
	 * The 64-symbol alphabet is indexed by 6-bit groups in to64.
	 */
	private static char[] itoa64 = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
	
	private static String magic = "$1$";
	
	public static String cryptMD5(String key, String salt) throws NoSuchAlgorithmException
	{
		byte[] alt_result;
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		
		// The salt may come with or without the "$1$" prefix, and the text before the next "$" is
		// used: "$1$abc$xyz" gives "abc". Without that "$", substring throws
		// StringIndexOutOfBoundsException.
		if(salt.startsWith(magic))
			salt = salt.substring(magic.length());
		
		salt = salt.substring(0, salt.indexOf("$"));
		
		MessageDigest md = MessageDigest.getInstance("MD5");
		
		md.reset();
		md.update(keyBytes);
		md.update(magic.getBytes());
		md.update(salt.getBytes());
		
		MessageDigest alt_md = MessageDigest.getInstance("MD5");
		
		alt_md.reset();
		alt_md.update(keyBytes);
		alt_md.update(salt.getBytes());
		alt_md.update(keyBytes);
		
		alt_result = alt_md.digest();
		
		// The secondary digest is fed once per 16 bytes of key, with the last piece partial: a
		// 20-byte key feeds 16 bytes, then 4.
		for(int cnt = keyBytes.length; cnt > 0; cnt -= 16)
		{
			md.update(alt_result, 0, (cnt > 16) ? 16 : cnt);
		}
		
		// The array is replaced with zeros, so the "zero byte" branch feeds 0. Because i stays 0,
		// the other branch always feeds the first key byte. A 5-byte key (binary 101) feeds zero,
		// key[0], zero; an empty key skips the loop.
		alt_result = new byte[alt_result.length];
		
	    /* Take the binary representation of the length of the key and for every
	       1 add a zero byte, for every 0 the first byte of the key.  */
		for(int cnt = keyBytes.length, i = 0; cnt > 0; cnt >>= 1)
			if((cnt & 1) != 0)
				md.update(alt_result, i, 1);
			else
				md.update(keyBytes, i, 1);
		
		alt_result = md.digest();
		
		StringBuffer buffer = new StringBuffer(magic + salt + "$");
		
		// Compute alternate MD5 sum with input KEY, SALT, and result of previous.
		for(int cnt = 0; cnt < 1000; cnt++)
		{
			alt_md.reset();
			if((cnt & 1) != 0)
				alt_md.update(keyBytes);
		    else
		    	alt_md.update(alt_result, 0, 16);
			
			if((cnt % 3) > 0)
		    	alt_md.update(salt.getBytes());
			
			if((cnt % 7) > 0)
		    	alt_md.update(keyBytes);
			
			if((cnt & 1) != 0)
				alt_md.update(alt_result, 0, 16);
			else
				alt_md.update(keyBytes);
			
			alt_result = alt_md.digest();
		}
		
		int[] v = new int[alt_result.length];
		
		for(int i = 0; i < alt_result.length; i++)
			v[i] = alt_result[i] & 0xFF;
		
		// Digest bytes are regrouped in a fixed order into five 24-bit values of 4 characters
		// each, plus byte 11 as 2 characters, for 22 characters in all.
		buffer.append(to64(v[0] << 16 | v[6] << 8 | v[12], 4));
		buffer.append(to64(v[1] << 16 | v[7] << 8 | v[13], 4));
		buffer.append(to64(v[2] << 16 | v[8] << 8 | v[14], 4));
		buffer.append(to64(v[3] << 16 | v[9] << 8 | v[15], 4));
		buffer.append(to64(v[4] << 16 | v[10] << 8 | v[5], 4));
		buffer.append(to64(v[11], 2));
		
		return buffer.toString();
	}
	
	private static String to64(int v, int size)
	{
		char[] buffer = new char[size];
		
		for(int pos = 0; pos < size; pos++)
		{
			// The lowest 6 bits come first: v = 65 with size 2 gives index 1 twice, "//".
			buffer[pos] = itoa64[v & 0x3F];
			v >>= 6;
		}
		
		return new String(buffer);
	}
}
