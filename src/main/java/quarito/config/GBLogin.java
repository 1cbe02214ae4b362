/*
 * Holds a login identity, prompt and password as character arrays of 40, 128 and 128 slots; it has
 * no read or write methods of its own.
 */
package quarito.config;

/**
 * \addtogroup config
 * \{
 */
public class GBLogin 	// sizeof = 296
{
	public static final short	ID_SIZE = 40;
	public static final short	FIELD_SIZE = 128;

	public char []		szID = new char [ID_SIZE]; 			// cstring
	public char []		szPrompt = new char [FIELD_SIZE];	// cstring
	public char []		szPassword = new char [FIELD_SIZE];	// cstring
}
/**\}**/
