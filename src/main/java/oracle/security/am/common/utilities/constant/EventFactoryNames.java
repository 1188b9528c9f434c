package oracle.security.am.common.utilities.constant;

/**
 * <pre>
 * THIS CLASS IS USED TO DEFINE THE NODE NAMES IN COMPONENT EVENTS XML FILE, NOT THE ACTUAL CLASS NAMES
 * </pre>
 */

public enum EventFactoryNames {
    /**
     * Constant names serve as node names in the component events file, so renaming one changes the
     * node spelling expected there.
     */
    pblEventFactory, configEventFactory, ossoProxyEventFactory, oamProxyEventFactory, credCollectEventFactory, ssoEventFactory, authnEventFactory, authzEventFactory, fedEventFactory, openssoEventFactory, openssoPblEventFactory
    // Please provide only the names not the fully qualified class names
}
