/*
 * Holds the 16-bit command codes that client and server exchange, grouped by area with gaps
 * between the groups. A command subclass stores one of these in RMC_Command.cmdType. initHeader
 * copies it into the header's wCmd, and writeHeader sends it with writeShort, so the header
 * carries it as a 2-byte field. The class has no methods, and every member is a public static
 * final short.
 */
package quarito.rmc;

/**
 * Contains a list of commands to send and receive between client and server.
 */
public class RMC_CMD_Type {
    /**
     * Each code must be a distinct value, because two constants with the same value could not be
     * told apart once written into wCmd. The data group runs consecutively from 0x0001 to 0x0007,
     * and KEY_GET and DATA_SIZE continue it to 0x0009.
     */
    public static final short RMC_CMD_DATA_LOAD = 0x0001;
    public static final short RMC_CMD_DATA_SAVE = 0x0002;
    public static final short RMC_CMD_DATA_DELETE = 0x0003;

    public static final short RMC_CMD_DATA_INITED = 0x0004;
    public static final short RMC_CMD_DATA_EMPTY = 0x0005;
    public static final short RMC_CMD_DATA_VERSION = 0x0006;
    public static final short RMC_CMD_DATA_RESET = 0x0007;

    public static final short RMC_CMD_KEY_GET = 0x0008;

    public static final short RMC_CMD_DATA_SIZE = 0x0009;

    /**
     * Codes 0x000A through 0x000F continue consecutively from DATA_SIZE. After 0x0010 the spacing
     * widens: 0x0011 and 0x0013 are skipped before MAP_SAVE at 0x0014.
     */
    public static final short RMC_CMD_DNS_SAVE = 0x000A;
    public static final short RMC_CMD_DHCP_SERVER_SAVE = 0x000B;
    public static final short RMC_CMD_DNS_SERVER_SAVE = 0x000C;
    public static final short RMC_CMD_DNS_DOMAIN_SAVE = 0x000D;

    public static final short RMC_CMD_BRIDGE_PASSTHRU_SAVE = 0x000E;
    public static final short RMC_CMD_AUTH_SERVICES_SAVE = 0x000F;
    public static final short RMC_CMD_DDNS_SAVE = 0x0010;
    public static final short RMC_CMD_BANDWIDTH_SAVE = 0x0012;
    public static final short RMC_CMD_MAP_SAVE = 0x0014;
    public static final short RMC_CMD_ALIAS_SAVE = 0x001E;
    public static final short RMC_CMD_APPS_SAVE = 0x0028;

    /**
     * URL codes take 0x0032 to 0x0034 and filter codes take 0x003C to 0x003E. The values between
     * these groups are not assigned here.
     */
    public static final short RMC_CMD_URL_SAVE = 0x0032;
    public static final short RMC_CMD_URL_ACCESS_LIST_SAVE = 0x0033;
    public static final short RMC_CMD_URL_GET_LIST_NOW = 0x0034;
    public static final short RMC_CMD_FILT_REMOTE_SAVE = 0x003C;
    public static final short RMC_CMD_FILT_OUTBOUND_SAVE = 0x003D;
    public static final short RMC_CMD_FILT_PASSTHRU_SAVE = 0x003E;
    public static final short RMC_CMD_FILTER_PREFS_SAVE = 0x0046;

    public static final short RMC_CMD_SYSLOG_SAVE = 0x0050;

    public static final short RMC_CMD_NETINFO_SAVE = 0x005A;
    public static final short RMC_CMD_NIC_LOAD = 0x005B;

    /**
     * From PPP_SAVE the codes step by 0x0A: 0x0064, 0x006E, 0x0078, 0x0082, then on to 0x00C8.
     * EMAIL_PROXY_SAVE at 0x0087 sits between two of the steps.
     */
    public static final short RMC_CMD_PPP_SAVE = 0x0064;
    public static final short RMC_CMD_PASSWORD_SAVE = 0x006E;
    public static final short RMC_CMD_PASSTHRU_SAVE = 0x0078;
    public static final short RMC_CMD_PREFS_SAVE = 0x0082;
    public static final short RMC_CMD_EMAIL_PROXY_SAVE = 0x0087;
    public static final short RMC_CMD_PROTO_SAVE = 0x008C;
    public static final short RMC_CMD_RIP_SAVE = 0x0096;
    public static final short RMC_CMD_ROUTE_SAVE = 0x00A0;
    public static final short RMC_CMD_TIME_SAVE = 0x00AA;
    public static final short RMC_CMD_TIMEGROUPS_SAVE = 0x00B4;
    public static final short RMC_CMD_TUNNEL_SAVE = 0x00BE;
    public static final short RMC_CMD_TIMEOUTS_SAVE = 0x00C8;
    /**
     * After TIMEOUTS_SAVE at 0x00C8 the codes become consecutive again, from 0x00CA through
     * 0x00CE. This leaves 0x00C9 unassigned.
     */
    public static final short RMC_CMD_GBC_SAVE = 0x00CA;
    public static final short RMC_CMD_PINGER_SAVE = 0x00CB;
    public static final short RMC_CMD_HA_SAVE = 0x00CC;
    public static final short RMC_CMD_HA_STATE = 0x00CD;
    public static final short RMC_CMD_CYBERNOT_STATE = 0x00CE;

    // RMC commands

    public static final short RMC_CMD_LOGIN_PROMPT_GET = 0x00D2;

    /**
     * LOGIN directly follows LOGIN_PROMPT_GET, 0x00D2 then 0x00D3, and LOGOUT takes 0x00D4.
     */
    public static final short RMC_CMD_LOGIN = 0x00D3;

    public static final short RMC_CMD_LOGOUT = 0x00D4;

    /**
     * The three CFG codes are consecutive, from 0x00DC to 0x00DE.
     */
    public static final short RMC_CMD_CFG_CLEAR = 0x00DC;
    public static final short RMC_CMD_CFG_COMMIT = 0x00DD;
    public static final short RMC_CMD_CFG_ALIVE = 0x00DE;

    public static final short RMC_CMD_CFG_ACTIVE_GET = 0x00E6;

    public static final short RMC_CMD_RUNTIME_UPDATE = 0x00EB;

    /*
     * Administration commands
     */

    public static final short RMC_CMD_ADMIN_REBOOT = 0x00F0;
    /**
     * The administration block is consecutive from REBOOT at 0x00F0 to CERTIFICATE_NEW at 0x00FB,
     * twelve codes in all.
     */
    public static final short RMC_CMD_ADMIN_HALT = 0x00F1;
    public static final short RMC_CMD_ADMIN_TIME_GET = 0x00F2;
    public static final short RMC_CMD_ADMIN_TIME_SET = 0x00F3;
    public static final short RMC_CMD_ADMIN_OS_VERSION = 0x00F4;
    public static final short RMC_CMD_ADMIN_EMAIL_SUMMARY = 0x00F5;
    public static final short RMC_CMD_ADMIN_PING = 0x00F6;
    public static final short RMC_CMD_ADMIN_IFACE_GET = 0x00F7;
    public static final short RMC_CMD_ADMIN_IFACE_SET = 0x00F8;
    public static final short RMC_CMD_ADMIN_LOG_GET = 0x00F9;
    public static final short RMC_CMD_ADMIN_ARP_FLUSH = 0x00FA;
    public static final short RMC_CMD_ADMIN_CERTIFICATE_NEW = 0x00FB;

    public static final short RMC_CMD_KEYBOARD_SAVE = 0x0104;

    public static final short RMC_CMD_OBJ_ADDR_SAVE = 0x0105;
    public static final short RMC_CMD_VPN_SAVE = 0x0106;
    public static final short RMC_CMD_FEATURE_CODES_SAVE = 0x0107;
    public static final short RMC_CMD_TZ_SAVE = 0x0108;
    public static final short RMC_CMD_NTP_SAVE = 0x0109;
    public static final short RMC_CMD_FEATURE_CODES_DECODE = 0x010A;
    public static final short RMC_CMD_SNMP_SERVER_SAVE = 0x010B;

    public static final short RMC_CMD_AUTH_USERS_SAVE = 0x010E;
    public static final short RMC_CMD_AUTH_OBJ_VPN_SAVE = 0x010F;

    /**
     * This command is used to determine if the data may be saved upon client's request.
     */
    public static final short RMC_CMD_LOCAL_CONTENT_SAVE_ALLOWED = 0x0110;
    /**
     * This command is used to indicate to the client that the data must not be saved.
     */
    public static final short RMC_CMD_LOCAL_CONTENT_SAVE_DENIED = 0x0111;

    /*
     * Commands local to daemon/rmc
     */
    public static final short RMC_CMD_BANDWIDTH = 0x012C;
    /**
     * This block runs consecutively from 0x012C to 0x0136, eleven values.
     */
    public static final short RMC_CMD_ALARM_IPPKT = 0x012D;
    public static final short RMC_CMD_ALIVE = 0x012E;
    public static final short RMC_CMD_GBC_PARMS = 0x012F;
    public static final short RMC_CMD_GBC_DISABLE = 0x0130;
    public static final short RMC_CMD_ALARM_IPPKTS = 0x0131;
    public static final short RMC_CMD_GBC_HA_STATE = 0x0132;
    public static final short RMC_CMD_GBC_DATA_MSG = 0x0133;
    public static final short RMC_CMD_GBC_DATA_MSG_PARSED = 0x0134;
    public static final short RMC_CMD_GBC_DATA_ALARM = 0x0135;
    public static final short RMC_CMD_GBC_DATA_NAT = 0x0136;

    // RMC authorization commands

    /**
     * This command is used to obtain the challenge used by the daemon to authorize the user.
     */
    public static final short RMC_CMD_USER_AUTH_CHALLENGE_GET = 0x0190;

    /**
     * This command is used to respond to the challenge received from the daemon.
     */
    public static final short RMC_CMD_USER_AUTH_VALIDATE_RESPONSE = 0x0191;

    // gbchub commands
    public static final short RMC_CMD_GBC_LOGIN_GET = 0x0400;
    /**
     * The highest code is 0x0401, or 1025, which is far below Short.MAX_VALUE of 32767. A hex
     * literal above 0x7FFF would not compile as a short without an explicit cast.
     */
    public static final short RMC_CMD_GBC_LOGIN = 0x0401;


}
