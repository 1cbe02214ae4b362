/*
 * Global switch for the serializers' diagnostic console output; it is off by default.
 */
package quarito.config;

public class Constants
{
    public static boolean DEBUG = false;
}
