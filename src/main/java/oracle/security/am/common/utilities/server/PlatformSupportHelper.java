package oracle.security.am.common.utilities.server;

import java.io.File;

import oracle.security.am.common.utilities.constant.ConfigConstants;

/**
 * Locates the server's platform directories.
 */
public class PlatformSupportHelper {

    /**
     * @return the domain config directory, &lt;domain.home&gt;/config/fmwconfig,
     *         or null when the system property domain.home is not set
     */
    public static String getDomainConfigDirectory() {
        String domainHome = System.getProperty(ConfigConstants.WAS_DOMAIN_HOME);
        if (domainHome == null) {
            return null;
        }
        return domainHome + File.separator + "config" + File.separator + "fmwconfig";
    }
}
