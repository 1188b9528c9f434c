/*
 * Checks that when the bind with a wrong password fails, coexist mode is still reported on, and
 * the helper returns null instead of throwing.
 */
package oracle.security.am.common.utilities.config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import org.junit.Test;

public class CoexistenceHelperWrongPasswordTest {

    @Test
    public void failedBindLeavesCoexistModeOnWithoutASecret() throws Exception {
        InMemoryDirectoryServer directory = CoexistenceDirectory.start("wrong password");
        try {
            assertTrue(CoexistenceHelper.getInstance().getCoexistenceEnabled());
            assertNull(CoexistenceHelper.getInstance().getSharedSecretForCoex());
        } finally {
            directory.shutDown(true);
        }
    }
}
