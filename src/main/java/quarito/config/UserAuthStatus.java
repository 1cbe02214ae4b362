package quarito.config;

/**
 * Plain data holder with no serialization of its own.
 */
public class UserAuthStatus {

	/* Authentication flags                                  */
	public static final int	FLG_AUTH_VAL_FAILED					= 0x0001;
	/**
	 * The flags are distinct single bits (0x1, 0x2, 0x4), so they can be combined.
	 */
	public static final int	FLG_AUTH_VAL_LICENSE_EXCEEDED_VPN	= 0x0002;
	public static final int	FLG_AUTH_VAL_LICENSE_EXCEEDED		= 0x0004;
	
	public int	lResult = 0;
	public int	lTimeExpire = 0;				//Number of seconds since the Epoch
	
}
