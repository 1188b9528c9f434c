package oracle.security.am.common.utilities.constant;

/**
 * <pre>
 * THIS CLASS IS USED TO DEFINE THE NODE NAMES IN COMPONENT EVENTS XML FILE, NOT THE ACTUAL CLASS NAMES
 * </pre>
 */

public enum EventHandlerNames {

    /**
     * Constant names are node names in the component events file. authnEventHandler and
     * authzEventHandler match ConfigConstants.AUTHN_EVENT_HANDLER and AUTHZ_EVENT_HANDLER.
     */
    adminEventHandler, responseEventHandler, credCollectEventHandler, ssoEventHandler, ossoProxyEventHandler, oamProxyEventHandler, authnEventHandler, authzEventHandler, openssoEventHandler, passwordPolicyEventHandler, oaamEventHandler, coexistSynchSessionEventHandler, fedEventHandler, postAuthEventHandler

    // Please provide only the names not the fully qualified class names
}
