package quarito.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** quarito.config records written in their RMC wire form and read back. */
public class RecordsTest
{
	@Test
	public void objectIPFromCIDR() throws Exception
	{
		GBObjectIP net = new GBObjectIP("10.1.2.0/23");
		assertEquals(GBObjectIP.FLG_OBJ_IP_NETMASK, net.uFlags);
		assertEquals("255.255.254.0", net.inAddrEnd.getHostAddress());
		assertEquals(GBObjectIP.FLG_OBJ_IP_HOST, new GBObjectIP("10.1.2.3").uFlags);
	}
}
