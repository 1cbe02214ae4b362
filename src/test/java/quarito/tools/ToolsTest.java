package quarito.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ToolsTest
{
	@Test
	public void md5CryptAsOpenssl() throws Exception
	{
		// openssl passwd -1 -salt saltsalt "a key longer than sixteen chars"
		assertEquals("$1$saltsalt$2tNLe/rUyv9jPzrPk05eg.",
				MD5BsdCrypt.cryptMD5("a key longer than sixteen chars", "$1$saltsalt$"));
		// the key's UTF-8 bytes: openssl passwd -1 -salt saltsalt "Grüße, José"
		assertEquals("$1$saltsalt$V41gFLVuE6dNfotWvpqE11", MD5BsdCrypt.cryptMD5("Gr\u00fc\u00dfe, Jos\u00e9", "$1$saltsalt$"));
	}

	@Test
	public void netMasks()
	{
		assertArrayEquals(new int[] { 255, 255, 240, 0 }, IPTools.getNetMask("255.255.240.0"));
		assertArrayEquals(new int[] { 255, 255, 240, 0 }, IPTools.getNetMask("20"));
		// One octet above 255 makes the whole mask null.
		assertNull(IPTools.getNetMask("255.256.0.0"));
	}
}
