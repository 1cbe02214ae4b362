/*
 * Defines the numeric request codes, 1 through 11, for data that the gateway produces through a
 * dedicated handler, plus a uType field that holds the code a request carries.
 */
package quarito.config;

/**
 * Commands to handle requests for data that requires a special handler,
 * generally on the Gateway server implementation.
 */
public class ActiveGet
{
    /**
     * Defaults to 0, which matches none of the FLG_ACTIVE_GET codes below.
     */
    public int uType = 0;
    /**
     * The codes are consecutive integers rather than separate bits, so OR-ing two of them yields
     * another code, e.g. 1 | 2 gives 3.
     */
    public final static short FLG_ACTIVE_GET_FILTERS           =  1;
    public final static short FLG_ACTIVE_GET_ARP_TABLE         =  2;
    public final static short FLG_ACTIVE_GET_CONNECTIONS       =  3;
    public final static short FLG_ACTIVE_GET_ROUTES            =  4;
    public final static short FLG_ACTIVE_GET_STATS             =  5;
    public final static short FLG_ACTIVE_GET_HARDWARE          =  6;
    public final static short FLG_ACTIVE_GET_DHCP_LEASES       =  7;
    public final static short FLG_ACTIVE_GET_VPNS              =  8;
    public final static short FLG_ACTIVE_GET_LOCKED_OUT        =  9;
    public final static short FLG_ACTIVE_GET_USERS_AUTH        =  10;
    public final static short FLG_ACTIVE_GET_ALLOWED_HOSTS     =  11;

}
