/*
 * Defines the fixed catalogue of events as enum constants, each with a numeric id given to its
 * constructor and annotations naming a factory, a primary handler and, for four constants, a list
 * of broadcast handlers. The instance methods read those annotations back at call time through
 * reflection on the constant's own public field, so annotation values are fetched on each call
 * rather than stored. A static initializer runs after every constant exists and fills two maps.
 * Callers use them to turn a numeric id or an exact constant name back into its constant, and get
 * null for anything unknown.
 */
package oracle.security.am.common.utilities.constant;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Constant order fixes ordinal() and EnumSet iteration order, but nothing here relies on ordinals.
 * Ids are set explicitly and are neither contiguous nor in declaration order, so code that stores
 * or sends an event should use getId() and get(int), not ordinal().
 */
public enum Events {

    /**
     * Carries the longest broadcast list: getBroadcastHandlers() returns seven names, beginning
     * with adminEventHandler, which is also the handler getHandlerName() returns for this
     * constant.
     */
    @EventDefinition(factoryName = EventFactoryNames.configEventFactory, handlerName = EventHandlerNames.adminEventHandler)
    @BroadcastDefinition(handlers = { EventHandlerNames.adminEventHandler,
                                      EventHandlerNames.authnEventHandler, EventHandlerNames.authzEventHandler,
                                      EventHandlerNames.ssoEventHandler, EventHandlerNames.passwordPolicyEventHandler,
                                      EventHandlerNames.oamProxyEventHandler,
                                      EventHandlerNames.ossoProxyEventHandler })
    CONFIG_CHANGE_NOTIFY(10001),

    /**
     * No BroadcastDefinition here, so getBroadcastHandlers() returns an empty array, while
     * getFactoryName() and getHandlerName() still answer configEventFactory and adminEventHandler.
     */
    @EventDefinition(factoryName = EventFactoryNames.configEventFactory, handlerName = EventHandlerNames.adminEventHandler)
    CONFIG_CHANGE_COMMIT(10002),

    @EventDefinition(factoryName = EventFactoryNames.configEventFactory, handlerName = EventHandlerNames.adminEventHandler)
    CONFIG_CHANGE_FAIL(10003),

    /**
     * This constant and the next broadcast to the same four handlers, a subset of the seven listed
     * for CONFIG_CHANGE_NOTIFY.
     */
    @EventDefinition(factoryName = EventFactoryNames.configEventFactory, handlerName = EventHandlerNames.adminEventHandler)
    @BroadcastDefinition(handlers = { EventHandlerNames.adminEventHandler,
                                      EventHandlerNames.authnEventHandler, EventHandlerNames.authzEventHandler,
                                      EventHandlerNames.ssoEventHandler })
    CONFIG_SERVER_INIT(10004),

    @EventDefinition(factoryName = EventFactoryNames.configEventFactory, handlerName = EventHandlerNames.adminEventHandler)
    @BroadcastDefinition(handlers = { EventHandlerNames.adminEventHandler,
                                      EventHandlerNames.authnEventHandler, EventHandlerNames.authzEventHandler,
                                      EventHandlerNames.ssoEventHandler })
    CONFIG_SERVER_DESTROY(10005),

    /**
     * Ids jump from 10005 to 10101 and later skip 10104 and 10105, so get(10104) finds no key and
     * returns null.
     */
    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    PBL_RETURN(10101),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    PBL_FAIL(10102),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    COLLECT_CREDS(10103),

    /**
     * Paired with ssoEventFactory, while DESTROY_CLIENT_SESSION just below uses pblEventFactory;
     * each constant's factory comes only from its own annotation, not from its neighbours.
     */
    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CREATE_CLIENT_SESSION(10106),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    DESTROY_CLIENT_SESSION(10107),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    AUTH_POLICY_RESPONSE(10108),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    AUTH_SCHEME_RESPONSE(10109),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    CHECK_VALID_SESSION_RESPONSE(10110),

    @EventDefinition(factoryName = EventFactoryNames.ossoProxyEventFactory, handlerName = EventHandlerNames.ossoProxyEventHandler)
    OSSO_PROXY_LOGIN(10111),

    @EventDefinition(factoryName = EventFactoryNames.ossoProxyEventFactory, handlerName = EventHandlerNames.ossoProxyEventHandler)
    OSSO_PROXY_LOGIN_SUCCESS(10112),

    @EventDefinition(factoryName = EventFactoryNames.ossoProxyEventFactory, handlerName = EventHandlerNames.ossoProxyEventHandler)
    OSSO_PROXY_LOGIN_FAILURE(10113),

    @EventDefinition(factoryName = EventFactoryNames.ossoProxyEventFactory, handlerName = EventHandlerNames.ossoProxyEventHandler)
    OSSO_PROXY_LOGOUT(10114),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    OAM_PROXY_LOGIN(10117),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    OAM_PROXY_LOGIN_SUCCESS(10118),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    OAM_PROXY_LOGIN_FAILURE(10119),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    OAM_PROXY_LOGOUT(10120),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    CRED_PROCESS_CREDS(10123),

    @EventDefinition(factoryName = EventFactoryNames.ossoProxyEventFactory, handlerName = EventHandlerNames.ossoProxyEventHandler)
    OSSO_PROXY_CRED_SUBMIT(10124),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    CRED_CHECK_REQUEST_CREDS(10125),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    CRED_CHECK_AUTHN_SCHEME(10126),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    CREATE_DCC_TOKEN(10127),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    CREATE_SCOPED_TOKEN(10128),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    SSO_AUTHN(10201),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CREATE_SESSION(10202),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    SSO_LOGOUT(10203),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    DESTROY_SESSION(10204),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CHECK_VALID_SESSION(10205),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    OAM_AUTHZ(10206),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    UPDATE_SESSION(10207),

    /**
     * Factory and handler need not come from the same group: AUTHN is built by authnEventFactory
     * but getHandlerName() returns ssoEventHandler, whereas VALIDATE_CREDS below pairs
     * authnEventFactory with authnEventHandler.
     */
    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    AUTHN(10301),

    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.authnEventHandler)
    VALIDATE_CREDS(10302),

    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.authnEventHandler)
    COLLECT_ATTRIB(10303),

    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.authnEventHandler)
    GET_AUTHN_SCHEME(10304),

    @EventDefinition(factoryName = EventFactoryNames.authzEventFactory, handlerName = EventHandlerNames.authzEventHandler)
    IS_RESOURCE_PROTECTED(10305),

    @EventDefinition(factoryName = EventFactoryNames.authzEventFactory, handlerName = EventHandlerNames.authzEventHandler)
    AUTHZ(10306),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    AUTHZ_RESPONSE(10307),

    /**
     * One of the four constants with a BroadcastDefinition; its list holds a single entry,
     * ssoEventHandler, which is also its handlerName.
     */
    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    @BroadcastDefinition(handlers = { EventHandlerNames.ssoEventHandler })
    HEART_BEAT(10308),

    /**
     * Uses pblEventFactory with responseEventHandler, the pairing shared by PBL_RETURN and most
     * response constants; it has no broadcast list of its own.
     */
    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    HEART_BEAT_RESPONSE(10309),

    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.passwordPolicyEventHandler)
    PASSWORD_POLICY_PROCESS(10310),

    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.passwordPolicyEventHandler)
    CHECK_AUTHN_RETRY(10311),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    AUTHN_DENIED_RESPONSE(10312),

    /**
     * OAAM_PRE_AUTH through OAAM_POST_AUTH come from credCollectEventFactory yet name
     * oaamEventHandler, while OAAM_AUTH below uses ssoEventFactory with the same handler.
     */
    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.oaamEventHandler)
    OAAM_PRE_AUTH(10313),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.oaamEventHandler)
    OAAM_PROCESS_CREDS(10314),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.oaamEventHandler)
    OAAM_POST_AUTH(10315),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.oaamEventHandler)
    OAAM_AUTH(10316),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.coexistSynchSessionEventHandler)
    COEXIST_SYNCH_SESSION(10317),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    POST_CLIENT_SESSION(10318),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    DAP_ASSERT_CREDS(10319),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    DAP_LOGIN_SUCCESS(10320),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    DAP_LOGIN_FAIL(10321),

    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    AUTHN_ONLY(10322),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    AUTHN_ONLY_RESPONSE(10323),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    KILL_SESSION(10324),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    KILL_SESSION_RESPONSE(10325),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CREATE_IMPERSONATION(10326),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CHECK_VALID_IMPERSONATE_SESSION(10327),

    @EventDefinition(factoryName = EventFactoryNames.authzEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CHECK_IMPERSONATION_GRANT(10328),

    /**
     * Pairs pblEventFactory with credCollectEventHandler rather than the responseEventHandler that
     * most pblEventFactory constants use.
     */
    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    IMPERSONATION_CONSENT(10329),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CREATE_IMPERSONATION_SESSION(10330),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    END_IMPERSONATION(10331),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    END_IMPERSONATE_SESSION(10332),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    IMPERSONATION_CONSENT_SUBMIT(10333),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CREATE_IMPERSONATION_RESPONSE(10334),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    TERMINATE_SESSION(10335),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    TERMINATE_SESSION_RESPONSE(10336),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    ENUMERATE_SESSIONS(10337),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    ENUMERATE_SESSIONS_RESPONSE(10338),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    UPDATE_SESSION_ATTRIBUTES(10339),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    UPDATE_SESSION_ATTRIBUTES_RESPONSE(10340),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    AUTHN_AND_AUTHZ(10341),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    OAAM_VALID_SESSION(10342),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    BRANCH_EVENT(10343),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    MERGE_EVENT(10344),

    /**
     * Built by authnEventFactory, while PASSWORD_CHANGE_RESPONSE below uses pblEventFactory; both
     * name passwordPolicyEventHandler.
     */
    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.passwordPolicyEventHandler)
    USER_INTERACTION(10345),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.passwordPolicyEventHandler)
    PASSWORD_CHANGE_RESPONSE(10346),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CHECK_RM_TOKEN(10347),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CREATE_RM_TOKEN(10348),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CHECK_FORCED_AUTHN(10349),

    /**
     * Id 10435 is declared ahead of ids 10401 to 10434 further down; lookup is keyed by id, so
     * declaration order has no effect on get(int).
     */
    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    CHECK_OBSSO_COOKIE(10435),

    @EventDefinition(factoryName = EventFactoryNames.authzEventFactory, handlerName = EventHandlerNames.authzEventHandler)
    DIRECT_AUTHENTICATION(10436),

    @EventDefinition(factoryName = EventFactoryNames.authzEventFactory, handlerName = EventHandlerNames.authzEventHandler)
    DIRECT_AUTHENTICATION_SUCCESS(10437),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    MDC_SESSION_UPDATE(10438),

    /**
     * Ids 10500 to 10507 are declared here, before the 10401 block.
     */
    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    FED_PROCESS_ASSERTION(10500),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    FED_ASSERTION_AUTHN_SUCCESS(10501),

    @EventDefinition(factoryName = EventFactoryNames.credCollectEventFactory, handlerName = EventHandlerNames.credCollectEventHandler)
    FED_ASSERTION_AUTHN_FAILURE(10502),

    @EventDefinition(factoryName = EventFactoryNames.fedEventFactory, handlerName = EventHandlerNames.fedEventHandler)
    FED_LOCAL_AUTHN(10503),

    @EventDefinition(factoryName = EventFactoryNames.fedEventFactory, handlerName = EventHandlerNames.fedEventHandler)
    FED_LOCAL_AUTHN_SUCCESS(10504),

    @EventDefinition(factoryName = EventFactoryNames.fedEventFactory, handlerName = EventHandlerNames.fedEventHandler)
    FED_LOCAL_AUTHN_FAILURE(10505),

    @EventDefinition(factoryName = EventFactoryNames.fedEventFactory, handlerName = EventHandlerNames.fedEventHandler)
    FED_MDC_SYNC_DATA(10506),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    MDC_SYNC_DATA_RESPONSE(10507),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_NAMING(10401),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    GET_NAMING_DATA(10402),

    @EventDefinition(factoryName = EventFactoryNames.openssoPblEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_NAMING_SUCCESS(10403),

    @EventDefinition(factoryName = EventFactoryNames.openssoPblEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_NAMING_FAIL(10404),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_XML_AUTH(10405),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_COLLECT_CALLBACKS(10407),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_PROCESS_CALLBACKS(10409),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_CREATE_AGENT_SESSION(10410),

    @EventDefinition(factoryName = EventFactoryNames.openssoPblEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_XML_AUTH_SUCCESS(10411),

    @EventDefinition(factoryName = EventFactoryNames.openssoPblEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_XML_AUTH_FAIL(10412),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_LOGIN(10417),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_LOGIN_SUCCESS(10418),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_CHECK_VALID_SESSION(10413),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_IS_USER_SESSION_VALIDATION(10414),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_CHECK_VALID_SESSION_SUCCESS(10415),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_CHECK_VALID_SESSION_FAIL(10416),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_USER_LOGOUT(10419),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_DELETE_OPENSSO_COOKIE(10420),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_POLICY_BASE(10421),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_POLICY_REQUEST_HANDLER(10423),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_GET_ENVIRONMENT_PARAMS(10425),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_SET_RESPONSE_ATTRIBUTES_ONLY(10426),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_RESOURCE_RESULTS_RESPONSE(10427),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_POLICY_RESPONSE_HANDLER(10428),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_POLICY_RESPONSE_FAIL(10430),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_ADD_POLICY_LISTENER(10431),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_ADVICES_HANDLEABLE_BY_AM_REQUEST(10432),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_VALIDATE_AGENT_SESSION(10433),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_VALIDATE_AGENT_ADDRESS(10434),

    /**
     * Ids 10429, 10424 and 10422 come after 10434 in declaration order; each still maps to its own
     * id in lookup.
     */
    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_REMOVE_POLICY_LISTENER(10429),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_HANDLE_SESSION_REQUEST(10424),

    @EventDefinition(factoryName = EventFactoryNames.openssoEventFactory, handlerName = EventHandlerNames.openssoEventHandler)
    OPENSSO_IS_AGENT_ENABLED(10422),

    /**
     * The only constant naming postAuthEventHandler; ids resume at 10439, after the 10435 to 10438
     * group declared earlier.
     */
    @EventDefinition(factoryName = EventFactoryNames.authnEventFactory, handlerName = EventHandlerNames.postAuthEventHandler)
    POST_AUTH_PROCESS(10439),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    SESSION_LESS_AUTH(10440),

    @EventDefinition(factoryName = EventFactoryNames.pblEventFactory, handlerName = EventHandlerNames.responseEventHandler)
    SESSION_LESS_SUCCESS(10441),

    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    SSO_LOGOUT_CONSENT(10442),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    DEVICE_FINGER_PRINT_AUTHN(10443),

    @EventDefinition(factoryName = EventFactoryNames.oamProxyEventFactory, handlerName = EventHandlerNames.oamProxyEventHandler)
    DEVICE_FINGER_PRINT_AUTHN_GENERATE_TOKEN(10444),

    /**
     * Highest id, 10445; the semicolon ends the constant list, which Java requires before the
     * enum's field, constructor and methods.
     */
    @EventDefinition(factoryName = EventFactoryNames.ssoEventFactory, handlerName = EventHandlerNames.ssoEventHandler)
    POST_SESSION_LESS_AUTH(10445);

    /**
     * Package-private and not final; only the constructor writes it in the shown code, and getId()
     * returns it.
     */
    int id;

    /**
     * Runs once per constant during class initialization, before the static maps exist. That is
     * why it only stores the id and leaves map registration to the static block: Java forbids an
     * enum constructor from reading the enum's non-constant static fields.
     */
    Events(int aId) {
        id = aId;
    }

    /**
     * Returns the id written in the constant's declaration, for example 10308 for HEART_BEAT;
     * get(int) performs the reverse mapping.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns name(), the exact declared identifier such as "HEART_BEAT". name() is final, so it
     * stays the key used by revLookup and getField even if toString() were overridden.
     */
    public String getName() {
        return this.name();
    }

    /**
     * Looks up, by name, the public static field that holds this constant and reads its
     * EventDefinition on every call, with no caching. The field always exists for a constant, so
     * getField finds it; if the annotation is not visible at runtime, getAnnotation returns null
     * and the next line throws a NullPointerException.
     */
    public EventFactoryNames getFactoryName() throws Exception {
        EventDefinition definition =
            Events.class.getField(this.name()).getAnnotation(EventDefinition.class);
        // For CONFIG_CHANGE_NOTIFY this yields configEventFactory; for PBL_RETURN,
        // pblEventFactory.
        return definition.factoryName();
    }

    /**
     * Same reflective lookup as getFactoryName(), but returns the other annotation element; the
     * primary handler is independent of any broadcast list.
     */
    public EventHandlerNames getHandlerName() throws Exception {
        EventDefinition definition =
            Events.class.getField(this.name()).getAnnotation(EventDefinition.class);
        // For example, AUTHN yields ssoEventHandler and CHECK_AUTHN_RETRY yields
        // passwordPolicyEventHandler.
        return definition.handlerName();
    }

    /**
     * Returns the handlers listed in this constant's BroadcastDefinition, or a zero-length array
     * when it has none, so callers can loop over the result without a null check.
     */
    public EventHandlerNames[] getBroadcastHandlers() throws Exception {
        Field field = Events.class.getField(this.name());
        // This default result is kept when the annotation is absent, which is the case for every
        // constant except CONFIG_CHANGE_NOTIFY, CONFIG_SERVER_INIT, CONFIG_SERVER_DESTROY and
        // HEART_BEAT.
        EventHandlerNames[] eventHandler = new EventHandlerNames[0];
        // Checking presence first avoids dereferencing the null that getAnnotation gives for a
        // field without the annotation.
        if (field.isAnnotationPresent(BroadcastDefinition.class)) {
            eventHandler =
                    field.getAnnotation(BroadcastDefinition.class).handlers();
        }

        // Array lengths by constant: 7 for CONFIG_CHANGE_NOTIFY, 4 each for CONFIG_SERVER_INIT and
        // CONFIG_SERVER_DESTROY, 1 for HEART_BEAT, and 0 otherwise.
        return eventHandler;
    }

    /**
     * Maps each id to its constant. Static initializers run in textual order, so the static block
     * that fills this map must stay after this declaration.
     */
    private static final Map<Integer, Events> lookup = new HashMap<Integer, Events>();
    /**
     * Maps each name to its constant, keyed by getName(); lookups are exact and case-sensitive.
     */
    private static final Map<String, Events> revLookup = new HashMap<String, Events>();

    static {
        // EnumSet.allOf iterates in declaration order, so if two constants ever shared an id, the
        // later one would overwrite the earlier entry in lookup. Names cannot clash, because the
        // identifiers in one enum are distinct.
        for (Events e : EnumSet.allOf(Events.class)) {
            // The int id is autoboxed to an Integer key, matching the autoboxing of the argument
            // in get(int).
            lookup.put(e.getId(), e);
            revLookup.put(e.getName(), e);
        }
    }

    /**
     * Returns the constant for a numeric id, or null when no constant has it: get(10202) gives
     * CREATE_SESSION and get(10104) gives null. Class initialization completes before any caller
     * reaches this method, and the map is not written afterwards, so readers see it fully
     * populated.
     */
    public static Events get(int id) {
        return lookup.get(id);
    }

    /**
     * Unlike valueOf, an unknown or null name returns null instead of throwing. Matching is exact,
     * so get("HEART_BEAT") finds the constant but get("heart_beat") returns null.
     */
    public static Events get(String name) {
        return revLookup.get(name);
    }
}
