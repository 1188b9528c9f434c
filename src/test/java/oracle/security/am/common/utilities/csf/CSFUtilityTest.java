/*
 * Walks one credential through CSFUtility: it is added under a map and key, refused when added
 * again without the overwrite flag, replaced with it, and then deleted. Values are read back as
 * GenericCredential, whose credential is the string that was passed in.
 */
package oracle.security.am.common.utilities.csf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import oracle.security.jps.service.credstore.CredentialAlreadyExistsException;
import oracle.security.jps.service.credstore.GenericCredential;

import org.junit.Test;

public class CSFUtilityTest {
    private final CSFUtility csf = CSFUtility.getInstance();

    private Object value(String map, String key) throws Exception {
        // Only for keys known to exist, since getKeyFromCSF returns null for a missing key.
        return ((GenericCredential) csf.getKeyFromCSF(map, key)).getCredential();
    }

    @Test
    public void keysAreAddedOverwrittenAndDeleted() throws Exception {
        csf.addKeyToCSF("OAM_STORE", "agent", "first", false);
        assertEquals("first", value("OAM_STORE", "agent"));
        // With overwrite false, an existing key raises CredentialAlreadyExistsException and keeps
        // its old value.
        assertThrows(CredentialAlreadyExistsException.class, () -> csf.addKeyToCSF("OAM_STORE", "agent", "second", false));
        assertEquals("first", value("OAM_STORE", "agent"));
        csf.addKeyToCSF("OAM_STORE", "agent", "second", true);
        assertEquals("second", value("OAM_STORE", "agent"));
        csf.deleteKeyFromCSF("OAM_STORE", "agent");
        assertNull(csf.getKeyFromCSF("OAM_STORE", "agent"));
        // deleting one that is not there does nothing
        csf.deleteKeyFromCSF("OAM_STORE", "agent");
        // A map that was never written to also gives null rather than an exception.
        assertNull(csf.getKeyFromCSF("OTHER_MAP", "agent"));
    }
}
