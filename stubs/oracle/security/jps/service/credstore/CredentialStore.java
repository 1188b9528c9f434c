/*
 * Stand-in for Oracle Platform Security's credential store: keeps credentials
 * in memory by map name and key. The real one comes with the server's platform.
 */
package oracle.security.jps.service.credstore;

import java.util.HashMap;
import java.util.Map;

public class CredentialStore {
    private final Map<String, Map<String, Credential>> maps = new HashMap<String, Map<String, Credential>>();

    public synchronized Credential getCredential(String mapName, String key) throws CredStoreException {
        Map<String, Credential> map = maps.get(mapName);
        return map == null ? null : map.get(key);
    }

    /** Stores a new credential; one already there is refused. */
    public synchronized void setCredential(String mapName, String key, Credential credential)
            throws CredStoreException {
        if (containsCredential(mapName, key)) {
            throw new CredentialAlreadyExistsException("Credential [" + mapName + ", " + key + "] already exists");
        }
        resetCredential(mapName, key, credential);
    }

    /** Stores a credential, replacing the one that is there. */
    public synchronized void resetCredential(String mapName, String key, Credential credential)
            throws CredStoreException {
        if (credential == null) {
            throw new CredentialInvalidException("No credential for [" + mapName + ", " + key + "]");
        }
        maps.computeIfAbsent(mapName, name -> new HashMap<String, Credential>()).put(key, credential);
    }

    public synchronized void deleteCredential(String mapName, String key) throws CredStoreException {
        Map<String, Credential> map = maps.get(mapName);
        if (map != null) {
            map.remove(key);
        }
    }

    public synchronized boolean containsCredential(String mapName, String key) throws CredStoreException {
        return getCredential(mapName, key) != null;
    }

    /** Nothing to reload: the store is only in memory. */
    public void refresh() throws CredStoreException {
    }
}
