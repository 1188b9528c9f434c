/*
 * Static string and int constants for cryptography, with no methods: JCA algorithm and
 * transformation names, key and IV sizes, keystore file names and the aliases of keys and
 * certificates within them.
 */
package oracle.security.am.common.utilities.constant;

/**
 * This class holds the constants used for cryptographic operations, keys and keystores.
 */
public class CryptoConstants {
    public static final String GLOBAL_PADDING_IDENTIFIER = "@";
    public static final String DES_ALGO = "DES";
    /**
     * DESede is the JCA name for triple DES.
     */
    public static final String DES3_ALGO = "DESede";
    public static final String AES_ALGO = "AES";
    /**
     * JCA transformation strings take the form algorithm/mode/padding, and CBC mode needs an IV
     * one cipher block long.
     */
    public static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String DES_TRANSFORMATION = "DES/CBC/ZeroesPadding";
    public static final String MD5_HASH_ALGO = "MD5";
    public static final String SHA1_HASH_ALGO = "SHA1";
    public static final String SHA2_HASH_ALGO = "SHA-256";
    public static final String PRNG_ALGO = "SHA1PRNG";
    /**
     * Key sizes count bits, while the IV sizes below count bytes; an AES-128 key is 128 bits, but
     * its IV is 16 bytes, one AES block.
     */
    public static final int DES_KEY_SIZE = 56;
    public static final int AES_128_KEY_SIZE = 128;
    public static final int AES_256_KEY_SIZE = 256;
    //DES IV SIZE given as 8. DES uses 64bit blocks.
    public static final int DES_IV_SIZE = 8;
    public static final int AES_128_IV_SIZE = 16;
    public static final int AES_256_IV_SIZE = 32;
    /**
     * PBKDF2 derives a different key from the same password and salt when the iteration count
     * differs, so a count already used to derive stored keys must stay the same.
     */
    public static final int DEFAULT_ITERATION_COUNT = 1000;
    public static final String PBKDF2_HMAC_SHA1_ALGO = "PBKDF2WithHmacSHA1";

    public static final String OAM_SIMPLE_CERT_ALIAS = "oam.simple.cert";
    public static final String OAM_SIMPLE_KEY_ALIAS =
        "oam.simple.cert.keyalias";
    public static final int CERT_KEY_SIZE = 1024;
    public static final int CERT_VALIDITY = 3650;

    /**
     * The leading dot on the JCEKS file name hides the file on Unix-like systems.
     */
    public static final String JCEKS_FILE_NAME = ".oamkeystore";

    public static final String TRUST_KEYSTORE_FILE_NAME = "amtruststore";

    public static final String CRLSTORE_FILE_NAME = "amcrl.jar";
    
    public static final String COH_KEYSOTRE_FILE_NAME = ".cohstore.jks";
    
    public static final String PAT_KEY = "pat";

    public static final String COHERENCE_KEY = "coherence";
    // Config Constants
    public static final String ASSERTION_KEY_ALIAS = "assertion-key";
    public static final String ASSERTION_CERT_ALIAS = "assertion-cert";

    public static final String SSO_SERVER_KEY = "ssoserver";

    public static final String JKS_KEY = "jks";

    public static final String COH_KEY = "coh";

    /**
     * RSA is a JCA KeyFactory algorithm name, and X.509 is a CertificateFactory type name.
     */
    public static final String KEY_FACTORY = "RSA";
    
    public static final String CERT_TYPE = "X.509";
    
    public static final String CERT_SER_ID = "10";

    public static final String OAM_SERVER_CERT_ALIAS = "oam.server.cert";

    /**
     * These are type names accepted by KeyStore.getInstance.
     */
    public static final String KEY_STORE_TYPE_JCEKS = "jceks";

    public static final String KEY_STORE_TYPE_JKS = "jks";

    /**
     * The .der extension marks DER-encoded files.
     */
    public static final String OBLIX_CA_CERT = "cacert.der";

    public static final String OBLIX_CA_PKEY = "cakey.der";

    public static final String OBLIX_CA = "oam.ca";

    public static final String OBLIX_CERT_ALIAS = "oam.cert";
}
