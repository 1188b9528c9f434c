package oracle.security.am.common.utilities.cache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * Cache whose entries are evicted least-recently-accessed first once more than cacheSize are held,
 * and which expire lazily on get after cacheTTL seconds. The map stays null until configure is
 * called, so every other method throws NullPointerException before that.
 */
public abstract class LRUCache<K, V > {
    private static final String CLASS = LRUCache.class.getPackage().getName(); 
    private final static Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);


    /**
     * Synchronized, access-ordered LinkedHashMap holding the entries with their timestamps.
     */
    Map<K, ValueWithTimeStamp<V>> map;
    /**
     * Maximum number of entries; the eldest entry is evicted beyond this size.
     */
    int cacheSize;
    /**
     * Time to live in seconds; 0 turns expiry off.
     */
    long cacheTTL;
    /**
     * Load Factor is used to configure the HashMap capacity.
     */
    float hashTableLoadFactor = 1f;




    public void put(K key, V value) {
        if (LOGGER.isLoggable(Level.FINER)){
        	LOGGER.entering(CLASS, "put");
        	LOGGER.log(Level.FINER, "OAM-10015", new Object[] { "put", "key", key});
        	LOGGER.log(Level.FINER, "OAM-10015", new Object[] { "put", "value", value});
        }

        ValueWithTimeStamp<V> valueWithTime = new ValueWithTimeStamp<V>(value);
        map.put(key, valueWithTime);

        if (LOGGER.isLoggable(Level.FINER))
        	LOGGER.exiting(CLASS, "put");

    }


    public V get(K key) {
        if (LOGGER.isLoggable(Level.FINER)) {
        	LOGGER.entering(CLASS, "get");
        	LOGGER.log(Level.FINER, "OAM-10015", new Object[] { "get", "key", key});
        }

        // In an access-ordered map this get also marks the entry most recent, even when it then
        // turns out to be expired.
        ValueWithTimeStamp<V> valueWithTime =  map.get(key);
        V value = null;
        if (valueWithTime != null) {
            if (valueWithTime.isExpired()) {
                LOGGER.log(Level.FINER, "OAM-10016");
                // only the expired entry, not one put meanwhile
                map.remove(key, valueWithTime);
            } else {
                value = valueWithTime.getValue();
            }
        }

        if (LOGGER.isLoggable(Level.FINER)) {
        	LOGGER.log(Level.FINER, "OAM-10015", new Object[] { "get", "value", value});
        	LOGGER.exiting(CLASS, "get");

        }

        return value;
    }


    public String toString() {
        return "" + map;
    }

    public void remove(K key) {
        map.remove(key);
    }
    public int size() {
        return map.size();
    }

    public boolean containsKey(K key) {
        // Don't do containsKey on map. It results in upredictable result if the key is expired
        // The get takes care of removing expired entries
        get(key);
        return map.containsKey(key);
    }

    protected void configure(int cacheSize, long cacheTTL ) {
    	
        this.cacheSize = cacheSize;
        this.cacheTTL = cacheTTL;
        // One slot more than cacheSize with load factor 1, so the extra entry inserted just before
        // removeEldestEntry trims it does not trigger a resize.
        final int hashTableCapacity = cacheSize + 1;
        
        if (LOGGER.isLoggable(Level.FINER)) {
        	LOGGER.entering(CLASS, "constructor");
        	LOGGER.log(Level.FINER,  "OAM-10015", new Object[] { "configure", "cacheSize", cacheSize});
        	LOGGER.log(Level.FINER,  "OAM-10015", new Object[] { "configure", "cacheTTL", cacheTTL});
        }
        
        // The third argument true selects access order, which gives the LRU behaviour. The
        // synchronized wrapper makes single calls atomic, but not get's check-then-remove
        // sequence.
        map = Collections.synchronizedMap(new LinkedHashMap<K, ValueWithTimeStamp<V>>(hashTableCapacity, hashTableLoadFactor, true){
            private static final long serialVersionUID = 1L;

            @Override
			protected boolean removeEldestEntry(final Map.Entry<K, ValueWithTimeStamp<V>> eldest) {
                // Evicts exactly one eldest entry after a put that grows the map past cacheSize.
                // With cacheSize 0, every new entry is dropped at once.
                return size() > cacheSize;

            }
        });
        
    }


    /**
     * Holds a cached value together with the time it was stored.
     * If the TTL is configured as 0 , no check is done
     */
    class ValueWithTimeStamp<V> {
        private V value;
        private long timeStamp;

        public ValueWithTimeStamp(V value) {
            this.value = value;
            this.timeStamp = System.currentTimeMillis();
        }

        public boolean isExpired() {
            if (cacheTTL == 0) {
                return false;
            }
            long currentTime = System.currentTimeMillis();
            // Elapsed time is truncated to whole seconds before comparing. With cacheTTL 60, an
            // entry aged 60999 ms gives 60 and is kept, while one aged 61000 ms gives 61 and is
            // expired.
            return (((currentTime - timeStamp) / 1000) > cacheTTL);
        }


        public V getValue() {
            return value;
        }

    }
}
