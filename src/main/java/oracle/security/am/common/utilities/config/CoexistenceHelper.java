/*
 * Holds the process-wide coexistence flag and shared secret, both worked out once when the class
 * loads. The static block reads the agent coexistence config through ConfigServiceHelper. When
 * coexist mode is on, it initialises CoexistenceUtil and fetches the shared secret from LDAP
 * through loadEncryptionKey. That secret is stored encrypted by OAMKeyStore. Every outcome ends in
 * init, which replaces the singleton and both static fields, so getInstance, getCoexistenceEnabled
 * and getSharedSecretForCoex read whatever init stored last.
 */
package oracle.security.am.common.utilities.config;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

import oracle.security.am.common.nap.util.CoexistenceUtil;
import oracle.security.am.common.nap.util.LDAPUtil;
import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.crypto.CryptoUtil;
import oracle.security.am.common.utilities.crypto.OAMKeyStore;
import oracle.security.am.common.utilities.exception.AmRuntimeException;
import oracle.security.am.common.utilities.log.OAMLogger;

public class CoexistenceHelper {
	private static final String CLASS_NAME = "CoexistenceHelper";
     private static Logger logger = OAMLogger.getLogger(Component.CFGS);
    /**
     * Stays null until init runs; the static block always calls init, including when setup fails.
     */
    private static CoexistenceHelper _instance = null;

	private static String LDAP_URL = "LDAP_URL";
	private static String AUTHN_SECURITY = "AUTHN_SECURITY";
	private static String PRINCIPAL = "PRINCIPAL";
	private static String CREDENTIAL = "CREDENTIAL";
	private static String POLICY_BASE = "POLICY_BASE";

	/**
	 * Holds the keystore-encrypted hex form of the secret, not the raw bytes; null when
	 * coexistence is off or the key could not be loaded.
	 */
	private static String sharedSecretCoexKey = null;
	private static Boolean isCoexistenceEnabled  = null;

	
	static {
		try {
			OAMAgentCoexConfig oamAgentConfig = ConfigServiceHelper
					.getInstance().getOamAgentCoexConfig();
                        boolean isEnabled = oamAgentConfig.isCoexistMode();
                        String sharedSecretKey = null;
                        // The secret is fetched only in coexist mode; otherwise init receives a
                        // null key.
                        if (isEnabled) {
                            CoexistenceUtil.init(isEnabled);
                            // A failed key load is logged but does not turn coexistence off: init
                            // still gets true, with a null key.
                            try {
                                sharedSecretKey = loadEncryptionKey(oamAgentConfig);
                            } catch (Exception ex) { 
                                 if( logger.isLoggable(Level.SEVERE)){
                                    logger.logp(Level.SEVERE, CLASS_NAME, "init", "OAM-10019", ex);
                                 }
                            }
                        }
                        init(isEnabled, sharedSecretKey);
		} catch (Throwable throwable) {
			// Failed to initialize CoexistenceUtil.. So don't consider in coexistence mode
                        logger.logp(Level.SEVERE, CLASS_NAME, "init", "OAM-10019", throwable);
                        // Any Throwable from reading the config or from CoexistenceUtil leaves the
                        // process in non-coexistence mode with no key.
                        init(Boolean.FALSE, null);
		}

	}

	private CoexistenceHelper() {
        }

        /**
         * Unboxes the flag, so it throws NullPointerException if called before init has set it.
         */
        public boolean getCoexistenceEnabled() {
            return isCoexistenceEnabled.booleanValue();
        }

	public static CoexistenceHelper getInstance() {
		return _instance;
	}

	/**
	 * Returns the shared secret encrypted by OAMKeyStore, or null with a warning when coexist mode
	 * is off or no LDAP URL is set. Every failure while fetching is rethrown as
	 * AmRuntimeException, which the static block catches and logs.
	 */
	private static String loadEncryptionKey(final OAMAgentCoexConfig oamAgentConfig) throws Exception {
		final String METHOD = "loadEncryptionKey";
		logger.entering(CLASS_NAME, "loadEncryptionKey");
		String sharedSecretKey = null;
                if (oamAgentConfig.isCoexistMode()) {
			logger.logp(Level.INFO, CLASS_NAME, "loadEncryptionKey",
					"OAM-10020");
                        if(oamAgentConfig.getLdapUrl() != null) {
			try {
				String ldapUrl = oamAgentConfig.getLdapUrl();
				String authSecurity = oamAgentConfig.getAuthnSecurity();
				String policyBase = oamAgentConfig.getPolicyBase();
                                String secPrincipal = oamAgentConfig.getPrincipal();
                                // The stored credential is kept encrypted in config and is
                                // decrypted here only to build the LDAP connection properties.
                                String secCredential = OAMKeyStore.getInstance().decryptSensitiveData(oamAgentConfig.getCredentials());
                                
				// Properties rejects null values, so a missing authn security, principal,
				// credential or policy base throws NullPointerException; the generic catch below
				// wraps it.
				Properties props = new Properties();
				props.setProperty(LDAP_URL, ldapUrl);
				props.setProperty(AUTHN_SECURITY, authSecurity);
				props.setProperty(PRINCIPAL, secPrincipal);
				props.setProperty(CREDENTIAL, secCredential);
				props.setProperty(POLICY_BASE, policyBase);

				byte[] sharedSecret =  null;
                                sharedSecret = LDAPUtil.getSharedSecret(props);
				// The raw secret bytes are hex-encoded first, and the hex string's bytes are what
				// gets encrypted below.
				String raw10gKey = CryptoUtil.rawToHex(sharedSecret);
				
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASS_NAME, "loadEncryptionKey",
								"Fetched raw hex key from OAM10g with encoding: {0} ", CoexistenceUtil.getEncoding());
                                
				sharedSecretKey = OAMKeyStore.getInstance().encryptSensitiveData(raw10gKey.getBytes());
				if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, "loadEncryptionKey",
							"Coexistence generated Shared Secret key");
 
			} catch (IOException e) {
                                throw new AmRuntimeException(e);

			} catch (NamingException e) {
                                throw new AmRuntimeException(e);
			} catch (Exception e) {
                                throw new AmRuntimeException(e);
                        }
                        } else {
                            // LDAP URL is not configured
                            logger.logp(Level.WARNING, CLASS_NAME, "loadEncryptionKey",
					"OAM-10021");
                       }
                } else {
                // LDAPHost is not set as coexistence is not enabled
                           logger.logp(Level.WARNING, CLASS_NAME, "loadEncryptionKey",
					"OAM-10021");
                }
		logger.exiting(CLASS_NAME, "loadEncryptionKey");
		return sharedSecretKey;
	}
    

	public String getSharedSecretForCoex() {
		return sharedSecretCoexKey;
	}

    /**
     * Public, so a later call overrides the values from the static block; each call creates a new
     * singleton.
     */
    public static void init(boolean coexEnabled, String sharedSecretKey) {
        _instance = new CoexistenceHelper();
     	sharedSecretCoexKey = sharedSecretKey;
        isCoexistenceEnabled = Boolean.valueOf(coexEnabled);
    }
	
     
}
