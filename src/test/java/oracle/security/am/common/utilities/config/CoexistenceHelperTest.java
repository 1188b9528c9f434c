/*
 * Covers both outcomes of reading the 10g secret. With the directory running and the right
 * password, CoexistenceHelper reports coexistence on and returns the secret encrypted with the
 * server key, which decrypts to the hex of its UTF-8 bytes. After the entry is deleted, LDAPUtil
 * on its own throws NameNotFoundException.
 */
package oracle.security.am.common.utilities.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.naming.NameNotFoundException;

import oracle.security.am.common.nap.util.LDAPUtil;

import oracle.security.am.common.utilities.crypto.CryptoUtil;
import oracle.security.am.common.utilities.crypto.OAMKeyStore;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import org.junit.Test;

public class CoexistenceHelperTest {

    @Test
    public void coexistModeReadsTheSharedSecretFromThe10gDirectory() throws Exception {
        InMemoryDirectoryServer directory = CoexistenceDirectory.start(CoexistenceDirectory.BIND_PASSWORD);
        try {
            CoexistenceHelper helper = CoexistenceHelper.getInstance();
            assertTrue(helper.getCoexistenceEnabled());
            // The decrypted value is compared with the hex of the secret's bytes, not with the
            // string itself.
            assertEquals(CryptoUtil.rawToHex(CoexistenceDirectory.SHARED_SECRET.getBytes(StandardCharsets.UTF_8)),
                         OAMKeyStore.getInstance().decryptSensitiveData(helper.getSharedSecretForCoex()));

            // a directory without the secret below the policy base
            directory.delete("cn=SharedSecret," + CoexistenceDirectory.POLICY_BASE);
            // These properties match the coexistence configuration but hold the plain password,
            // because LDAPUtil binds with exactly what it is given.
            Properties props = new Properties();
            props.setProperty("LDAP_URL", "ldap://127.0.0.1:" + directory.getListenPort());
            props.setProperty("AUTHN_SECURITY", "simple");
            props.setProperty("PRINCIPAL", CoexistenceDirectory.BIND_DN);
            props.setProperty("CREDENTIAL", CoexistenceDirectory.BIND_PASSWORD);
            props.setProperty("POLICY_BASE", CoexistenceDirectory.POLICY_BASE);
            assertThrows(NameNotFoundException.class, () -> LDAPUtil.getSharedSecret(props));
        } finally {
            // This runs even when an assertion fails, so the listener does not outlive the test.
            directory.shutDown(true);
        }
    }
}
