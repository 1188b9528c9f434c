/*
 * Checks how LogHelper renders values for logs. Short values are masked whole, and longer ones are
 * shown only by their ends. Values whose name marks them as secret are masked whatever their
 * length. The named, object and map forms build on the same partial rendering.
 */
package oracle.security.am.common.utilities.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class LogHelperTest {
    /**
     * 72 characters: 16 leading, 40 filler and 16 trailing, so the partial form shows both
     * 16-character ends.
     */
    private static final String LONG = "0123456789abcdef" + "x".repeat(40) + "ghijklmnopqrstuv";

    @Test
    public void valuesAreShownInPartByTheirLength() {
        // At 16 characters the value is hidden entirely; at 22 only its first five characters
        // appear; at 72 the first and last sixteen appear.
        assertEquals("***", LogHelper.toSecureString("sixteen chars 16"));
        assertEquals("sixte...", LogHelper.toSecureString("sixteen chars and more"));
        assertEquals("0123456789abcdef...ghijklmnopqrstuv", LogHelper.toSecureString(LONG));
        // The cast picks the CharSequence overload; null comes back as null.
        assertNull(LogHelper.toSecureString((CharSequence) null));
    }

    @Test
    public void namedValuesAreMaskedByTheirName() {
        // Names holding password or passwd are masked in any letter case.
        assertEquals("***", LogHelper.toSecureString(LONG, "Password", false));
        assertEquals("***", LogHelper.toSecureString(LONG, "ldapPasswd", false));
        assertEquals("0123456789abcdef...ghijklmnopqrstuv", LogHelper.toSecureString(LONG, "userName", true));
        // The two-argument form prefixes the name; an OAM_ID is shown in part while a plain user
        // value is shown whole.
        assertEquals("userPassword=***", LogHelper.toSecureString(LONG, "userPassword"));
        assertEquals("OAM_ID=0123456789abcdef...ghijklmnopqrstuv", LogHelper.toSecureString(LONG, "OAM_ID"));
        assertEquals("user=" + LONG, LogHelper.toSecureString(LONG, "user"));
    }

    @Test
    public void objectsAreNamedAndTheirTextShownInPart() {
        StringBuilder object = new StringBuilder(LONG);
        // The object form gives the class name and hexadecimal hash code before the partial text.
        assertEquals("java.lang.StringBuilder(" + Integer.toHexString(object.hashCode())
                     + "): 0123456789abcdef...ghijklmnopqrstuv", LogHelper.toSecureString((Object) object));
    }

    @Test
    public void sensitiveMapEntriesAreMaskedOthersKept() {
        // Insertion order fixes the order of the entries in the expected string.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("user", "bob");
        map.put("password", "secret");
        map.put("Cookie", LONG);
        map.put("empty", null);
        // Each entry is wrapped in braces, and a null value is written as null.
        assertEquals("[{user=bob}{password=***}{Cookie=0123456789abcdef...ghijklmnopqrstuv}{empty=null}]",
                     LogHelper.toSecureString(map));
        assertNull(LogHelper.toSecureString((Map<?, ?>) null));
    }
}
