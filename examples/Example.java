import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

import oracle.security.am.common.utilities.crypto.OAMKeyStore;
import oracle.security.am.common.utilities.css.XSSFilter;
import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialStore;

/**
 * Does the server's part (a domain, its keystore and the keystore's password in the credential store),
 * then calls the library's central functions and prints what they return.
 *
 * Run after the build: java -cp "target/lib/*" examples/Example.java
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // the domain config directory, <domain.home>/config/fmwconfig
        File domainHome = Files.createTempDirectory("oam-domain").toFile();
        File configDir = new File(domainHome, "config/fmwconfig");
        configDir.mkdirs();
        // Set before OAMKeyStore.getInstance() further down, which comes only after the keystore
        // and credential are in place.
        System.setProperty("domain.home", domainHome.getPath());

        // as a server's installer: the server key in .oamkeystore, its password in the credential store
        char[] password = "keystore-secret".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JCEKS");
        // Loading with null makes an empty keystore; setKeyEntry throws on a keystore that was
        // never loaded.
        keyStore.load(null, null);
        KeyGenerator aes = KeyGenerator.getInstance("AES");
        aes.init(128);
        // The entry uses the store's own password, which the credential store gets below under map
        // OAMKeyStore.MAP_NAME and key "jks".
        keyStore.setKeyEntry("pat", aes.generateKey(), password, null);
        try (FileOutputStream out = new FileOutputStream(new File(configDir, ".oamkeystore"))) {
            keyStore.store(out, password);
        }
        JpsServiceLocator.getServiceLocator().lookup(CredentialStore.class)
                .setCredential(OAMKeyStore.MAP_NAME, "jks", CredentialFactory.newPasswordCredential("jks", password));

        // input sanitizing; done URLs are validated through ESAPI
        System.out.println("username: " + XSSFilter.sanitizeInput("username", "bob <admin>"));
        System.out.println("end_url:  " + XSSFilter.sanitizeInput("end_url", "http://app.example.com/home?a=1"));
        // Quote and markup characters inside a done URL, to print what the filter makes of them.
        System.out.println("end_url:  " + XSSFilter.sanitizeInput("end_url", "http://app.example.com/\"><script>"));

        // sensitive data encrypted with the server key
        OAMKeyStore oamKeyStore = OAMKeyStore.getInstance();
        String encrypted = oamKeyStore.encryptSensitiveData("ldap password".getBytes(StandardCharsets.UTF_8));
        System.out.println("encrypted: " + encrypted);
        // decryptSensitiveData gives the plaintext bytes as hex (CoexistenceHelperTest compares it
        // with rawToHex), so this prints hex, not the text.
        System.out.println("decrypted: " + oamKeyStore.decryptSensitiveData(encrypted));
    }
}
