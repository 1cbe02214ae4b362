/*
 * Round-trips quarito.config records through writeObject and readObject on byte arrays. The tests
 * check field values, unsigned ranges, fixed-size arrays, list sizes, and that writing a record
 * read back gives the same bytes. They also check CIDR parsing in GBObjectIP, the ISDN flag masks
 * and salted password hashes.
 */
package quarito.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.Vector;

import org.junit.Test;

import quarito.rmc.io.RMCDataInputStream;
import quarito.tools.MD5BsdCrypt;

/** quarito.config records written in their RMC wire form and read back. */
public class RecordsTest
{
	static <T extends RMCSerializable> T readBack(RMCSerializable written, T read) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		written.writeObject(out);
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		read.readObject(in);
		// Each reader must consume exactly the bytes its writer produced, so a read that stops
		// early fails here.
		assertEquals("bytes left unread", 0, in.available());
		return read;
	}

	@Test
	public void objectIPFromCIDR() throws Exception
	{
		GBObjectIP net = new GBObjectIP("10.1.2.0/23");
		assertEquals(GBObjectIP.FLG_OBJ_IP_NETMASK, net.uFlags);
		assertEquals("255.255.254.0", net.inAddrEnd.getHostAddress());
		// Without a slash the address is a single host.
		assertEquals(GBObjectIP.FLG_OBJ_IP_HOST, new GBObjectIP("10.1.2.3").uFlags);
	}

	@Test
	public void nonAsciiStrings() throws Exception
	{
		GNATTunnel tunnel = new GNATTunnel();
		tunnel.szDescription = "Café link";
		assertEquals("Café link", readBack(tunnel, new GNATTunnel()).szDescription);

		byte[] field = new byte[16];
		// "Straße" is 7 UTF-8 bytes, since ß takes two; the other 9 bytes of the 16-byte field
		// stay zero, and the read drops them.
		byte[] text = "Straße".getBytes("UTF-8");
		System.arraycopy(text, 0, field, 0, text.length);
		assertEquals("Straße", new RMCDataInputStream(new ByteArrayInputStream(field)).readString(16, "UTF-8"));
	}

	@Test
	public void unsignedPorts() throws Exception
	{
		AuthServices auth = new AuthServices();
		// 32772 is above Short.MAX_VALUE 32767; read as a signed 16-bit value it would come back
		// as 32772 - 65536 = -32764.
		auth.uPort = 32772;
		// 65535 is the largest 16-bit value, all bits set, which read as signed would be -1.
		auth.radius.uNASport = 65535;
		auth.radius.szServer = "radius";
		AuthServices authRead = readBack(auth, new AuthServices());
		assertEquals(32772, authRead.uPort);
		assertEquals(65535, authRead.radius.uNASport);
		assertEquals("radius", authRead.radius.szServer);

		AppAdmin app = new AppAdmin();
		app.uPort = 40000;
		assertEquals(40000, readBack(app, new AppAdmin()).uPort);

		URLBlockingProxy proxy = new URLBlockingProxy();
		proxy.uPort = 50000;
		proxy.uFlags = URLBlockingProxy.FLG_URL_PROXY_ENABLED;
		URLBlockingProxy proxyRead = readBack(proxy, new URLBlockingProxy());
		assertEquals(50000, proxyRead.uPort);
		assertEquals(URLBlockingProxy.FLG_URL_PROXY_ENABLED, proxyRead.uFlags);
	}

	@Test
	public void fixedSlotArrays() throws Exception
	{
		NetInfo info = new NetInfo();
		info.szHostname = "gb";
		info.inAddrGateway = InetAddress.getByName("10.0.0.1");
		// The counts give how many slots are in use; only those slots are filled, and the others
		// stay as the constructor left them.
		info.iNumIfaces = 2;
		for (int i = 0; i < 2; i++)
		{
			info.ifaces[i] = new Iface();
			info.ifaces[i].szName = "iface" + i;
			info.ifaces[i].addr = new GBObjectIP("192.168." + i + ".0/24");
			info.nics[i] = new NIC();
			info.nics[i].szName = "nic" + i;
			info.nics[i].lMTU = 1500;
		}
		info.iNumNICs = 2;
		info.iNumBridges = 1;
		info.bridges[0] = new Bridge();
		info.bridges[0].szName = "br0";
		NetInfo read = readBack(info, new NetInfo());
		assertEquals("10.0.0.1", read.inAddrGateway.getHostAddress());
		assertEquals(2, read.iNumIfaces);
		assertEquals("iface1", read.ifaces[1].szName);
		assertEquals("192.168.1.0", read.ifaces[1].addr.inAddrBegin.getHostAddress());
		assertEquals("255.255.255.0", read.ifaces[1].addr.inAddrEnd.getHostAddress());
		assertEquals(2, read.iNumNICs);
		assertEquals("nic1", read.nics[1].szName);
		assertEquals(1500, read.nics[1].lMTU);
		assertEquals(1, read.iNumBridges);
		assertEquals("br0", read.bridges[0].szName);

		RIP rip = new RIP();
		rip.iNumIfaces = 1;
		rip.ifaces[0] = new RIPIface();
		rip.ifaces[0].szIface = "iface0";
		rip.uFlags = RIP.FLG_RIP_ENABLED;
		RIP ripRead = readBack(rip, new RIP());
		assertEquals("iface0", ripRead.ifaces[0].szIface);
		assertEquals(RIP.FLG_RIP_ENABLED, ripRead.uFlags);
	}

	static byte[] bytes(RMCSerializable record) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		record.writeObject(out);
		return out.toByteArray();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void collectionsReadTheirEntriesAndFlags() throws Exception
	{
		// Each row is an empty list, one entry to add, and a fresh list to read into.
		Object[][] lists = {
			{ new Aliases(), new Alias(), new Aliases() },
			{ new BridgePassThrus(), new BridgePassThru(), new BridgePassThrus() },
			{ new GBFeatureCodes(), new GBFeatureCode(), new GBFeatureCodes() },
			{ new GBObjAddresses(), new GBObjAddress(), new GBObjAddresses() },
			{ new GBTrafficShaping(), new GBTrafficShapingPolicy(), new GBTrafficShaping() },
			{ new GBURLAccessList(), new GBURLAccessPerms(), new GBURLAccessList() },
			{ new GBUsers(), new GBUser(), new GBUsers() },
			{ new GBVPNs(), new GBVPN(), new GBVPNs() },
			{ new IPFilters(), new IPFilter(), new IPFilters() },
			{ new PPP(), new GBPPP(), new PPP() },
			{ new PassThroughs(), new GBPassThrough(), new PassThroughs() },
			{ new Protocols(), new Protocol(), new Protocols() },
			{ new Maps(), new GBMap(), new Maps() },
			{ new GBObjVPNs(), new GBObjVPN(), new GBObjVPNs() },
			{ new GBDHCPServer(), new GBDHCPAddrRange(), new GBDHCPServer() },
			{ new GBDNSDomain(), new GBDNSHost(), new GBDNSDomain() },
			{ new Routes(), new Route(), new Routes() },
			{ new TimeGroups(), new TimeGroup(), new TimeGroups() },
			{ new Tunnels(), new GNATTunnel(), new Tunnels() },
		};
		for (Object[] list : lists)
		{
			Vector<Object> written = (Vector<Object>) list[0];
			// The same entry is added twice, so the written list holds two identical entries.
			written.add(list[1]);
			written.add(list[1]);
			RMCSerializable read = readBack((RMCSerializable) written, (RMCSerializable) list[2]);
			// The class name is the assertion message, so a failure names the list type that
			// broke.
			assertEquals(written.getClass().getName(), 2, ((Vector<Object>) read).size());
			// Equal bytes after writing the read list again show that every written field, flags
			// included, was read back, not just the entry count.
			assertArrayEquals(written.getClass().getName(), bytes((RMCSerializable) written), bytes(read));
		}

		LocalContent content = new LocalContent();
		// LocalContent holds two lists; with one allowed and two denied entries, the read must
		// split them at the right counts.
		content.getAllowedURLs().add(new LocalURL());
		content.getDeniedURLs().add(new LocalURL());
		content.getDeniedURLs().add(new LocalURL());
		LocalContent contentRead = readBack(content, new LocalContent());
		assertEquals(2, contentRead.getDeniedURLs().size());
		assertArrayEquals(bytes(content), bytes(contentRead));

		GBDNSServer dns = new GBDNSServer();
		dns.uFlags = GBDNSServer.FLG_DNS_SERVER_ENABLED;
		// One network record is added so that the server's nested list is not empty.
		dns.addNetwork(new GBDNSNetworks());
		assertArrayEquals(bytes(dns), bytes(readBack(dns, new GBDNSServer())));

		GBDNSDomain domain = new GBDNSDomain();
		domain.uFlags = GBDNSDomain.FLG_DNS_DOMAIN_DISABLED;
		assertEquals(GBDNSDomain.FLG_DNS_DOMAIN_DISABLED, readBack(domain, new GBDNSDomain()).uFlags);
	}

	@Test
	public void isdnSwitchTypesWithinTheirMask()
	{
		for (int type : new int[] { GBPPP.FLG_PPP_ISDN_SW_TYPE_NI_1, GBPPP.FLG_PPP_ISDN_SW_TYPE_DMS_100,
				GBPPP.FLG_PPP_ISDN_SW_TYPE_5ESS_P2P, GBPPP.FLG_PPP_ISDN_SW_TYPE_5ESS_MP })
		{
			// Each switch type must lie inside the SW_TYPE mask and share no bit with
			// DONT_BOND_CHANNELS, so setting that flag and masking gives the type back unchanged.
			assertEquals(type, (type | GBPPP.FLG_PPP_ISDN_DONT_BOND_CHANNELS) & GBPPP.FLG_PPP_ISDN_SW_TYPE);
			assertEquals(0, type & GBPPP.FLG_PPP_ISDN_DONT_BOND_CHANNELS);
		}
	}

	@Test
	public void passwordsGetTheirOwnSalt() throws Exception
	{
		GNATPasswordEntry a = new GNATPasswordEntry("admin", "secret");
		GNATPasswordEntry b = new GNATPasswordEntry("operator", "secret");
		// The same password for two users gives different hashes, so each entry gets a salt of its
		// own.
		assertNotEquals(a.getPassword(), b.getPassword());
		// "$1$" is the MD5-crypt prefix, and the hash string also carries its salt.
		assertTrue(a.getPassword().startsWith("$1$"));
		// Passing the stored hash as the salt reproduces it, since MD5-crypt takes the salt from
		// that string.
		assertEquals(a.getPassword(), MD5BsdCrypt.cryptMD5("secret", a.getPassword()));
	}
}
