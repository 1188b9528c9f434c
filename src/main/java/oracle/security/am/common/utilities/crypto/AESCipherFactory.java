package oracle.security.am.common.utilities.crypto;

import java.util.logging.Logger;

import javax.crypto.Cipher;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * 
 * Factory Class which returns a Ciper object from Pool itself
 *
 */
public class AESCipherFactory {

    /**
     * Field kept for the class's logging setup; no method shown here logs.
     */
    private final static Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
    private String CLASS_NAME = AESCipherFactory.class.getName();

    /**
     * Inner Class to get a singleton instance of AESCipherFactory
     * 
     */
    private static class AESCipherFactoryHolder {
        /**
         * Built on the first getInstnace call, because the JVM initializes the holder class lazily
         * and thread-safely.
         */
        public static final AESCipherFactory INSTANCE = new AESCipherFactory();
    }

    private AESCipherFactory() {

    }

    /**
     * Returns the singleton instance of AESCipherFactory
     * 
     * @return
     */
    public static AESCipherFactory getInstnace() {
        return AESCipherFactoryHolder.INSTANCE;
    }

    /**
     * returns an Object of cipher
     * 
     * @return
     */
    public Cipher getCipherObject() {
        Cipher cipher = null;
        try {
            cipher = CipherPool.getInstance().lease();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return cipher;
    }

    /**
     * return the used cipher back to pool
     * 
     * @param cipher
     */
    public void returnCipherObject(Cipher cipher) {
        CipherPool.getInstance().retunToPool(cipher);
    }

}
