/*
 * Configures the KeyStoreCache singleton with a size of 2 and a TTL of one second, then checks
 * three things: least-recently-used eviction, that a second configureInstance call leaves the
 * instance unchanged, and that an entry past its TTL is gone.
 */
package oracle.security.am.common.utilities.crypto.keystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class KeyStoreCacheTest {

    @Test
    public void leastRecentlyUsedEntryIsEvictedAndExpiredOnesDropped() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("KeyStoreCacheSize", 2);
        params.put("KeyStoreCacheTTL", 1);
        params.put("KeyStoreCacheEnabled", false);
        KeyStoreCache.configureInstance(params);
        @SuppressWarnings("unchecked")
        KeyStoreCache<String, String> cache = KeyStoreCache.getInstance();
        // The enabled flag from the map is what isKeyStoreCacheEnabled reports, and put and get
        // still work with it set to false.
        assertFalse(cache.isKeyStoreCacheEnabled());
        cache.put("a", "keystore a");
        cache.put("b", "keystore b");
        // Reading "a" makes it the most recently used entry, so adding "c" evicts "b" instead.
        assertEquals("keystore a", cache.get("a"));
        cache.put("c", "keystore c");
        assertEquals(2, cache.size());
        assertNull(cache.get("b"));
        assertTrue(cache.containsKey("a"));
        // configured once: a second configuration is ignored
        KeyStoreCache.configureInstance(null);
        assertEquals(cache, KeyStoreCache.getInstance());
        // past the TTL of one second
        Thread.sleep(2100);
        assertFalse(cache.containsKey("a"));
        // Only the looked-up entry was removed: "c" is past its TTL too but is still counted, so
        // expiry takes effect when an entry is accessed.
        assertEquals(1, cache.size());
    }
}
