package oracle.security.am.common.utilities.crypto.keystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyStoreCacheDefaultsTest {

    @Test
    public void withoutConfigurationEntriesNeverExpire() throws Exception {
        // getInstance stays null until configureInstance is first called, and the cache is
        // configured only once. This test therefore needs a JVM in which no other test has
        // configured it.
        assertNull(KeyStoreCache.getInstance());
        // Null parameters give the defaults: enabled, with a TTL of 0.
        KeyStoreCache.configureInstance(null);
        @SuppressWarnings("unchecked")
        KeyStoreCache<String, String> cache = KeyStoreCache.getInstance();
        assertTrue(cache.isKeyStoreCacheEnabled());
        cache.put("a", "keystore a");
        // a TTL of 0 never expires: an entry is still there past what a TTL of one second allows
        Thread.sleep(2100);
        assertTrue(cache.containsKey("a"));
        assertEquals("keystore a", cache.get("a"));
    }
}
