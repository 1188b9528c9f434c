/*
 * Checks the lifecycle of ESSOPolicyCacheLoader's shared scheduled executor. The same instance is
 * returned across calls and runs scheduled tasks. It is shut down on request and replaced by a
 * fresh one on the next request.
 */
package oracle.security.am.common.utilities.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ESSOPolicyCacheLoaderTest {

    @Test
    public void sharedExecutorRunsTasksUntilShutDown() throws Exception {
        ScheduledExecutorService executor = ESSOPolicyCacheLoader.getExecutorService();
        assertSame(executor, ESSOPolicyCacheLoader.getExecutorService());
        // Waits at most five seconds for the task.
        assertEquals("loaded", executor.schedule(() -> "loaded", 10, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS));
        ESSOPolicyCacheLoader.shutDown();
        assertTrue(executor.isShutdown());
        assertNotSame(executor, ESSOPolicyCacheLoader.getExecutorService());
        // Shuts down the replacement so that no executor is left running after the test.
        ESSOPolicyCacheLoader.shutDown();
    }
}
