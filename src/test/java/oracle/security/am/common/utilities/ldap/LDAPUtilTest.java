/*
 * Checks LDAPUtil's DN handling: equality that ignores letter case and the spaces after commas,
 * refusal of text that is not a DN, and removal of a search base from the end of a DN.
 */
package oracle.security.am.common.utilities.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import oracle.security.am.common.utilities.exception.AmRuntimeException;

import org.junit.Test;

public class LDAPUtilTest {

    @Test
    public void distinguishedNamesCompareWithoutCaseAndSpacing() {
        assertTrue(LDAPUtil.checkDNEquality("CN=Bob Smith, OU=People, DC=Example", "cn=bob smith,ou=people,dc=example"));
        assertFalse(LDAPUtil.checkDNEquality("cn=bob,dc=example", "cn=alice,dc=example"));
        // Text that cannot be parsed as a DN raises AmRuntimeException instead of comparing
        // unequal.
        assertThrows(AmRuntimeException.class, () -> LDAPUtil.checkDNEquality("not a dn", "cn=bob"));
    }

    @Test
    public void searchBaseIsCutFromTheDN() throws Exception {
        assertEquals("uid=bob,ou=people", LDAPUtil.getDNWitoutSearchBase("uid=bob,ou=people,dc=example,dc=com",
                                                                           "dc=example,dc=com"));
        // A DN that does not end with the base gives null rather than the DN unchanged.
        assertNull(LDAPUtil.getDNWitoutSearchBase("uid=bob,dc=other,dc=com", "dc=example,dc=com"));
    }
}
