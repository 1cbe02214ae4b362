package quarito.config;

/**
 * Class that represents a GBD data save
 */
public class DataSave extends DataBase {
    /**
     * Starts at zero; this class has no serialization of its own.
     */
    public int lSize;

    public DataSave() {
        lSize = 0;
    }
}
