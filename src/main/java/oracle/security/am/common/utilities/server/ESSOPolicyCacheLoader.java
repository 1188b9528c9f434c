package oracle.security.am.common.utilities.server;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * <p>
 * Holds the shared ScheduledExecutorService used for ESSO policy cache loading.
 * </p>
 *  
 *
 */
public class ESSOPolicyCacheLoader {
    
    private static final Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
    private static ScheduledExecutorService execInstance = null;

    private ESSOPolicyCacheLoader(){
            
    }

    /**
     * Returns the shared ScheduledExecutorService, creating it on first use.
     * 
     * @return the ScheduledExecutorService
     */
    public static synchronized ScheduledExecutorService getExecutorService() {
        if (null == execInstance) {
            // Two worker threads shared by every scheduled load, created lazily under the class
            // lock.
            execInstance = Executors.newScheduledThreadPool(2);
        }
        return execInstance;
    }
    
    /**
     * Shuts down the shared ScheduledExecutorService.
     */
    public static synchronized void shutDown() {
        try {
            if (null != execInstance) {
                // Does not wait for running tasks. Clearing the field lets the next
                // getExecutorService call build a fresh pool; references already handed out stay
                // shut down and reject new tasks.
                execInstance.shutdown();
                execInstance = null;
            }
        } catch (Throwable th) {
            // Failures are logged only at FINE and never reach the caller.
            LOGGER.log(Level.FINE, th.getMessage(), th);
        }
    }
    
}
