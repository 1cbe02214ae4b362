package quarito.config;

/**
 * Class that represents a GBD data delete
 */
public class DataDelete extends DataBase {
}
