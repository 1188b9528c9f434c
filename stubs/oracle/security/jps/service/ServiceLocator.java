/*
 * Stand-in for Oracle Platform Security's ServiceLocator.
 */
package oracle.security.jps.service;

public interface ServiceLocator {
    <T> T lookup(Class<T> serviceClass);
}
