/*
 * Checks RMC headers and commands against in-memory byte streams. Header fields must survive a
 * write and read-back at fixed sizes. An error reply's errno and message must reach the command
 * that sent the request. A reply must be parsed whole even when the input stream hands over only a
 * few bytes per read.
 */
package quarito.rmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;

import quarito.rmc.auth.RMC_UserAuthChallengeGet;
import quarito.rmc.gbc.RMC_Alive;

public class RMCCommandTest
{
	/**
	 * Serializes written, checks the byte count, parses the bytes into read and compares the four
	 * fields common to every header; read is returned so callers can assert fields only a subclass
	 * has.
	 */
	static <T extends RMC_HeaderBase> T readBack(RMC_HeaderBase written, T read, int size) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		written.writeHeader(new DataOutputStream(out));
		assertEquals(size, out.size());
		read.readHeader(new DataInputStream(new ByteArrayInputStream(out.toByteArray())));
		assertEquals(written.getCmd(), read.getCmd());
		assertEquals(written.getNumBytesMain(), read.getNumBytesMain());
		assertEquals(written.getNumBytesExtra(), read.getNumBytesExtra());
		assertEquals(written.getErrno(), read.getErrno());
		return read;
	}

	@Test
	public void headersReadBack() throws Exception
	{
		RMC_Header hdr = new RMC_Header();
		hdr.setCmd(RMC_CMD_Type.RMC_CMD_USER_AUTH_CHALLENGE_GET);
		hdr.setNumBytesMain(396);
		hdr.setNumBytesExtra(7);
		hdr.setErrno((short) 3);
		// An RMC_Header must serialize to exactly 104 bytes, and the RMC_Header2 below to exactly
		// 32.
		readBack(hdr, new RMC_Header(), 104);

		RMC_Header2 hdr2 = new RMC_Header2();
		hdr2.setCmd(RMC_CMD_Type.RMC_CMD_NETINFO_SAVE);
		hdr2.setFlags((short) RMC_Header2.FLG_RMC_CMP_MAIN);
		hdr2.setNumBytesMain(100);
		hdr2.setNumUncmpMain(400);
		hdr2.setNumUncmpExtra(9);
		RMC_Header2 read2 = readBack(hdr2, new RMC_Header2(), 32);
		// Flags and uncompressed sizes are outside readBack's common checks, so they are compared
		// here.
		assertEquals(RMC_Header2.FLG_RMC_CMP_MAIN, read2.getFlags());
		assertEquals(400, read2.getNumUncmpMain());
		assertEquals(9, read2.getNumUncmpExtra());
	}

	@Test
	public void errorReplyReachesCaller() throws Exception
	{
		RMC_Header reply = new RMC_Header();
		reply.setCmd(RMC_CMD_Type.RMC_CMD_ALIVE);
		reply.setErrno((short) 2);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		reply.writeHeader(new DataOutputStream(bytes));
		byte[] packet = bytes.toByteArray();
		byte[] msg = "Not logged in".getBytes();
		System.arraycopy(msg, 0, packet, 20, msg.length);	// the error message field

		RMC_Alive cmd = new RMC_Alive();
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		cmd.sendCmd(new DataOutputStream(sent), new DataInputStream(new ByteArrayInputStream(packet)));
		// The request went out as 104 bytes, the size of a bare RMC_Header in headersReadBack.
		assertEquals(104, sent.size());
		assertTrue(cmd.isError());
		assertEquals(2, cmd.getErrno());
		// trim drops any NUL padding of the fixed-size message field, since String.trim removes
		// every char up to U+0020.
		assertEquals("Not logged in", cmd.getErrorMsg().trim());
	}

	@Test
	public void challengeReadFromAStreamThatDeliversInPieces() throws Exception
	{
		RMC_UserAuthChallengeGet reply = new RMC_UserAuthChallengeGet();
		reply.getUser().szChallenge = "0123456789abcdef".toCharArray();
		reply.getUser().lType = 7;
		reply.getUser().addrPeer = new byte[] { 127, 0, 0, 1 };
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		((RMC_Command) reply).writeCommand(new DataOutputStream(packet));
		FilterInputStream pieces = new FilterInputStream(new ByteArrayInputStream(packet.toByteArray()))
		{
			public int read(byte[] b, int off, int len) throws IOException
			{
				// Caps each bulk read at 5 bytes, so the reply is parsed correctly only if the
				// reader keeps reading until each field is complete.
				return super.read(b, off, Math.min(len, 5));
			}
		};

		RMC_UserAuthChallengeGet cmd = new RMC_UserAuthChallengeGet();
		cmd.getUser().szChallenge = new char[16];
		cmd.sendCmd(new DataOutputStream(new ByteArrayOutputStream()), new DataInputStream(pieces));
		assertEquals("0123456789abcdef", new String(cmd.getUser().szChallenge));
		assertEquals(7, cmd.getUser().lType);
		assertEquals(1, cmd.getUser().addrPeer[3]);
	}
}
