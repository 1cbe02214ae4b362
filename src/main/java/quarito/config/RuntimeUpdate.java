package quarito.config;

public class RuntimeUpdate {

	/**
	 * Seven characters, so it fits in the KEY_SIZE buffer below with one char to spare.
	 */
	public static final String RMC_RT_SIGNATURE	= "GBrt-v1";	

	public static final short KEY_SIZE = 8;
	
	/**
	 * Fixed-length buffer of KEY_SIZE chars rather than a String, so the header keeps a constant
	 * width.
	 */
	public char szSignature[]	= new char[KEY_SIZE];	// [RMC_RT_SIGNATURE]
	public int  lVersion	= 0;					// run-time version
	public int  lSize		= 0;					// size of update after this header
	public int  lCRC		= 0;					// CRC of the run-time update

}
