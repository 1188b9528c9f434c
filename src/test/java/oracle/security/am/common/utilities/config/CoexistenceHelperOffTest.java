/*
 * Checks that when coexist mode was never set, coexistence is reported off and no shared secret is
 * returned.
 */
package oracle.security.am.common.utilities.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CoexistenceHelperOffTest {

    @Test
    public void withoutCoexistModeNothingIsRead() {
        assertFalse(CoexistenceHelper.getInstance().getCoexistenceEnabled());
        assertNull(CoexistenceHelper.getInstance().getSharedSecretForCoex());
    }
}
