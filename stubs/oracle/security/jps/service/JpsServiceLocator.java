/*
 * Stand-in for Oracle Platform Security's JpsServiceLocator: the only service
 * it knows is the one in-memory credential store of this JVM.
 */
package oracle.security.jps.service;

import oracle.security.jps.service.credstore.CredentialStore;

public class JpsServiceLocator implements ServiceLocator {
    private static final JpsServiceLocator LOCATOR = new JpsServiceLocator();
    private final CredentialStore credentialStore = new CredentialStore();

    public static ServiceLocator getServiceLocator() {
        return LOCATOR;
    }

    public <T> T lookup(Class<T> serviceClass) {
        return serviceClass.cast(serviceClass == CredentialStore.class ? credentialStore : null);
    }
}
