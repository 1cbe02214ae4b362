package quarito.config;

/**
 * Stores a RMC Log Get request
 */
public class LogGet {
	public static final int FLG_RMC_LOG_GET_MORE = 0x00000001;
	
	public int uFlags;

	public LogGet() {
		super();
		// Starts with no flags, so FLG_RMC_LOG_GET_MORE is unset.
		uFlags = 0;
	}
}
