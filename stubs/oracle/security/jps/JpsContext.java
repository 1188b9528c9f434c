/*
 * Stand-in for Oracle Platform Security's JpsContext: its services are looked
 * up through the same locator as JpsServiceLocator's.
 */
package oracle.security.jps;

import oracle.security.jps.service.JpsServiceLocator;

public class JpsContext {
    public <T> T getServiceInstance(Class<T> serviceClass) {
        return JpsServiceLocator.getServiceLocator().lookup(serviceClass);
    }
}
