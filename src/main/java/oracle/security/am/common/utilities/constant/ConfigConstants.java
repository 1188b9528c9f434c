package oracle.security.am.common.utilities.constant;

/**
 * This interface holds the constants used by the configuration module.
 */
public interface ConfigConstants {

    // This is just a special value for 10g Server coexist mode
    public static final Object OSSO10g_SERVER_COEXIST = "10gOSSO_SERVER_COEXIST";
    /**
     * These values are spelled exactly like EventHandlerNames.authzEventHandler and
     * authnEventHandler. When renaming either side, keep both spellings identical.
     */
    public static final String AUTHZ_EVENT_HANDLER = "authzEventHandler";
    public static final String AUTHN_EVENT_HANDLER = "authnEventHandler";
    public static final String TRUSTED_INPUT = "TrustedInput";
    // This is the server configuration on the "/DeployedComponent/Server/NGAMServer" element 
    // under config/domain.xml.
    public static final String SERVER_CONFIG = "serverConfig";

    // Names of configuration profiles stored as children of 
    // "/DeployedComponent/Server/NGAMServer/Profile" element in config/domain.xml.
    public static final String PROFILE_AUDIT = "Audit";
    // This profile is for all server specific settings.
    public static final String PROFILE_SSO = "ssoengine";

    // This profile is for all security specific settings.
    public static final String PROFILE_SECURITY = "Security";

    // This is the Credential Collector Profile.
    public static final String PROFILE_CRED_COLLECT = "CredentialCollector";

    // This is the OAM Server Profile.
    public static final String PROFILE_OAM_SERVER = "OAMServerProfile";

    // This is the deployed components general path in the Configuration model.
    public static final String DEPLOYED_COMP = "/DeployedComponent/Server/NGAMServer/Profile";

    //Resource path for domain.xml 
    public static final String CONFIG_PATH_RESOURCE_LDAP = "/Resource/LDAP";

    // This is SSOEngine profile's map for diagnostic cookie config.
    public static final String DIAGNOSTIC_COOKIE_X_PATH =
        "DeployedComponent/Server/NGAMServer/Profile/ssoengine/DiagnosticCookieConfig";

    // This is a map for request cache handlers.
    public static final String REQUEST_CACHE_HANDLER_MAP = "RequestCacheHandlers";
    public static final String REQUEST_CACHE_CONFIG_MAP = "RequestCacheConfig";

    //The pbl Request processor map
    public static final String PBL_REQUEST_PROCESSOR = "pblRequestProcessor";

    //This is heart beat map
    public static final String HEART_BEAT_MAP = "heartBeatFactory";

    // This is a map of Credential Collector Request Handlers
    public static final String CRED_COLL_REQ_RESP_HANDLER_MAP = "credCollectReqRespHandlers";

    // This is audit config map
    public static final String AUDIT_CONFIG = "AuditConfig";

    // This is oamaudit config map

    public static final String AUDIT_OAMCONFIG = "oamAuditConfig";

    //Server Cookie flag
    public static final String SERVER_COOKIE_TYPE = "serverCookieType";
    /**
     * Together with SERVER_COOKIE_TYPE these make up the server cookie keys.
     * SERVER_COOKIE_TYPE_HOST_STR and SERVER_COOKIE_TYPE_DOMAIN_STR below hold the type values.
     */
    public static final String SERVER_COOKIE_DOMAIN = "serverCookieDomain";
    public static final String SECURE_SERVER_COOKIE = "secureServerCookie";

    //Server Request Cache
    public static final String SERVER_REQUEST_CACHE_TYPE = "serverRequestCacheType";
    public static final String SERVER_SME_TYPE = "serverSMEType";
    public static final String SERVER_REQUEST_CACHE_SIZE = "serverRequestCacheSize";
    public static final String SERVER_REQUEST_CACHE_TTL = "serverRequestCacheTTL";

    //Audit Factories
    public static final String AUDIT_OAMCONFIG_FACTORY = "AuditFactories";
    // Audit busstop
    public static final String AUDIT_OAMCONFIG_BUSSTOP = "auditbusstop";
    // Audit events file
    public static final String AUDIT_OAMCONFIG_EVENTS_FILE = "componentEventsFile";
    //Runtime configurations    
    public static final String AUDIT_OAMCONFIG_FACTORY_RUNTIME = "RuntimeFactory";

    /**
     * "Port" is a bare child name and identifies the setting only together with
     * SERVER_INSTANCE_OAMPROXY.
     */
    public static final String SERVER_INSTANCE_OAMPROXY = "oamproxy";
    public static final String SERVER_INSTANCE_OAMPROXY_PORT = "Port";
    public static final String SSOENGINE_IMPERSONATION_CONFIG = "ImpersonationConfig";
    public static final String SSOENGINE_IMPERSONATION_CONFIG_ENABLE_IMP = "EnableImpersonation";
    public static final String SSOENGINE_IMPERSONATION_APP_DOMAIN_ENABLE_IMP =
        "EnableAppDomainSpecificImpersonation";
    /**
     * "UserAttributeName" is also the value of PERSISTENT_LOGIN_SIGNED_IN_USER_ATTR, so the key
     * alone does not tell which feature it belongs to. Read it relative to its own parent node.
     */
    public static final String SSOENGINE_IMPERSONATION_USER_ATTRIBUTE_NAME =
        "UserAttributeName";
    public static final String SSOENGINE_IMPERSONATION_ERROR_PAGE = "ErrorPage";
    public static final String SSOENGINE_XSS_CONFIG = "XSSConfig";

    public static final String SERVER_CONFIG_GITO = "GITOConfig";

    /**
     * Same text as the last segment of DIAGNOSTIC_COOKIE_X_PATH. That path has no leading slash,
     * unlike DEPLOYED_COMP.
     */
    public static final String SERVER_CONFIG_DIAG_COOKIE =
        "DiagnosticCookieConfig";

    /**
     * Three distinct keys. SERVER_ERROR_MODE's value is its own upper-case name, while
     * ERROR_MODE's is "ErrorMode", so do not swap them.
     */
    public static final String SERVER_ERROR_MODE = "SERVER_ERROR_MODE";
    public static final String ERROR_MODE = "ErrorMode";
    public static final String ERROR_CONFIG = "ErrorConfig";

    //Cookie checks
    public static final String SERVER_CONFIG_IPCHECK = "ipcheckenabled";
    public static final String SERVER_CONFIG_TOKEN_VERSION =
        "SSOTokenVersion";
    public static final String SERVER_CONFIG_TOKEN_DOMAIN =
        "SSOCookieDomain";
    
    //MDC GITO Cookie Domain settings
    public static final String MDC_GITO_TOKEN_DOMAIN =
        "MDCGitoCookieDomain";
    
    /**
     * Differs from SERVER_CONFIG_TOKEN_DOMAIN only by the "Enabled" suffix. This is the flag, not
     * the domain value itself.
     */
    public static final String SERVER_CONFIG_TOKEN_DOMAIN_FLAG =
        "SSOCookieDomainEnabled";

    //Client IP HEADER
    public static final String REMOTE_CLIENT_IP_HEADER =
        "RemoteClientIpHeader";
    //Token Cache
    public static final String TOKEN_CACHE = "TokenCache";
    //Session Manager Reference
    public static final String SESSION_MANAGER_REFERENCE =
        "SessionManagerReference";

    /**
     * The host, port and protocol keys below are all lower case, unlike "HostAlias"; keep the
     * exact case when editing them.
     */
    public static final String SERVER_CONFIG_HOST_ALIAS =
        "HostAlias";

    public static final String SERVER_CONFIG_HOST_NAME =
        "serverhost";

    public static final String SERVER_CONFIG_PORT =
        "serverport";

    public static final String SERVER_CONFIG_PROTOCOL =
        "serverprotocol";

    //Server Name
    public static final String SERVER_NAME = "OAMSERVER";

    /**
     * Upper-case values defined for SERVER_COOKIE_TYPE.
     */
    public static final String SERVER_COOKIE_TYPE_HOST_STR = "HOST";
    public static final String SERVER_COOKIE_TYPE_DOMAIN_STR = "DOMAIN";
    //Logger category name for Java AM AdminServer server logs
    public static final String CONFIG_LOGGER_NAME = "oracle.oam.config";

    //Logger resource bundle name for Java AM  AdminServer logs
    public static final String CONFIG_LOGGER_RESOURCE =
        "oracle.security.am.common.utilities.resource.LoggingResourceBundle";

    // Configuration for FA Apps
    public static final String FA_CONFIG = "FAAppsConfig";
    /**
     * FA_CONFIG above and FA_APPS_CONFIG below both hold "FAAppsConfig", so either constant names
     * the same node.
     */
    public static final String FA_IMPLICIT_LANGUAGE =
        "useImplicitLanguageSelection";

    // Configuration for OSSOProxy
    public static final String OSSOPROXY_BASE_CONFIG = "ossoproxy";
    // Configuration for OSSOProxy Response Set Cookie Setting
    public static final String OSSOPROXY_RESPONSE_COOKIE_SETTING = "ResponseCookieSetting";
    // Configuration for OSSOProxy Response Set Cookie Setting Global
    public static final String OSSOPROXY_GLOBAL_COOKIE_SETTING = "GlobalSetting";
    // Configuration for OSSOProxy Response Set Cookie Setting MaxAge
    public static final String OSSOPROXY_MAX_AGE = "MaxAge";
    // Configuration for OSSOProxy Response Set Cookie Setting SecureCookie
    public static final String OSSOPROXY_SECURE_COOKIE = "SecureCookie";
    // Configuration for OSSOProxy Response Set Cookie Setting Domain
    public static final String OSSOPROXY_DOMAIN = "Domain";
    // Configuration for OSSOProxy Response Plugin Enabled
    public static final String OSSOPROXY_RESPONSE_PLUGIN_ENABLED = "ResponsePluginEnabled";
    // Configuration for OSSOProxy Response Plugin Setting
    public static final String OSSOPROXY_RESPONSE_PLUGIN_SETTING = "ResponsePluginSetting";
    // Configuration for OSSOProxy Plugin Class
    public static final String OSSOPROXY_PLUGIN_CLASS = "PluginClass";
    // Configuration for OSSOProxy Max Sso Session Time in days
    public static final String OSSOPROXY_MAX_SESSION_TIME = "MaxSsoSessionTimeInDays";
    // Path to the OAM Service Descriptor which holds the SSO Engine settings

    public static final String OAM_SERVICE_DESCRIPTOR =
        "/DeployedComponent/Descriptors/OAMSEntityDescriptor/OAMServicesDescriptor/WebSSOServiceDescriptor";

    // Path to the OAM ServiceDesriptor parent folder
    public static final String OAM_SERVICES_DESCRIPTOR_XPATH =
        "/DeployedComponent/Descriptors/OAMSEntityDescriptor/OAMServicesDescriptor";

    public static final String OAM_SERVICES_ECC_MAP = "ECCEnabled";
    public static final String SERVICE_STATUS = "ServiceStatus";

    /**
     * NODE_USER_PROFILE_INST is relative. USER_PROFILE_INSTANCE_PATH is DEPLOYED_COMP + "/" +
     * NODE_USER_PROFILE_INST written out in full, so changing one does not update the other.
     */
    public static final String NODE_USER_PROFILE = "UserProfile";
    public static final String NODE_USER_PROFILE_INST = "UserProfile/UserProfileInstance";
    public static final String USER_PROFILE_INSTANCE_PATH =
        "/DeployedComponent/Server/NGAMServer/Profile/UserProfile/UserProfileInstance";
    public static final String OAM_LOGIN_PAGE_PREF = "LoginPagePreferences";

    public static final String WAS_DOMAIN_HOME = "domain.home";

    // Name of the component_events.xml file
    public static final String COMPONENT_EVENTS_FILE =
        "/component_events.xml";

    // Contains the FA apps mapping 
    public static final String FA_APPS_CONFIG = "FAAppsConfig";

    // Contains custom page name and context node 
    public static final String CUSTOM_PAGE_CONTEXT = "CustomPageContext";

    // Contains custom page extension which are themes 
    public static final String CUSTOM_PAGE_EXTENSION = "CustomPageExtension";
    
    // Contains engine tuning settings
    public static final String ENGINE_TUNING = "EngineTuning";

    // Pass through tag identifying the Agent on the OAM server and whether the OAM server is coexisting with OSSO in 10g
    public static final String OAM_AGENT_COEX = "OAM_AGENT_COEXIST";
    
    // Pass through tag corresponding to the value of coexistence present in the Domain Configuration.
    public static final String COEX_MODE_WITH_10G = "IsCoexistModeWith10G";

    // Attribute name of the LDAP URL within the agent configuration document
    public static final String COEX_LDAP_URL = "LDAP_URL";

    // Attribute name of the AUTHN_SECURITY within the agent configuration document
    public static final String COEX_AUTHN_SECURITY = "AUTHN_SECURITY";

    // Attribute name of the PRINCIPAL within the agent configuration document
    public static final String COEX_PRINCIPAL = "PRINCIPAL";

    // Attribute name of the CREDENTIAL within the agent configuration document
    public static final String COEX_CREDENTIAL = "CREDENTIAL";

    // Attribute name of the POLICY_BASE within the agent configuration document
    public static final String COEX_POLICY_BASE = "POLICY_BASE";

    // Attribute name of the Cookie Domain within the agent configuration document
    public static final String COEX_COOKIE_DOMAIN = "COEX_COOKIE_DOMAIN";

    // IdentityManagement node and profile paths
    public static final String NODE_IDM_CONFIG = "IdentityManagement";
    /**
     * Equals DEPLOYED_COMP + "/" + NODE_IDM_CONFIG spelled out in full; keep the two in step.
     */
    public static final String CONFIG_IDM =
        "/DeployedComponent/Server/NGAMServer/Profile/IdentityManagement";
    /**
     * Absolute path under the same Profile root, one level deeper at Upgrade/OAMMigrate.
     */
    public static final String OAM_MIGRATE_PROFILE =
        "/DeployedComponent/Server/NGAMServer/Profile/Upgrade/OAMMigrate";

    //Persistent Login config
    public static final String PERSISTENT_LOGIN_CONFIG = "PersistentLogin";
    /**
     * These are relative child names grouped with PERSISTENT_LOGIN_CONFIG. "Enabled" and
     * "UserAttributeName" recur elsewhere, so they are unique only together with their parent.
     */
    public static final String PERSISTENT_LOGIN_SIGNED_IN =
        "KeepMeSignedIn";
    public static final String PERSISTENT_LOGIN_SIGNED_IN_ENABLED =
        "Enabled";
    /**
     * Counted in days, per the key name, not seconds.
     */
    public static final String PERSISTENT_LOGIN_SIGNED_IN_VALIDITY =
        "ValidityPeriodInDays";
    public static final String PERSISTENT_LOGIN_SIGNED_IN_MAX_AUTHN_LEVEL =
        "MaxAuthenticationLevel";
    public static final String PERSISTENT_LOGIN_SIGNED_IN_USER_ATTR =
        "UserAttributeName";

    public static final String CSRF_CHECK = "CSRFCheck";

    public static final String CSRF_CHECK_ENABLED = "CSRFCheckEnabled";

    //To support Force logout based on user-id
    public static final String LOGOUT_CONSENT_URL = "LogoutConsentURL";
    public static final String LOGOUT_CONSENT_CANCEL_URL =
        "LogoutConsentCancelURL";
    public static final String USE_SESSION_USERID = "UseSessionUserID";

    // ESSO user store configuration nodes
    public static final String ESSO_USER_STORE = "UserStore";
    /**
     * "Type" is a bare child name. ESSO_OAM_AUTHN_STORE_TYPE is a value for it, not a node name.
     */
    public static final String ESSO_USER_STORE_TYPE = "Type";
    public static final String ESSO_USER_DEFAULT_ID_STORE_REF = "DefaultIDStoreRef";
    public static final String ESSO_OAM_AUTHN_STORE_TYPE = "OAM-AUTHN";
}
