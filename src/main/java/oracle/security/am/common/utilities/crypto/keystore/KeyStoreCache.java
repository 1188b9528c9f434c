package oracle.security.am.common.utilities.crypto.keystore;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.cache.LRUCache;
import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * keystore cache.
 */
public class KeyStoreCache<K, V> extends LRUCache<K, V> {

    /**
     * Volatile so that getInstance, which is not synchronized, only sees the instance once its
     * constructor has finished.
     */
    private static volatile KeyStoreCache cache = null;
    //KeyStoreCache configuration param names
    private static String KEYSTORE_CACHE_SIZE = "KeyStoreCacheSize";
    private static String KEYSTORE_CACHE_TTL = "KeyStoreCacheTTL";
    private static String KEYSTORE_CACHE_ENABLED = "KeyStoreCacheEnabled";

    //KeyStoreCache default config values
    private static int DEFAULT_CACHE_SIZE = 10000;
    private static int DEFAULT_CACHE_TTL = 0;
    private static boolean DEFAULT_CACHE_ENABLED = true;

    private boolean isKeyStoreCacheEnabled;

    private static Logger LOGGER =
            OAMLogger.getLogger(Component.COMUTIL);
    private static final String className = KeyStoreCache.class.getName();
    
	/**
	 * Creates the KeyStoreCache. Missing configuration values fall back
	 * to the defaults.
	 *
	 * @param initParams - cache configuration, may be null
	 */
	private KeyStoreCache(Map<String,Object> initParams) throws Exception {
		LOGGER.entering(className,"KeyStoreCache",initParams);
		int cacheSize = DEFAULT_CACHE_SIZE;
        int cacheTTL = DEFAULT_CACHE_TTL;
        isKeyStoreCacheEnabled = DEFAULT_CACHE_ENABLED;
        if (initParams != null) {
            Object temp = initParams.get(KEYSTORE_CACHE_SIZE);
            if (temp != null) {
            	// The size and TTL must be Integer values and the enabled flag a Boolean; any
            	// other type throws ClassCastException.
            	cacheSize = ((Integer)temp).intValue();
            }
            temp = initParams.get(KEYSTORE_CACHE_TTL);
            if (temp != null) {
            	cacheTTL = ((Integer)temp).intValue();
            }
            temp = initParams.get(KEYSTORE_CACHE_ENABLED);
            if (temp != null) {
            	isKeyStoreCacheEnabled = ((Boolean)temp).booleanValue();
            }
            if(LOGGER.isLoggable(Level.FINE)) {			
			   LOGGER.log(Level.FINE,"KeyStoreCache initialized.");
			   LOGGER.log(Level.FINE,"cacheSize:"+cacheSize);
			   LOGGER.log(Level.FINE,"cacheTTL:"+cacheTTL);
			   LOGGER.log(Level.FINE,"cacheEnabled:"+isKeyStoreCacheEnabled);
		    }
        } else {
        	if(LOGGER.isLoggable(Level.FINE)) {			
		    	LOGGER.log(Level.FINE,"KeyStoreCache initialized with default.");
			    LOGGER.log(Level.FINE,"cacheSize:"+cacheSize);
			    LOGGER.log(Level.FINE,"cacheTTL:"+cacheTTL);
			    LOGGER.log(Level.FINE,"cacheEnabled:"+isKeyStoreCacheEnabled);
			}
        }
		// The enabled flag is not passed to configure. The cache gets its size and TTL either way,
		// and callers have to check isKeyStoreCacheEnabled themselves.
		configure(cacheSize, cacheTTL);
		LOGGER.exiting(className,"KeyStoreCache");		
	}

    /**
     * Creates the KeyStoreCache instance on the first call.
     * @param initParams - cache configuration, may be null
     */
    public synchronized static void configureInstance(Map<String,Object> initParams) throws Exception {
		LOGGER.entering(className,"configureInstance",initParams);
    	// Only the first call builds the cache. Later calls, even with different parameters, are
    	// ignored and cannot reconfigure it.
    	if(cache == null) {
           cache =  new KeyStoreCache(initParams);
    	}
		LOGGER.exiting(className,"configureInstance");
    }
    
    /**
     * Get instance of KeyStoreCache
     * @return KeyStoreCache cache instance, null if not configured
     */
    public static KeyStoreCache getInstance() throws Exception {
       // Returns null until configureInstance has run.
       return cache;
    }

    public boolean isKeyStoreCacheEnabled() {
        return isKeyStoreCacheEnabled;
    }
}
