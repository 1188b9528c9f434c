/*
 * Test fixtures built with Bouncy Castle and the JCA: RSA key pairs, AES keys, X.509 certificates,
 * and a temporary server domain. createDomain sets the system property domain.home and stores the
 * keystore password under OAMKeyStore.MAP_NAME with key jks in the credential store. It then fills
 * a JCEKS keystore and writes it through writeKeyStore to
 * <domain.home>/config/fmwconfig/.oamkeystore. writeKeyStore reads domain.home, so it needs that
 * property already set, and the file and every key entry share the one password KEYSTORE_PASSWORD.
 */
package oracle.security.am.common.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;

import oracle.security.am.common.utilities.crypto.OAMKeyStore;
import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialStore;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Keys, certificates and a server domain with its keystore, as a server's installer lays them out.
 */
public class TestSupport {
    /**
     * This protects the keystore file and each of its key entries, and it is also the value put
     * into the credential store, so all of them must agree.
     */
    public static final String KEYSTORE_PASSWORD = "keystore-secret";

    public static KeyPair keyPair(int bits) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(bits);
        return generator.generateKeyPair();
    }

    /**
     * A certificate for subject's key, signed by issuerKey, valid from yesterday for validDays more days
     * (and an hour, so that the days are whole however long the test takes).
     */
    public static X509Certificate certificate(String subject, PublicKey subjectKey, String issuer, PrivateKey issuerKey,
                                              long serial, int validDays, String signatureAlgorithm) throws Exception {
        long now = System.currentTimeMillis();
        // Validity starts a day back, so a certificate made now is already valid. The end adds
        // validDays plus an hour: validDays 365 gives an end 365 days and one hour after now.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer),
                BigInteger.valueOf(serial), new Date(now - TimeUnit.DAYS.toMillis(1)),
                new Date(now + TimeUnit.DAYS.toMillis(validDays) + TimeUnit.HOURS.toMillis(1)), new X500Name(subject), subjectKey);
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder(signatureAlgorithm).build(issuerKey)));
    }

    public static X509Certificate selfSigned(String subject, KeyPair keys, int validDays) throws Exception {
        // Every certificate from this method has serial 1 and names its subject as its own issuer,
        // so such certificates differ only by subject and key.
        return certificate(subject, keys.getPublic(), subject, keys.getPrivate(), 1, validDays, "SHA256withRSA");
    }

    /**
     * Makes a domain home, points domain.home at it, writes the server keystore (.oamkeystore) to its
     * config directory and puts the keystore password into the credential store.
     *
     * @return the keystore written
     */
    public static KeyStore createDomain() throws Exception {
        File domainHome = Files.createTempDirectory("domain").toFile();
        System.setProperty("domain.home", domainHome.getPath());
        CredentialStore store = JpsServiceLocator.getServiceLocator().lookup(CredentialStore.class);
        // This is the same password as the keystore file, stored under map OAMKeyStore.MAP_NAME
        // and key jks; the credential's name is also jks.
        store.resetCredential(OAMKeyStore.MAP_NAME, "jks",
                CredentialFactory.newPasswordCredential("jks", KEYSTORE_PASSWORD.toCharArray()));
        KeyPair assertionKeys = keyPair(2048);
        X509Certificate assertionCert = selfSigned("CN=assertion", assertionKeys, 365);
        KeyStore keyStore = KeyStore.getInstance("JCEKS");
        // Loading with a null stream creates the empty keystore that KeyStore requires before any
        // entry can be set.
        keyStore.load(null, null);
        char[] password = KEYSTORE_PASSWORD.toCharArray();
        // Secret keys need JCEKS rather than JKS; the aliases pat and coherence each get their own
        // independent AES-128 key.
        keyStore.setKeyEntry("pat", aesKey(), password, null);
        keyStore.setKeyEntry("coherence", aesKey(), password, null);
        // The private key's chain is the self-signed certificate alone, and the same certificate
        // is also stored as a trusted entry under assertion-cert.
        keyStore.setKeyEntry("assertion-key", assertionKeys.getPrivate(), password, new Certificate[] { assertionCert });
        keyStore.setCertificateEntry("assertion-cert", assertionCert);
        // Only the certificate is kept; the key pair generated for it is discarded.
        keyStore.setCertificateEntry("trusted-ca", selfSigned("CN=trusted", keyPair(2048), 365));
        writeKeyStore(keyStore);
        return keyStore;
    }

    public static void writeKeyStore(KeyStore keyStore) throws Exception {
        File configDir = new File(System.getProperty("domain.home"), "config/fmwconfig");
        // mkdirs creates the path when it is missing; its result is ignored, so a failure surfaces
        // as the FileOutputStream error.
        configDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(configDir, ".oamkeystore"))) {
            keyStore.store(out, KEYSTORE_PASSWORD.toCharArray());
        }
    }

    public static javax.crypto.SecretKey aesKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        return generator.generateKey();
    }
}
