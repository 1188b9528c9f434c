/*
 * Tests the OAMKeyStore singleton against a domain that TestSupport creates once for the class: a
 * keystore whose entries and password are then read back through OAMKeyStore. The instance
 * encrypts and decrypts sensitive strings with the server key, hands out the stored keys and
 * certificates, and reads, describes and deletes the coherence credential in the credential store.
 * The singleton keeps what it loaded, so a replaced keystore is seen only after
 * reinitializeOAMKeyStore. The reinitializing test puts the first domain back so that the other
 * tests keep their expectations.
 */
package oracle.security.am.common.utilities.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;

import oracle.security.am.common.utilities.TestSupport;
import oracle.security.am.common.utilities.csf.CSFUtility;
import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class OAMKeyStoreTest {
    /**
     * The keystore written for the class's domain, kept so that OAMKeyStore's answers can be
     * compared with its entries.
     */
    private static KeyStore keyStore;

    @BeforeClass
    public static void createDomain() throws Exception {
        keyStore = TestSupport.createDomain();
    }

    @Test
    public void sensitiveDataEncryptsAndDecryptsWithTheServerKey() throws Exception {
        OAMKeyStore oamKeyStore = OAMKeyStore.getInstance();
        // The byte[] overload returns the ciphertext as a String, which decryptSensitiveData reads
        // back.
        String encrypted = oamKeyStore.encryptSensitiveData("ldap password".getBytes(StandardCharsets.UTF_8));
        assertNotEquals("ldap password", encrypted);
        assertEquals("ldap password", oamKeyStore.decryptSensitiveData(encrypted));
        // The String overload produces ciphertext that decrypts to the same text as the byte[]
        // overload's.
        assertEquals("ldap password", oamKeyStore.decryptSensitiveData(oamKeyStore.encryptSensitiveData("ldap password")));
        // Passing getOamKey explicitly decrypts what the no-key form encrypted, so that is the key
        // used by default.
        assertEquals("ldap password", oamKeyStore.decryptSensitiveData(encrypted, oamKeyStore.getOamKey()));
        // key data is kept hex-encoded before it is encrypted
        String encryptedKey = oamKeyStore.encryptSensitiveData("0A0B".getBytes(StandardCharsets.UTF_8));
        // The decrypted text "0A0B" is read as hex, giving the bytes 10 and 11.
        assertArrayEquals(new byte[] { 10, 11 }, oamKeyStore.decryptKeyData(encryptedKey));
    }

    @Test
    public void dataEncryptedUnderAnotherKeyDoesNotDecrypt() throws Exception {
        OAMKeyStore oamKeyStore = OAMKeyStore.getInstance();
        String encrypted = oamKeyStore.encryptSensitiveData("ldap password".getBytes(StandardCharsets.UTF_8));
        String decrypted;
        try {
            // Under the coherence key the decryption either fails on padding or yields other text,
            // and both count as not decrypting.
            decrypted = oamKeyStore.decryptSensitiveData(encrypted, oamKeyStore.getCoherenceKey());
        } catch (javax.crypto.BadPaddingException e) {
            decrypted = null;
        }
        assertNotEquals("ldap password", decrypted);
    }

    @Test
    public void keysAndCertificatesComeFromTheKeystore() throws Exception {
        OAMKeyStore oamKeyStore = OAMKeyStore.getInstance();
        char[] password = TestSupport.KEYSTORE_PASSWORD.toCharArray();
        // Each accessor maps to one alias of the same keystore and password; the server key is the
        // entry under "pat".
        assertEquals(keyStore.getKey("pat", password), oamKeyStore.getOAMKey());
        assertEquals(keyStore.getKey("coherence", password), oamKeyStore.getCoherenceKey());
        // The overload that takes a password reads the same entry.
        assertEquals(keyStore.getKey("coherence", password), oamKeyStore.getCoherenceKey(password));
        assertEquals(keyStore.getKey("assertion-key", password), oamKeyStore.getOAMAssertionKey());
        assertEquals(keyStore.getCertificate("assertion-cert"), oamKeyStore.getOAMAssertionCert());
        KeyStore trusted = oamKeyStore.getTrustedCertStore();
        // The trusted store holds exactly two certificate entries, the trusted CA and the
        // assertion certificate; the message lists the aliases if the count is off.
        assertEquals(Collections.list(trusted.aliases()).toString(), 2, trusted.size());
        assertTrue(trusted.isCertificateEntry("trusted-ca"));
        assertTrue(trusted.isCertificateEntry("assertion-cert"));
        // The password comes back as the bytes of the string rather than as chars.
        assertArrayEquals(TestSupport.KEYSTORE_PASSWORD.getBytes(), oamKeyStore.getKeyStorePassword());
    }

    @Test
    public void coherenceCredentialIsReadDescribedAndDeleted() throws Exception {
        CredentialStore store = JpsServiceLocator.getServiceLocator().lookup(CredentialStore.class);
        // Writes the coherence password into the credential store under the map and key that
        // OAMKeyStore reads; no reinitialize is needed for it to be seen.
        store.resetCredential(OAMKeyStore.MAP_NAME, OAMKeyStore.COH_KEY,
                              CredentialFactory.newPasswordCredential("coh", "coherence-secret".toCharArray()));
        OAMKeyStore oamKeyStore = OAMKeyStore.getInstance();
        assertTrue(oamKeyStore.containsCoherenceKeyStore());
        assertArrayEquals("coherence-secret".getBytes(StandardCharsets.UTF_8), oamKeyStore.getCoherenceKeyStorePassword());
        // A description set through the generic method is what getCoherenceKeyStoreDesc returns,
        // since both use the same map and key.
        oamKeyStore.setDescriptionForComponent(OAMKeyStore.MAP_NAME, OAMKeyStore.COH_KEY, "coherence keystore");
        assertEquals("coherence keystore", oamKeyStore.getCoherenceKeyStoreDesc());
        assertEquals("coherence keystore",
                     oamKeyStore.getDescriptionForComponent(OAMKeyStore.MAP_NAME, OAMKeyStore.COH_KEY));
        oamKeyStore.deleteCoherenceKeyStore();
        assertFalse(oamKeyStore.containsCoherenceKeyStore());
        // After the delete the credential store itself has no entry, not just the OAMKeyStore view
        // of it.
        assertEquals(null, CSFUtility.getInstance().getKeyFromCSF(OAMKeyStore.MAP_NAME, OAMKeyStore.COH_KEY));
        // a password that has been set is used instead of the store's
        oamKeyStore.setCoherenceKeyStorePwd("cached");
        // The cached password is returned even though the store no longer holds the credential.
        assertArrayEquals("cached".getBytes(StandardCharsets.UTF_8), oamKeyStore.getCoherenceKeyStorePassword());
    }

    @Test
    public void reinitializingReadsAReplacedKeystore() throws Exception {
        OAMKeyStore before = OAMKeyStore.getInstance();
        KeyStore replaced = TestSupport.createDomain();
        // The singleton still holds the first domain's key after the file has been replaced.
        assertNotEquals(replaced.getKey("pat", TestSupport.KEYSTORE_PASSWORD.toCharArray()), before.getOAMKey());
        // Rebuilds the instance from the file, and that new instance is the one getInstance then
        // returns.
        OAMKeyStore after = OAMKeyStore.reinitializeOAMKeyStore();
        assertEquals(replaced.getKey("pat", TestSupport.KEYSTORE_PASSWORD.toCharArray()), after.getOAMKey());
        assertEquals(after, OAMKeyStore.getInstance());
        // the test class's other tests use the first domain
        TestSupport.writeKeyStore(keyStore);
        // Without this reload the singleton would keep the replaced keys after the first keystore
        // is written back.
        OAMKeyStore.reinitializeOAMKeyStore();
    }
}
