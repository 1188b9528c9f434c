/*
 * Defines the log message IDs as string constants of the form OAM-10001 through OAM-10022,
 * numbered in declaration order. Each LoggingResourceBundle variant uses these constants as the
 * keys of its contents table, so a new message needs a constant here and a row in every bundle.
 */
package oracle.security.am.common.utilities.resource;

public class LoggingMessageKeys {
	/**
	 * Every ID must stay distinct. A ListResourceBundle keeps one text per key, so a repeated ID
	 * would leave only the later row's text.
	 */
	public static final String SERVER_CONFIG_MISSING = "OAM-10001";
	public static final String ERROR_PAT_ADAPTER_INIT = "OAM-10002";
	public static final String ERROR_NO_CACHE_HANDLERS_DEFINED = "OAM-10003";
	public static final String ERROR_NO_EVENTS_DEFINED = "OAM-10004";
	public static final String ERROR_NO_FLOW_CONTROLLER_DEFINED = "OAM-10005";
	public static final String ERROR_NO_EVENT_FLOW_MAPPING_DEFINED = "OAM-10006";
	public static final String ERROR_NO_EVENT_HANDLER_MAP_DEFINED = "OAM-10007";
	public static final String ERROR_NO_EVENT_UI_MAP__DEFINED = "OAM-10008";
	public static final String ERROR_NO_EVENT_HANDLER_DEFINED = "OAM-10009";
	public static final String ERROR_NO_EVENT_FACTORY_MAPPING_DEFINED = "OAM-10010";
	public static final String ERROR_NO_COOKIE_DOMAIN_DEFINED = "OAM-10011";
	public static final String WARNING_AUDIT_CONFIG_LOAD = "OAM-10012";
	public static final String WARNING_LOGGING_RESOUCE_NOT_MATCHING = "OAM-10013";
	public static final String WARNING_INVALID_DONE_URL = "OAM-10014";
	public static final String CACHE_INFO = "OAM-10015";
	public static final String CACHE_ENTRY_EXPIRED = "OAM-10016";
	public static final String ERROR_OAM_KEY_INIT = "OAM-10017";	
	public static final String ERROR_NO_CRED_COLLECT_REQ_HADNLER_MAP_DEFINED = "OAM-10018";
	public static final String ERROR_FETCH_SHARED_SECRET_FROM_LDAP = "OAM-10019";
    public static final String COEXISTENCE_MODE_INFO = "OAM-10020";
    public static final String WARNING_COEXISTENCE_LDAP_CONFIG_MISSING = "OAM-10021";
    /**
     * This is the highest ID in use, so the next new key would take OAM-10023.
     */
    public static final String CONFIG_STORE_INVALID = "OAM-10022";
}
