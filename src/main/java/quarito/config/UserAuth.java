package quarito.config;

/**
 * Plain data holder with no serialization of its own.
 */
public class UserAuth {

	public static final short FIELD_SIZE = 128;
	
	/**
	 * Three fixed-length buffers of FIELD_SIZE (128) chars each.
	 */
	public char szIdentity[]	= new char[FIELD_SIZE];	// embedded size [FIELD_SIZE]
	public char szChallenge[]	= new char[FIELD_SIZE];	// embedded size [FIELD_SIZE]
	public char szResponse[]	= new char[FIELD_SIZE];	// embedded size [FIELD_SIZE]
	public int lType			= 0;					// protocol type to use
	public int lFlags			= 0;
	/**
	 * Four bytes, one per octet.
	 */
	public byte addrPeer[]		= new byte[4];			// 32-bit IPv4 address

}
