/*
 * Loads a JCEKS keystore file named .oamkeystore from the domain config directory, unlocks it with
 * the password stored in the credential store under map OAM_STORE and key jks, and caches the keys
 * under aliases pat, coherence and assertion-key in a lazily built singleton. The encrypt and
 * decrypt helpers run AESEncrypter with the pat key (or a caller's key) and the shared randomiv,
 * and carry ciphertext as hex text. The constructor must load the keystore before it looks up
 * keys, because every key lookup reads oamKeyStore. The remaining methods read, test, delete or
 * re-describe credentials, and refresh the credential store before each privileged call.
 */
package oracle.security.am.common.utilities.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.security.AccessController;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.spec.SecretKeySpec;

import oracle.security.am.common.utilities.constant.CryptoConstants;
import oracle.security.am.common.utilities.server.PlatformSupportHelper;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

/**
 * 
 * This class has methods for encryption and decryption of sensitive data
 */
public class OAMKeyStore {
	/**
	 * JCEKS is used because, unlike JKS, it can hold secret-key entries such as the pat and
	 * coherence keys.
	 */
	private static final String KEY_STORE_TYPE = "jceks";
	private static final String PAT_KEY = "pat";
	private static final String COHERENCE_KEY = "coherence";
	private static final String ASSERTION_KEY_ALIAS = "assertion-key";
	private static final String ASSERTION_CERT_ALIAS = "assertion-cert";
	
	/**
	 * Credential-store map that holds both the keystore password (JKS_KEY) and the coherence
	 * keystore password (COH_KEY).
	 */
	public static final String MAP_NAME =  "OAM_STORE";
	private static final String JKS_KEY = "jks";
	public static final String COH_KEY = "coh";

	/**
	 * Static, so it is shared by every instance and is replaced each time the constructor runs,
	 * including through reinitializeOAMKeyStore.
	 */
	private static byte[] randomiv = null;
	private static OAMKeyStore s_oamKeyStore = null;
	private KeyStore oamKeyStore = null;
	private Key oamKey = null;
	private Key coherenceKey = null;
	private Key oamAssertionKey = null;

	private static Logger LOGGER = Logger.getAnonymousLogger();

	/**
	 * Set only through setCoherenceKeyStorePwd; when it is non-null, getCoherenceKeyStorePassword
	 * returns it without asking the credential store.
	 */
	private String coherenceKeyStorePwd = null;

	private static final String CLASS = OAMKeyStore.class.getName();
	
	public void setCoherenceKeyStorePwd(String pwd) {
		this.coherenceKeyStorePwd = pwd;
	}

	/**
	 * Each step catches and logs its own failure, so construction goes on and the affected field
	 * stays null. If getKeyStore fails, oamKeyStore is null, and each later lookup then fails and
	 * is logged as well.
	 */
	private OAMKeyStore() throws Exception {
		// Allocated at AES_128_IV_SIZE bytes; nothing in this class writes into the array after it
		// is created.
		randomiv = new byte[CryptoConstants.AES_128_IV_SIZE];

		try {
			oamKeyStore = getKeyStore();
		} catch (Exception exc) {
			LOGGER.log(Level.WARNING, "Failed to initialize keystore" + exc.getMessage());
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.log(Level.WARNING, "Failed to initialize keystore", exc);
			}
		}

		try {
			oamKey = getKeyStoreEntry();
		} catch (Exception exc) {
			LOGGER.log(Level.WARNING, "Failed to get KeyStoreEntry" + exc.getMessage());
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.log(Level.WARNING, "Failed to get KeyStoreEntry" + exc.getMessage(), exc);
			}
		}

		try {
			coherenceKey = initCoherenceKey();
		} catch (Exception exc) {
			LOGGER.log(Level.WARNING, "Failed to initialize coherence key"+exc.getMessage());
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.log(Level.WARNING, "Failed to initialize coherence key" + exc.getMessage(), exc);
			}
		}

		try {
			oamAssertionKey = initOAMAssertionKey();
		} catch (Exception exc) {
			LOGGER.log(Level.WARNING, "Failed to initialize OAM assertion key"+exc.getMessage());
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.log(Level.WARNING, "Failed to initialize OAM assertion key" + exc.getMessage(), exc);
			}
		}
	}

	/**
	 * Returns a fresh SecretKeySpec built over a cloned copy of the encoded pat key, so a caller
	 * cannot reach the cached key's bytes through it. If the pat entry failed to load, oamKey is
	 * null and the first line throws NullPointerException.
	 */
	public Key getOamKey() {
		byte[] keyBytes = oamKey.getEncoded();
		SecretKeySpec secretKeySpec = null;

		// Clone the key before use
		byte[] keyBytesCopy = keyBytes.clone();

		// Get key for encrypt/decrypt
		secretKeySpec = new SecretKeySpec(keyBytesCopy, oamKey.getAlgorithm());
		return secretKeySpec;
	}

	/**
	 * Hands out a clone, so a caller that changes the returned array does not change the IV that
	 * later calls use.
	 */
	public byte[] getRandomiv() {
		byte[] copy = randomiv.clone();
		return copy;
	}

	/**
	 * Synchronized on the class, so concurrent first calls build only one instance. The result can
	 * still hold null keys, because the constructor swallows lookup failures.
	 */
	public synchronized static OAMKeyStore getInstance() throws Exception {
		if (s_oamKeyStore == null) {
			// initialize keyStore only once
			s_oamKeyStore = new OAMKeyStore();
		}
		return s_oamKeyStore;
	}

	/**
	 * Replaces the singleton with a newly loaded one, for example after the keystore file or its
	 * password changes. Callers that kept the old instance still hold its cached keys.
	 */
	public synchronized static OAMKeyStore reinitializeOAMKeyStore()
			throws Exception {
		s_oamKeyStore = new OAMKeyStore();

		LOGGER.log(Level.INFO,
				"OAMKeyStore re-initalized............................");
		return s_oamKeyStore;
	}

	/**
	 * Uses the password given as the key-entry password, and returns null if the alias is not
	 * present.
	 */
	private Key getKeyStoreEntry(String keyAlias, char[] keyStorePwd) throws Exception {
		Key key = oamKeyStore.getKey(keyAlias, keyStorePwd);
		return key;
	}

	private KeyStore getKeyStore() throws Exception {
		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext.getServiceInstance(CredentialStore.class);

		PasswordCredential jceksCredential = null;
		try {
			// The fetch runs inside doPrivileged, so the credential-store permission check is made
			// against this class's protection domain rather than the whole call stack.
			jceksCredential = AccessController
					.doPrivileged(new PrivilegedExceptionAction<PasswordCredential>() {
						public PasswordCredential run() throws Exception {
							return (PasswordCredential) credentialStore
									.getCredential(OAMKeyStore.MAP_NAME,
											OAMKeyStore.JKS_KEY);
						}
					});
		} catch (PrivilegedActionException e) {
			LOGGER.log(Level.SEVERE,
					"Error while getting keystore :" + e.getMessage(), e);
			// Unwraps the privileged-action wrapper so that the thrown Exception carries the
			// credential store's own exception as its cause.
			throw new Exception(e.getException());
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE,
					"Error while getting keystore :- :" + e.getMessage(), e);
			throw e;
		}

		String fmwConfigPath = PlatformSupportHelper.getDomainConfigDirectory();
		String fileSep = File.separator;
		// For example, a config directory /d/config on a system that uses "/" as the separator
		// gives /d/config/.oamkeystore.
		String keyStoreFileName = fmwConfigPath + fileSep + ".oamkeystore";

		KeyStore ks = KeyStore.getInstance(KEY_STORE_TYPE);
		// try-with-resources closes the file stream even if load fails, for example when the
		// password is wrong.
		try (FileInputStream keyStoreStream = new FileInputStream(keyStoreFileName)) {
			ks.load(keyStoreStream, jceksCredential.getPassword());
		}

		return ks;
	}

	private Key getKeyStoreEntry() throws Exception {
		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext
				.getServiceInstance(CredentialStore.class);

		PasswordCredential jceksCredential = null;
		try {
			jceksCredential = AccessController
					.doPrivileged(new PrivilegedExceptionAction<PasswordCredential>() {
						public PasswordCredential run() throws Exception {
							return (PasswordCredential) credentialStore
									.getCredential(OAMKeyStore.MAP_NAME,
											OAMKeyStore.JKS_KEY);
						}
					});
		} catch (PrivilegedActionException e) {
			LOGGER.log(Level.SEVERE,
					"Error while getting getKeyStoreEntry :" + e.getMessage(), e);
			throw new Exception(e.getException());
		}

		// The keystore password from the jks credential is also used as the password of the pat
		// key entry.
		return getKeyStoreEntry(PAT_KEY, jceksCredential.getPassword());
	}

	@Deprecated
	public String encryptSensitiveData(String plainTextRaw) throws Exception {
		// Unlike the byte[] overload, this one passes the cached oamKey itself rather than the
		// copy made by getOamKey.
		byte[] encryptedData = AESEncrypter.getInstance().encrypt(plainTextRaw.getBytes("UTF-8"), oamKey, randomiv);
		return CryptoUtil.rawToHex(encryptedData);
	}

	public String encryptSensitiveData(byte[] plainTextRaw) throws Exception {
		byte[] encryptedData = AESEncrypter.getInstance().encrypt(
				plainTextRaw, getOamKey(), randomiv);
		return CryptoUtil.rawToHex(encryptedData);
	}

	public String decryptSensitiveData(String cipherTextRaw) throws Exception {
		byte[] rawBytes = CryptoUtil.hexToRaw(cipherTextRaw);
		byte[] decryptedData = AESEncrypter.getInstance().decrypt(rawBytes,
				getOamKey(), getRandomiv());
		return new String(decryptedData, "UTF-8");
	}

	public byte[] decryptKeyData(String cipherTextRaw) throws Exception {
		byte[] rawBytes = CryptoUtil.hexToRaw(cipherTextRaw);
		byte[] decryptedData = AESEncrypter.getInstance().decrypt(rawBytes,
				getOamKey(), getRandomiv());
		// The decrypted plaintext is hex text, and it is decoded a second time into raw key bytes.
		// The String is built with the platform default charset.
		return CryptoUtil.hexToRaw(new String(decryptedData));
	}

	/**
	 * Looks up the coherence entry in the already loaded keystore using a caller-supplied
	 * password, unlike initCoherenceKey, which uses the jks password.
	 */
	public Key getCoherenceKey(char[] keyStorePwd) throws Exception {
		return getKeyStoreEntry(COHERENCE_KEY, keyStorePwd);
	}

	private Key initCoherenceKey() throws Exception {
		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext
				.getServiceInstance(CredentialStore.class);

		PasswordCredential jceksCredential = null;
		try {
			jceksCredential = AccessController
					.doPrivileged(new PrivilegedExceptionAction<PasswordCredential>() {
						public PasswordCredential run() throws Exception {
							return (PasswordCredential) credentialStore
									.getCredential(OAMKeyStore.MAP_NAME,
											OAMKeyStore.JKS_KEY);
						}
					});
		} catch (PrivilegedActionException e) {
			LOGGER.log(Level.SEVERE,
					"Error while  initCoherenceKey :" + e.getMessage(), e);
			throw new Exception(e.getException());
		}

		// The coherence entry is expected to share the keystore password.
		return getKeyStoreEntry(COHERENCE_KEY,
				jceksCredential.getPassword());
	}

	private Key initOAMAssertionKey() throws Exception {
		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext
				.getServiceInstance(CredentialStore.class);

		PasswordCredential jceksCredential = null;
		try {
			jceksCredential = AccessController
					.doPrivileged(new PrivilegedExceptionAction<PasswordCredential>() {
						public PasswordCredential run() throws Exception {
							return (PasswordCredential) credentialStore
									.getCredential(OAMKeyStore.MAP_NAME,
											OAMKeyStore.JKS_KEY);
						}
					});
		} catch (PrivilegedActionException e) {
			LOGGER.log(Level.SEVERE,
					"Error while  initOAMAssertionKey :" + e.getMessage(), e);
			throw new Exception(e.getException());
		}

		return getKeyStoreEntry(ASSERTION_KEY_ALIAS,
				jceksCredential.getPassword());

	}

	public byte[] getKeyStorePassword() throws Exception {

		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext
				.getServiceInstance(CredentialStore.class);

		PasswordCredential jceksCredential = null;
		try {
			jceksCredential = AccessController
					.doPrivileged(new PrivilegedExceptionAction<PasswordCredential>() {
						public PasswordCredential run() throws Exception {
							return (PasswordCredential) credentialStore
									.getCredential(OAMKeyStore.MAP_NAME,
											OAMKeyStore.JKS_KEY);
						}
					});
		} catch (PrivilegedActionException e) {
			LOGGER.log(Level.SEVERE,
					"Error while getting getKeyStorePassword :" + e.getMessage(), e);
			throw new Exception(e.getException());
		}

		// Converts the char[] to a String and back to bytes in the platform default charset, so a
		// non-ASCII password gives bytes that depend on the platform.
		String keyStorePwd = new String(jceksCredential.getPassword());
		return keyStorePwd.getBytes();
	}

	/**
	 * The password fetched from the credential store is not stored in coherenceKeyStorePwd, so
	 * every call made without the setter reads the store again.
	 */
	public byte[] getCoherenceKeyStorePassword() throws Exception {
		String keyStorePwd = null;
		// if no coherence password has been set, fetch it from CSF
		if (coherenceKeyStorePwd == null) {
			LOGGER.log(Level.INFO, "Cache value null for  coherenceKeyStorePwd, hence fetching from CSF");
			JpsContext jpsContext = JpsContextFactory.getContextFactory()
					.getContext();
			final CredentialStore credentialStore = jpsContext
					.getServiceInstance(CredentialStore.class);

			PasswordCredential jceksCredential = null;
			try {
				jceksCredential = AccessController
						.doPrivileged(new PrivilegedExceptionAction<PasswordCredential>() {
							public PasswordCredential run() throws Exception {
								return (PasswordCredential) credentialStore
										.getCredential(OAMKeyStore.MAP_NAME,
												OAMKeyStore.COH_KEY);
							}
						});
			} catch (PrivilegedActionException e) {
				LOGGER.log(Level.SEVERE,
						"Error while getting getCoherenceKeyStorePassword :"
								+ e.getMessage(), e);
				throw new Exception(e.getException());
			}
			keyStorePwd = String.valueOf(jceksCredential.getPassword());
		} else {
			keyStorePwd = coherenceKeyStorePwd;
		}

		// Always UTF-8; for example, a password of "abc" gives the 3 bytes 0x61 0x62 0x63.
		return keyStorePwd.getBytes("UTF-8");
	}

	/**
	 * Builds a new in-memory JCEKS store holding only the certificate entries of oamKeyStore,
	 * under their original aliases; key entries are skipped.
	 */
	public KeyStore getTrustedCertStore() throws Exception {
		Enumeration<String> aliases = oamKeyStore.aliases();

		KeyStore newkeystore = KeyStore.getInstance(KEY_STORE_TYPE);
		// load(null, null) initialises an empty keystore; without it, setCertificateEntry throws
		// KeyStoreException.
		newkeystore.load(null, null);
		while (aliases.hasMoreElements()) {
			String certAlias = aliases.nextElement();
			if (oamKeyStore.isCertificateEntry(certAlias)) {
				Certificate cert = oamKeyStore.getCertificate(certAlias);
				newkeystore.setCertificateEntry(certAlias, cert);
			}
		}
		return newkeystore;
	}

	public Key getCoherenceKey() {
		return coherenceKey;
	}

	public Key getOAMAssertionKey() {
		return oamAssertionKey;
	}

	/**
	 * Returns the cached key object itself, not the copy that getOamKey makes.
	 */
	public Key getOAMKey() {
		return oamKey;
	}

	/**
	 * Reloads the keystore from disk and fetches its password again on every call, rather than
	 * reading the cached oamKeyStore. It returns null if no entry exists under assertion-cert.
	 */
	public X509Certificate getOAMAssertionCert() throws Exception {
		return (X509Certificate) getKeyStore().getCertificate(
				ASSERTION_CERT_ALIAS);
	}

	/**
	 * Same as the one-argument overload, but decrypts with the caller's key, for instance
	 * getCoherenceKey(), instead of the pat key.
	 */
	public String decryptSensitiveData(String cipherTextRaw, Key key)
			throws Exception {
		byte[] rawBytes = CryptoUtil.hexToRaw(cipherTextRaw);
		byte[] decryptedData = AESEncrypter.getInstance().decrypt(rawBytes,
				key, getRandomiv());
		return new String(decryptedData, "UTF-8");
	}

	public void deleteCoherenceKeyStore() throws Exception,
			PrivilegedActionException {

		final String METHOD="deleteCoherenceKeyStore";
		LOGGER.entering(CLASS, METHOD);
		JpsContext jpsContext = JpsContextFactory.getContextFactory().getContext();
		final CredentialStore credentialStore = jpsContext.getServiceInstance(CredentialStore.class);
		
		// The refresh runs outside doPrivileged, so any permission it needs is checked against the
		// full call stack.
		credentialStore.refresh();
				
		AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
			public Object run() throws Exception {
				// Once this credential is removed, getCoherenceKeyStorePassword can return a value
				// only if a password was set through setCoherenceKeyStorePwd.
				credentialStore.deleteCredential(OAMKeyStore.MAP_NAME, OAMKeyStore.COH_KEY);
				return null;
			}
		});	

		LOGGER.exiting(CLASS, METHOD);
	}

	public boolean containsCoherenceKeyStore() throws Exception,
			PrivilegedActionException {
		final String METHOD="containsCoherenceKeyStore";
		LOGGER.entering(CLASS, METHOD);
		JpsContext jpsContext = JpsContextFactory.getContextFactory().getContext();
		final CredentialStore credentialStore = jpsContext.getServiceInstance(CredentialStore.class);
		
		credentialStore.refresh();
		
		boolean coherenceKeyStorePresent = false;
		
		// containsCredential returns a boolean, which is boxed as the action's Object result and
		// then cast back and unboxed here.
		coherenceKeyStorePresent = (Boolean) AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
			public Object run() throws Exception {
				return credentialStore.containsCredential(OAMKeyStore.MAP_NAME, OAMKeyStore.COH_KEY);
			}
		});	

		LOGGER.exiting(CLASS, METHOD);
		return coherenceKeyStorePresent;
	}

	public String getCoherenceKeyStoreDesc() throws Exception,
			PrivilegedActionException {
		final String METHOD = "getCoherenceKeyStoreDesc";
		LOGGER.entering(CLASS, METHOD);
		
		Object coherenceKeyStoreDesc = null;
		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext
				.getServiceInstance(CredentialStore.class);

		credentialStore.refresh();

		coherenceKeyStoreDesc = AccessController
				.doPrivileged(new PrivilegedExceptionAction<Object>() {
					public Object run() throws Exception {
						return credentialStore.getCredential(
								OAMKeyStore.MAP_NAME, OAMKeyStore.COH_KEY)
								.getDescription();
					}
				});

		LOGGER.exiting(CLASS, METHOD);

		// Returns null when the credential has no description; otherwise it returns the
		// description's toString().
		return (coherenceKeyStoreDesc == null ? null : coherenceKeyStoreDesc.toString());
	}
	/**
	 * Same lookup as getCoherenceKeyStoreDesc, but for any map and key the caller names.
	 */
	public String getDescriptionForComponent(final String compName, final String keyName) throws Exception,
			PrivilegedActionException {
		final String METHOD = "getDescriptionForComponent";
		LOGGER.entering(CLASS, METHOD);
		
		Object desc = null;
		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext
				.getServiceInstance(CredentialStore.class);

		credentialStore.refresh();

		desc = AccessController
				.doPrivileged(new PrivilegedExceptionAction<Object>() {
					public Object run() throws Exception {
						return credentialStore.getCredential(
								compName, keyName)
								.getDescription();
					}
				});

		LOGGER.exiting(CLASS, METHOD);

		return (desc == null ? null : desc.toString());
	}
	public void setDescriptionForComponent(final String compName, final String keyName,final String description) throws Exception,
			PrivilegedActionException {
		final String METHOD = "setDescriptionForComponent";
		LOGGER.entering(CLASS, METHOD);
		
		JpsContext jpsContext = JpsContextFactory.getContextFactory()
				.getContext();
		final CredentialStore credentialStore = jpsContext
				.getServiceInstance(CredentialStore.class);

		credentialStore.refresh();

		AccessController
				.doPrivileged(new PrivilegedExceptionAction<Object>() {
					public Object run() throws Exception {
						// Sets the description on the credential object that getCredential
						// returns.
						credentialStore.getCredential(
								compName, keyName)
								.setDescription(description);
						return null;
					}
				});

		LOGGER.exiting(CLASS, METHOD);
	}
}
