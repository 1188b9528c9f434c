/*
 * Keeps a shared pool of AES/CBC/PKCS5Padding Cipher objects, so callers lease one, use it, and
 * hand it back instead of creating ciphers per operation. Sizes come from the MinCipherPoolSize
 * and MaxCipherPoolSize system properties. The pool starts with the minimum count and grows on
 * demand until the number leased reaches the maximum; after that, lease blocks until a cipher is
 * returned. Two deques track free and leased ciphers, and reConfigure swaps a freshly built pool
 * in behind the static instance.
 */
package oracle.security.am.common.utilities.crypto;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * A pool for all cipher objects
 */
public class CipherPool {
  
    public static final String CLASS = CipherPool.class.getName();

    private final static Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
    
    // put names for system property here
    public static final String MAX_CIPHER_POOL_SIZE = "MaxCipherPoolSize";
    public static final String MIN_CIPHER_POOL_SIZE = "MinCipherPoolSize";

    /**
     * Volatile so that a pool swapped in by reConfigure is seen by every thread calling
     * getInstance.
     */
    private static volatile CipherPool instance;
    /**
     * Defaults, replaced by the system properties when those parse.
     */
    static int MAX_POOL_SIZE = 300;
    static int MIN_POOL_SIZE = 100;
    
    LinkedBlockingDeque<Cipher> available;
    /**
     * Removal here relies on Cipher's equals, which is identity, so only the exact leased object
     * is matched.
     */
    LinkedBlockingDeque<Cipher> inUse;

    static {
        String maxPoolSize = System.getProperty(MAX_CIPHER_POOL_SIZE);
        String minPoolSize = System.getProperty(MIN_CIPHER_POOL_SIZE);
        // Both values share one try, so a non-numeric max such as "abc" leaves MAX at 300 and also
        // skips reading the min.
        try {
            if (maxPoolSize != null && !maxPoolSize.trim().equals("")) {
                MAX_POOL_SIZE = Integer.parseInt(maxPoolSize);
            }
            if (minPoolSize != null && !minPoolSize.trim().equals("")) {
                MIN_POOL_SIZE = Integer.parseInt(minPoolSize);
            }
        } catch (Exception e) {
            // eat it
        }
        // Built only after the sizes are read, because the constructor prefills MIN_POOL_SIZE
        // ciphers.
        instance = new CipherPool();
    }

    // private constructor : bye hackers
    private CipherPool() {
        String METHOD = "CipherPool:()";

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.logp(Level.FINER, CLASS, METHOD, "MAX_POOL_SIZE: "+ MAX_POOL_SIZE);
            LOGGER.logp(Level.FINER, CLASS, METHOD, "MIN_POOL_SIZE: "+MIN_POOL_SIZE);
        }

        available = new LinkedBlockingDeque<Cipher>();
        inUse = new LinkedBlockingDeque<Cipher>();

        // With the default of 100, startup creates 100 ciphers before the first lease.
        for (int i = 0; i < MIN_POOL_SIZE; i++) {
            available.add(create());
        }
    }

    public static Cipher create() {
        String METHOD = "create";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.logp(Level.FINER, CLASS, METHOD, "Entry ");
        }
        Cipher cipher = null;
        try {
            // On failure the exception is not rethrown and null is returned.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.logp(Level.FINER, CLASS, METHOD, "Error while creating Cipher object");
            }
        }
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLASS, METHOD, cipher);
        }
        return cipher;
    }

    public static CipherPool getInstance() {
        return instance;
    }

    // one lease at a time, so that the check for a free cipher and the take agree
    public synchronized Cipher lease() throws Exception {
        String METHOD = "lease";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASS, METHOD);
        }
        // The pool grows by one cipher only when none is free; for example, with min 100 and max
        // 300, leases 101 to 300 each create a cipher, and lease 301 waits in takeFirst.
        if (available.peek() == null && inUse.size() < MAX_POOL_SIZE) {
            available.add(create());
        }

        // Blocks while holding this object's lock, so other lease callers wait too; retunToPool is
        // not synchronized and can still add the cipher that wakes it.
        Cipher lease = available.takeFirst();

        inUse.add(lease);
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLASS, METHOD, lease);
        }
        return lease;
    }

    public void retunToPool(Cipher leased) {

        if (leased == null) {
            return;
        }

        // A cipher not leased from this instance, such as one leased before reConfigure replaced
        // the pool, is not found and is dropped rather than made available.
        boolean removed = inUse.remove(leased);
        if (removed) {
            available.add(leased);
        }
    }

    @Override
    public String toString() {
        String val = "";
        val += " Available : " + available.size();
        val += " inUse : " + inUse.size();

        val += " MAX : " + MAX_POOL_SIZE;

        val += " MIN : " + MIN_POOL_SIZE;
        return val;
    }

    private void clear() {
        available.clear();
        inUse.clear();
    }

    /**
     * should be executed when system property changes.
     */
    public static void reConfigure() {

        String maxPoolSize = System.getProperty(MAX_CIPHER_POOL_SIZE);
        String minPoolSize = System.getProperty(MIN_CIPHER_POOL_SIZE);
        try {
            if (maxPoolSize != null && !maxPoolSize.trim().equals("")) {
                MAX_POOL_SIZE = Integer.parseInt(maxPoolSize);
            }

            if (minPoolSize != null && !minPoolSize.trim().equals("")) {
                MIN_POOL_SIZE = Integer.parseInt(minPoolSize);
            }

        } catch (Exception e) {
            // eat it
        }
        // hopefully this is going to cause everyone return to old instance they leased and returned
        // in next 0.5 second

        CipherPool old = instance;
        instance = new CipherPool();

        // pool my exist for much longer but kill it softly
        try {
            // Gives callers that fetched the old instance a short time to finish; an interrupt
            // ends the wait early and is ignored.
            Thread.sleep(500);
        } catch (InterruptedException e) {

        }
        // Drops the old pool's references to both its free and its leased ciphers.
        old.clear();
        old = null;
    }

    public int getInUsePoolSize() {
        return inUse.size();
    }
}
