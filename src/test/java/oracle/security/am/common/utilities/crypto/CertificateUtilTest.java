/*
 * Tests the certificate helpers that issue a server certificate from a CA stored as two DER files,
 * and that work out how many days such a certificate may be valid. generateOblixSignedCert reads
 * the CA certificate and private key, creates a 2048-bit RSA key, signs the new certificate with
 * the CA key and stores three entries under separate aliases: the CA certificate, the key with its
 * two-entry chain, and the server certificate. getCertValidityPeriod takes the CA's remaining days
 * less five, gives 1 where that would go negative, and gives 0 when the file is missing or not a
 * certificate.
 */
package oracle.security.am.common.utilities.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

import oracle.security.am.common.utilities.TestSupport;
import oracle.security.crypto.cert.X500Name;

import org.junit.Test;

public class CertificateUtilTest {

    private static File write(File dir, String name, byte[] content) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void serverCertificateIsIssuedByTheCAIntoTheKeystore() throws Exception {
        File dir = Files.createTempDirectory("ca").toFile();
        KeyPair caKeys = TestSupport.keyPair(2048);
        X509Certificate caCert = TestSupport.selfSigned("CN=OAM CA", caKeys, 3650);
        File caCertFile = write(dir, "cacert.der", caCert.getEncoded());
        // For an RSA private key, getEncoded gives its PKCS#8 form, so that is what the CA key
        // file holds.
        File caKeyFile = write(dir, "cakey.der", caKeys.getPrivate().getEncoded());
        KeyStore keyStore = KeyStore.getInstance("JCEKS");
        keyStore.load(null, null);

        // Arguments in order: CA certificate file, CA key file, target keystore, alias for the new
        // key, alias for the CA certificate, key password, subject name, serial number, validity
        // in days, and alias for the server certificate.
        CertificateUtil.generateOblixSignedCert(caCertFile.getPath(), caKeyFile.getPath(), keyStore, "server-key",
                "oblix-ca", "key-password", new X500Name("CN=oam.example.com, O=Example"), BigInteger.valueOf(4711),
                30, "server-cert");

        assertEquals(caCert, keyStore.getCertificate("oblix-ca"));
        Certificate[] chain = keyStore.getCertificateChain("server-key");
        assertEquals(2, chain.length);
        // The chain runs from the server certificate to the CA, with the CA last.
        assertEquals(caCert, chain[1]);
        X509Certificate serverCert = (X509Certificate) chain[0];
        assertEquals(serverCert, keyStore.getCertificate("server-cert"));
        // verify throws unless the signature was made with the CA's private key, so this proves
        // the CA signed it.
        serverCert.verify(caKeys.getPublic());
        assertEquals(2048, ((RSAPublicKey) serverCert.getPublicKey()).getModulus().bitLength());
        assertEquals(new X500Principal("CN=oam.example.com, O=Example"), serverCert.getSubjectX500Principal());
        assertEquals(caCert.getSubjectX500Principal(), serverCert.getIssuerX500Principal());
        assertEquals(BigInteger.valueOf(4711), serverCert.getSerialNumber());
        // The span in whole days equals the 30 passed in; toDays truncates, so a span even
        // slightly short of 30 days would read 29.
        long days = TimeUnit.MILLISECONDS.toDays(serverCert.getNotAfter().getTime() - serverCert.getNotBefore().getTime());
        assertEquals(30, days);
        assertTrue(keyStore.getKey("server-key", "key-password".toCharArray()) instanceof java.security.PrivateKey);
    }

    @Test
    public void validityPeriodLeavesFiveDaysBeforeTheCAExpires() throws Exception {
        File dir = Files.createTempDirectory("ca").toFile();
        KeyPair caKeys = TestSupport.keyPair(2048);
        // A CA valid for 100 days leaves 95: five days are kept before the CA expires.
        assertEquals(95, CertificateUtil.getCertValidityPeriod(
                write(dir, "long.der", TestSupport.selfSigned("CN=CA", caKeys, 100).getEncoded()).getPath()));
        // With 3 days left, subtracting five would go negative; the result is 1 instead.
        assertEquals(1, CertificateUtil.getCertValidityPeriod(
                write(dir, "short.der", TestSupport.selfSigned("CN=CA", caKeys, 3).getEncoded()).getPath()));
        // A missing file and bytes that are not a certificate both give 0 rather than an
        // exception.
        assertEquals(0, CertificateUtil.getCertValidityPeriod(new File(dir, "missing.der").getPath()));
        assertEquals(0, CertificateUtil.getCertValidityPeriod(write(dir, "corrupt.der", new byte[] { 1, 2, 3 }).getPath()));
    }

    @Test
    public void validityPeriodReadsTheCAOfTheDomain() throws Exception {
        File domainHome = Files.createTempDirectory("domain").toFile();
        // The no-argument form looks for cacert.der in config/fmwconfig under domain.home, so the
        // property and the file must be in place before the call.
        System.setProperty("domain.home", domainHome.getPath());
        File configDir = new File(domainHome, "config/fmwconfig");
        configDir.mkdirs();
        write(configDir, "cacert.der", TestSupport.selfSigned("CN=CA", TestSupport.keyPair(2048), 50).getEncoded());
        // 50 days of CA validity less the five-day margin gives 45.
        assertEquals(45, CertificateUtil.getCertValidityPeriod());
    }
}
