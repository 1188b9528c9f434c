package oracle.security.am.common.utilities.esapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * Run against the built folder of jars (utilities.jar beside esapi-2.0GA.jar), as a server lays the
 * library out: ESAPIWrapper loads ESAPIImpl from those jars.
 */
public class ESAPIWrapperIT {

    @Test
    public void loadsESAPIImplFromTheJarsBesideTheLibrary() throws Exception {
        List<LogRecord> warnings = new ArrayList<LogRecord>();
        // Collects WARNING and above from the COMUTIL-default logger; the test requires none.
        Logger.getLogger("COMUTIL-default").addHandler(new Handler() {
            public void publish(LogRecord record) {
                // Levels are compared by value so that SEVERE counts too.
                if (record.getLevel().intValue() >= Level.WARNING.intValue()) {
                    warnings.add(record);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });

        // With RELATIVE_URL and a maximum length of 2048, GOOD comes back unchanged and BAD throws
        // ESAPIException.
        assertEquals(ESAPIWrapperTest.GOOD,
                     ESAPIWrapper.getValidInput("end_url", ESAPIWrapperTest.GOOD, "RELATIVE_URL", 2048, false));
        assertThrows(ESAPIException.class,
                     () -> ESAPIWrapper.getValidInput("end_url", ESAPIWrapperTest.BAD, "RELATIVE_URL", 2048, false));
        assertEquals(0, warnings.size());
        // ESAPIRCImpl, the fallback, would have pointed ESAPI at the domain's configuration
        assertNull(System.getProperty("org.owasp.esapi.resources"));
    }
}
