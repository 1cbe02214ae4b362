/*
 * Holds the proxy settings for URL blocking: the port, the flags, the blocking message, and the
 * redirect URL. They are serialized as a short port, two padding bytes, the flag word, and then
 * two fixed-width text fields, with readObject mirroring writeObject byte for byte.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class URLBlockingProxy implements RMCSerializable {

	public int			uPort;
	public int			uFlags;
		
	public static final int FLG_URL_PROXY_ENABLED_TRADITIONAL		= 0x00000001; //If non-zero, GB6xx is acting as Proxy
	public static final int FLG_URL_PROXY_ENABLED_TRANSPARENT		= 0x00000004; //If non-zero, GB6xx is transparent proxy
	public static final int FLG_URL_REDIRECT_BLOCKS				= 0x00000010; //If non-zero, send blocked URLs to redirection server

	/**
	 * Combines both proxy modes, so testing uFlags against this mask is true when either mode is
	 * on.
	 */
	public static final int	FLG_URL_PROXY_ENABLED		= (FLG_URL_PROXY_ENABLED_TRADITIONAL | FLG_URL_PROXY_ENABLED_TRANSPARENT);
		
	/**
	 * 40*4 is 160 and 32*4 is 128; these are the fixed widths of the message and redirect fields.
	 */
	public static final int SIZE_MSG_BLOCKING	= 40*4;
	public static final int SIZE_URL_REDIRECT	= 32*4;
	
	public String szMsgBlocking	= "";	// [CONFIG_OBJECT_URL_BLOCKING_PROXY_SIZE_MSG_BLOCKING]
	public String szURLredirect	= "";	// [CONFIG_OBJECT_URL_BLOCKING_PROXY_SIZE_URL_REDIRECT]

	public URLBlockingProxy() {}

	public void readObject(InputStream in) throws IOException {
		
		RMCDataInputStream rdin = new RMCDataInputStream(in);
		
		// The port is read unsigned into an int, so values above 32767 stay positive.
		uPort = rdin.readHFUnsignedShort();
		
		// These two bytes are skipped so that the flag word starts right after a 4-byte block, and
		// writeObject emits two matching bytes.
		rdin.readFully(new byte[2]);	// padding
		
		uFlags = rdin.readHFInt();
		szMsgBlocking = rdin.readString(SIZE_MSG_BLOCKING);
		szURLredirect = rdin.readString(SIZE_URL_REDIRECT);
		
	}

	public void writeObject(OutputStream out) throws IOException {
		
		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
		
		rdout.writeHFShort(uPort);
		rdout.write(new byte[2]);	// padding
		rdout.writeHFInt(uFlags);
		// The message and the redirect URL are written at their fixed widths, in the order that
		// readObject reads them.
		rdout.writeBytes(szMsgBlocking, SIZE_MSG_BLOCKING, true);
		rdout.writeBytes(szURLredirect, SIZE_URL_REDIRECT, true);
	
		rdout.flush();
	}
	

}
