/*
 * Simple holder for an IP-check flag and a server token version string; its fields are public, so
 * callers can also read or write them directly without the accessors.
 */
package oracle.security.am.common.utilities.config;

public class SSOConfig {
    
    public boolean IPCheckEnabled;
    public String serverTokenVersion;
    
    public SSOConfig() {
        super();
    }

    public boolean isIPCheckEnabled() {
        return IPCheckEnabled;
    }

    public void setIPCheckEnabled(boolean checkEnabled) {
        this.IPCheckEnabled = checkEnabled;
    }

    public String getServerTokenVersion() {
        return serverTokenVersion;
    }

    public void setServerTokenVersion(String serverTokenVersion) {
        this.serverTokenVersion = serverTokenVersion;
    }

}
