/*
 * Drives CertValidator.checkCertValidity with self-signed certificates stored in a temporary JKS
 * keystore under the alias "server" and the password "changeit". The check helper turns the
 * validator's outcome into one string, so each test compares a single value per certificate. A key
 * store that cannot be opened surfaces as KeyStoreException instead of a validation message.
 */
package oracle.security.am.common.utilities.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import oracle.security.am.common.utilities.TestSupport;

import org.junit.Test;

public class CertValidatorTest {

    /**
     * Writes a fresh keystore file holding only the given certificate; load(null, null) creates an
     * empty store before the entry is added.
     */
    private static File keyStoreWith(X509Certificate certificate) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("server", certificate);
        File file = Files.createTempFile("server", ".jks").toFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, "changeit".toCharArray());
        }
        return file;
    }

    /**
     * Subject and issuer are both CN=server and the certificate is signed with its own private
     * key, so it is self-signed.
     */
    private static X509Certificate certificate(int bits, int validDays, String signatureAlgorithm) throws Exception {
        KeyPair keys = TestSupport.keyPair(bits);
        return TestSupport.certificate("CN=server", keys.getPublic(), "CN=server", keys.getPrivate(), 1, validDays,
                                       signatureAlgorithm);
    }

    /**
     * Returns "valid" when no exception is raised, otherwise the CertificateValidatorException
     * message.
     */
    private static String check(X509Certificate certificate) throws Exception {
        try {
            CertValidator.checkCertValidity(keyStoreWith(certificate), "changeit", "server");
            return "valid";
        } catch (CertificateValidatorException e) {
            return e.getMessage();
        }
    }

    @Test
    public void strongLongLivedCertificatePasses() throws Exception {
        // About three years of validity (3 × 366 = 1098 days), a 2048-bit key and SHA-256 pass
        // every check.
        assertEquals("valid", check(certificate(2048, 3 * 366, "SHA256withRSA")));
    }

    @Test
    public void weakOrShortLivedCertificatesAreRefused() throws Exception {
        // 365 days is refused as too short while 1098 days passes, so the minimum lies between
        // them.
        assertEquals("certificate Expiry time is too short", check(certificate(2048, 365, "SHA256withRSA")));
        assertEquals("Invalid Certificate sign algorithm", check(certificate(2048, 3 * 366, "MD5withRSA")));
        // the key size is read from the certificate's text: take a 1024-bit key whose text has no "2048" by chance
        X509Certificate weak;
        do {
            weak = certificate(1024, 3 * 366, "SHA256withRSA");
        } while (weak.toString().contains("2048"));
        assertEquals("Invalid Certificate key length", check(weak));
    }

    @Test
    public void unreadableKeyStoreIsAnError() throws Exception {
        File keyStore = keyStoreWith(certificate(2048, 3 * 366, "SHA256withRSA"));
        // A wrong store password and a missing file both raise KeyStoreException rather than a
        // CertificateValidatorException.
        assertThrows(KeyStoreException.class, () -> CertValidator.checkCertValidity(keyStore, "wrong", "server"));
        File missing = new File(keyStore.getPath() + ".missing");
        assertThrows(KeyStoreException.class, () -> CertValidator.checkCertValidity(missing, "changeit", "server"));
    }
}
