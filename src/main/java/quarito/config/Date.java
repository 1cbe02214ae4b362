package quarito.config;

/**
 * Class that represents a GBD config (rmc.ini) date
 */
public class Date {
    public static final short TZ_SIZE = 20;
    public int time = 0;
    public int gmtoff = 0;
    /**
     * Holds up to TZ_SIZE (20) characters; no serialization is defined here.
     */
    public char[] szTZ = new char[TZ_SIZE];

    public Date() {
    }
}
