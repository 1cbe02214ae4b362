/*
 * Stand-in for the GB firewall's user-authentication service, which cannot be
 * had here. It is not part of GBAuth: it lets GBAuth connect, authenticate and
 * keep alive on this machine. RMC over SSL, on the loopback address only.
 *
 * Run after the build, from the project folder:
 *   java -cp target/classes stubs/GBFirewall.java stubs/firewall.properties
 *
 * Settings (the properties file): port (0 takes a free one), users (lines of
 * "identity md5-crypt-hash [mobile]"), keystore and keystorePassword (PKCS12,
 * made with keytool), keepAlive (seconds), userLicenses, mobileLicenses.
 */

import quarito.config.UserAuth;
import quarito.config.UserAuthStatus;
import quarito.rmc.RMC_CMD_Type;
import quarito.rmc.RMC_Header;
import quarito.tools.MD5BsdCrypt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GBFirewall {

	static final short CMD_ALIVE = RMC_CMD_Type.RMC_CMD_ALIVE;
	static final short CMD_CHALLENGE_GET = RMC_CMD_Type.RMC_CMD_USER_AUTH_CHALLENGE_GET;
	static final short CMD_VALIDATE_RESPONSE = RMC_CMD_Type.RMC_CMD_USER_AUTH_VALIDATE_RESPONSE;
	static final int FIELD_SIZE = UserAuth.FIELD_SIZE;
	static final int RESULT_FAILED = UserAuthStatus.FLG_AUTH_VAL_FAILED,
			RESULT_MOBILE_EXCEEDED = UserAuthStatus.FLG_AUTH_VAL_LICENSE_EXCEEDED_VPN,
			RESULT_USERS_EXCEEDED = UserAuthStatus.FLG_AUTH_VAL_LICENSE_EXCEEDED;

	private final Map<String, String> hashes = new HashMap<>();
	private final Set<String> mobiles = new HashSet<>();
	private final int keepAlive, userLicenses, mobileLicenses;
	private int users = 0, mobileUsers = 0;

	GBFirewall(Properties settings) throws IOException {
		for (String line : Files.readAllLines(Paths.get(settings.getProperty("users")))) {
			String[] f = line.trim().split("\\s+");
			if (f.length < 2 || f[0].startsWith("#"))
				continue;
			hashes.put(f[0], f[1]);
			if (f.length > 2 && f[2].equals("mobile"))
				mobiles.add(f[0]);
		}
		keepAlive = Integer.parseInt(settings.getProperty("keepAlive"));
		userLicenses = Integer.parseInt(settings.getProperty("userLicenses"));
		mobileLicenses = Integer.parseInt(settings.getProperty("mobileLicenses"));
	}

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(args[0])) {
			settings.load(in);
		}
		char[] pass = settings.getProperty("keystorePassword").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(settings.getProperty("keystore"))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		GBFirewall firewall = new GBFirewall(settings);
		ServerSocket server = ssl.getServerSocketFactory().createServerSocket(
				Integer.parseInt(settings.getProperty("port")), 50, InetAddress.getLoopbackAddress());
		System.out.println("GB firewall stand-in listening on port " + server.getLocalPort());
		while (true) {
			Socket s = server.accept();
			new Thread(() -> firewall.serve(s)).start();
		}
	}

	/** One connection: a loop of RMC commands until the client closes it. */
	void serve(Socket s) {
		String identity = null;	// authenticated on this connection
		try (Socket sock = s) {
			DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
			while (true) {
				RMC_Header hdr = new RMC_Header();
				try {
					hdr.readHeader(in);
				} catch (EOFException e) {
					break;
				}
				byte[] body = new byte[hdr.getNumBytesMain() + hdr.getNumBytesExtra()];
				in.readFully(body);

				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				DataOutputStream r = new DataOutputStream(reply);
				String error = null;
				if (hdr.getCmd() == CMD_CHALLENGE_GET) {
					String id = field(body, 0);
					Arrays.fill(body, FIELD_SIZE, 3 * FIELD_SIZE, (byte) 0);
					if (hashes.containsKey(id)) {
						byte[] challenge = new byte[8];
						new SecureRandom().nextBytes(challenge);
						StringBuilder hex = new StringBuilder();
						for (byte b : challenge)
							hex.append(String.format("%02x", b));
						System.arraycopy(hex.toString().getBytes(), 0, body, FIELD_SIZE, hex.length());
						System.out.println(id + ": challenge " + hex);
					} else {
						error = "Unknown identity: " + id;
					}
					System.arraycopy(sock.getInetAddress().getAddress(), 0, body, 3 * FIELD_SIZE + 8, 4);
					r.write(body, 0, 3 * FIELD_SIZE + 12);
				} else if (hdr.getCmd() == CMD_VALIDATE_RESPONSE) {
					String id = field(body, 0);
					int result = validate(id, field(body, 2 * FIELD_SIZE), identity);
					if (result == 0 && identity == null)
						identity = id;
					System.out.println(id + ": validation result " + result);
					r.writeInt(result);
					r.writeInt(result == 0 ? keepAlive : 0);
				} else if (hdr.getCmd() == CMD_ALIVE) {
					System.out.println("keep-alive from " + identity);
				} else {
					error = "Unknown command " + hdr.getCmd();
				}
				if (error != null) {
					hdr.setErrno((short) 1);
					System.out.println(error);
				}
				hdr.setNumBytesMain(reply.size());
				hdr.setNumBytesExtra(0);
				ByteArrayOutputStream packet = new ByteArrayOutputStream();
				hdr.writeHeader(new DataOutputStream(packet));
				byte[] bytes = packet.toByteArray();
				if (error != null) {	// the error message field follows errno and its padding
					byte[] msg = error.getBytes();
					System.arraycopy(msg, 0, bytes, 20, Math.min(msg.length, RMC_Header.ERROR_MSG_SIZE - 1));
				}
				out.write(bytes);
				reply.writeTo(out);
				out.flush();
			}
		} catch (IOException e) {
			System.out.println("connection closed: " + e.getMessage());
		} finally {
			release(identity);
		}
	}

	/** The lResult of a validation: 0 or a UserAuthStatus flag. */
	synchronized int validate(String id, String response, String authenticated) {
		String hash = hashes.get(id);
		try {
			if (hash == null || !MD5BsdCrypt.cryptMD5(response, hash).equals(hash))
				return RESULT_FAILED;
		} catch (Exception e) {
			return RESULT_FAILED;
		}
		if (authenticated != null)
			return 0;
		if (users >= userLicenses)
			return RESULT_USERS_EXCEEDED;
		if (mobiles.contains(id) && mobileUsers >= mobileLicenses)
			return RESULT_MOBILE_EXCEEDED;
		users++;
		if (mobiles.contains(id))
			mobileUsers++;
		return 0;
	}

	synchronized void release(String id) {
		if (id == null)
			return;
		users--;
		if (mobiles.contains(id))
			mobileUsers--;
	}

	/** A NUL-terminated field of the request body. */
	static String field(byte[] body, int offset) {
		int len = 0;
		while (len < FIELD_SIZE && body[offset + len] != 0)
			len++;
		return new String(body, offset, len);
	}
}
