package quarito.config;

/**
 * Class that represents a GBD data base entery
 */
public class DataBase {
    /**
     * Width of the key field as DataLoad serializes it.
     */
    public static final short SIZE_KEY = 40;
    public String szKey = "";
}
