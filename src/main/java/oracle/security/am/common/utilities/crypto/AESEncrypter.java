/*
 * Encrypts and decrypts byte arrays with a key and IV supplied by the caller, using pooled Cipher
 * objects instead of creating one per call. Each call leases a cipher from CipherPool through
 * AESCipherFactory, initialises it for the requested mode, and runs doFinal on the whole input. It
 * then hands the cipher back in a finally block. The pooled ciphers are created as
 * AES/CBC/PKCS5Padding, so the key and the 16-byte IV must suit that transformation.
 */
package oracle.security.am.common.utilities.crypto;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.exception.AmRuntimeException;
import oracle.security.am.common.utilities.log.OAMLogger;

public class AESEncrypter {

    private final static Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
    private final static String CLASS_NAME = AESEncrypter.class.getName();

    private final static AESEncrypter s_aesEncrypter;
    /**
     * Static and set by the constructor, so it is ready once the static initialiser has built
     * s_aesEncrypter; every call shares this one factory.
     */
    private static AESCipherFactory cipherFactory;

    static {
        s_aesEncrypter = new AESEncrypter();
    }

    private AESEncrypter() {
        try {
            cipherFactory = AESCipherFactory.getInstnace();
        } catch (Exception e) {
            final String message = "Failed to initialize AESEncrypter";
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.logp(Level.FINE, CLASS_NAME, CLASS_NAME, message, e);
            }
            // Rethrown from the constructor, this fails the static initialiser, so getInstance is
            // never reached with cipherFactory unset.
            throw new AmRuntimeException(message, e);
        }

        if (LOGGER.isLoggable(Level.FINER)) {
            final String message = "Instanciated";
            LOGGER.logp(Level.FINER, CLASS_NAME, CLASS_NAME, message);
        }

    }

    /**
     * Used to get singleton instance of AesEncrypter object
     * 
     * @return
     */
    public static AESEncrypter getInstance() {
        return s_aesEncrypter;
    }

    /**
     * 
     * @param plainTextRaw
     * @param encryptionKey
     * @param rawIV
     * @return
     * @throws Exception
     */
    public byte[] encrypt(final byte[] plainTextRaw, final Key encryptionKey, final byte[] rawIV)
            throws Exception {
        final String methodName = "encrypt";

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASS_NAME, methodName);
        }

        byte[] rawDataFinal = null;
        // The IV is wrapped before any cipher is leased, so a null IV array throws without
        // touching the pool.
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(rawIV);
        Cipher cipherForEncrypt = null;

        try {
            cipherForEncrypt = cipherFactory.getCipherObject();
            // init resets the cipher's state, so init and doFinal must run back to back on the
            // same object; the lock stops another thread holding the same instance from running
            // between them.
            synchronized (cipherForEncrypt) {
                cipherForEncrypt.init(Cipher.ENCRYPT_MODE, encryptionKey, paramSpec);
                rawDataFinal = cipherForEncrypt.doFinal(plainTextRaw);
            }

        } finally {
            // Runs even when init or doFinal throws, so the cipher goes back to the pool; if
            // leasing itself failed the variable is still null, which retunToPool ignores.
            cipherFactory.returnCipherObject(cipherForEncrypt);
        }

        // Skipped when an exception escapes, so a FINER entry with no matching exit marks a failed
        // call.
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLASS_NAME, methodName);
        }

        return rawDataFinal;
    }

    /**
     * 
     * @param cipherTextRaw
     * @param encryptionKey
     * @param rawIV
     * @return
     * @throws Exception
     */
    public byte[] decrypt(final byte[] cipherTextRaw, final Key encryptionKey, final byte[] rawIV)
            throws Exception {
        final String methodName = "decrypt";

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASS_NAME, methodName);
        }
        byte[] rawDataFinal = null;
        // Must be the same IV that was passed to encrypt for this ciphertext; in CBC a different
        // IV changes only the first 16-byte block of the output.
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(rawIV);
        Cipher cipherForDecrypt = null;
        try {

            cipherForDecrypt = cipherFactory.getCipherObject();
            synchronized (cipherForDecrypt) {
                cipherForDecrypt.init(Cipher.DECRYPT_MODE, encryptionKey, paramSpec);
                // doFinal checks and strips the PKCS5 padding, so a ciphertext whose length is not
                // a multiple of 16, or whose last block does not decode to valid padding, throws
                // instead of returning data.
                rawDataFinal = cipherForDecrypt.doFinal(cipherTextRaw);
            }
        } finally {
            // The cipher is returned whatever the outcome, as in encrypt.
            cipherFactory.returnCipherObject(cipherForDecrypt);
        }

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLASS_NAME, methodName);
        }
        return rawDataFinal;
    }

}
