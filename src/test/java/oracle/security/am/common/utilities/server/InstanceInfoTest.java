/*
 * Checks that InstanceInfo.getInstance reports the listen address, both ports with their enabled
 * flags, and a one-line summary, all matching the system properties set before any test runs.
 */
package oracle.security.am.common.utilities.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class InstanceInfoTest {

    /**
     * Runs once before any test in the class, so the properties are in place before
     * InstanceInfo.getInstance is first called; they stay set in the JVM afterwards.
     */
    @BeforeClass
    public static void startAsAServerInstance() {
        System.setProperty("java.naming.factory.initial", "weblogic.jndi.WLInitialContextFactory");
        System.setProperty("weblogic.Name", "oam_server1");
        System.setProperty("weblogic.ListenAddress", "127.0.0.1");
        System.setProperty("weblogic.ListenPort", "14100");
        System.setProperty("weblogic.ssl.ListenPort", "14101");
    }

    @Test
    public void readsTheInstanceFromTheRuntimeMBeans() throws Exception {
        InstanceInfo info = InstanceInfo.getInstance();
        assertEquals("127.0.0.1", info.getListenAddr());
        assertEquals(Integer.valueOf(14100), info.getListenPort());
        assertTrue(info.getListenPortEnabled());
        // No separate SSL address property is set, so the expected SSL address is the plain listen
        // address 127.0.0.1.
        assertEquals("127.0.0.1", info.getSSLListenAddr());
        assertEquals(Integer.valueOf(14101), info.getSSLListenPort());
        assertTrue(info.getSSLListenPortEnabled());
        // The summary lists the name from weblogic.Name, then the plain address and port, then the
        // SSL address and port, each port marked enabled.
        assertEquals("InstanceInfo : Name : oam_server1 Listen Address : 127.0.0.1 Listen Port : 14100(enabled)"
                     + " SSL Listen Address : 127.0.0.1 SSL Listen Port : 14101(enabled)", info.toString());
    }
}
