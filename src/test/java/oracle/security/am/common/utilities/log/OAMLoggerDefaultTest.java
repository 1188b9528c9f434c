/*
 * Expects OAMLogger, with no logger class configured, to hand out a plain logger named
 * COMUTIL-default that has no resource bundle.
 */
package oracle.security.am.common.utilities.log;

import static org.junit.Assert.assertEquals;

import oracle.security.am.common.utilities.constant.Component;

import org.junit.Test;

public class OAMLoggerDefaultTest {

    @Test
    public void withoutTheServersLoggerAPlainDefaultLoggerIsGiven() {
        // Holds only in a JVM where OAMLoggerTest has not already set this property, since that
        // test never clears it.
        assertEquals(null, System.getProperty("OAM_LOGGER_CLASS"));
        assertEquals("COMUTIL-default", OAMLogger.getLogger(Component.COMUTIL).getName());
        assertEquals(null, OAMLogger.getLogger(Component.COMUTIL).getResourceBundleName());
    }
}
