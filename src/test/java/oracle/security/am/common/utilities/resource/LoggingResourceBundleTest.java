/*
 * Checks that the base logging bundle and each localized one define exactly the keys declared as
 * public constants in LoggingMessageKeys, with none missing and none extra.
 */
package oracle.security.am.common.utilities.resource;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ListResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class LoggingResourceBundleTest {

    @Test
    public void everyLocaleHoldsEveryMessage() throws Exception {
        Set<String> keys = new TreeSet<String>();
        for (Field field : LoggingMessageKeys.class.getFields()) {
            keys.add((String) field.get(null));
        }
        // Update this count when a message key is added or removed.
        assertEquals(22, keys.size());
        for (String locale : new String[] { "", "_de", "_en", "_es", "_fr", "_it", "_ja", "_ko", "_pt_BR", "_zh_CN", "_zh_TW" }) {
            // Each bundle class is loaded by name, so a parent bundle's fallback cannot hide a
            // missing key.
            ListResourceBundle bundle = (ListResourceBundle) Class.forName(LoggingResourceBundle.class.getName() + locale)
                    .getDeclaredConstructor().newInstance();
            // The locale suffix, given as the message, names the bundle that differs.
            assertEquals(locale, keys, new TreeSet<String>(bundle.keySet()));
        }
    }
}
