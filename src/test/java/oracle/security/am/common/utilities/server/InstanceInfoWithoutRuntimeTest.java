/*
 * Checks that, with no naming factory property in the JVM, InstanceInfo.getInstance throws with
 * the message about the instance name.
 */
package oracle.security.am.common.utilities.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class InstanceInfoWithoutRuntimeTest {

    @Test
    public void withoutTheRuntimeThereIsNoInstance() {
        assertEquals(null, System.getProperty("java.naming.factory.initial"));
        assertEquals("Unable to retreive Instance Name", assertThrows(Exception.class, InstanceInfo::getInstance).getMessage());
    }
}
