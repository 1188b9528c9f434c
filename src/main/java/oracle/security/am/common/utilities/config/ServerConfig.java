/*
 * Reads a server's settings out of a generic configuration map once, in the constructor, and
 * exposes them through getters with no setters. Each value is cast to its expected type, so a
 * wrongly typed entry makes construction fail with ClassCastException, and an absent entry leaves
 * its field null. Nested maps are kept by reference, not copied.
 */
package oracle.security.am.common.utilities.config;

import java.net.URI;
import java.util.Map;

import oracle.security.am.common.utilities.constant.GenericConstants;

public class ServerConfig {
    private String tokenVersion;
    private String siteName;
    private String cipherKey;
    private URI homeUrl;
    private String host;
    private String port;
    /**
     * Stays -1 unless an "oamproxy" map with a non-null "Port" entry is present.
     */
    private int napPort = -1;
    private Map<String, Object> tokenCacheConfig;
    private Map<String, Object> gitoConfig;
    private String sessionManagerImplementation;
    
    /**
     * A null configMap throws NullPointerException at the first get.
     */
    public ServerConfig(Map<String, Object> configMap) {
        tokenVersion = (String)configMap.get(GenericConstants.TOKEN_VERSION);
        siteName = (String)configMap.get(GenericConstants.SITE_NAME);
        cipherKey = 
                (String)configMap.get(GenericConstants.CIPHER_KEY);
        homeUrl = (URI)configMap.get(GenericConstants.HOME_URL);
        host = (String)configMap.get(GenericConstants.HOST);
        port = (String)configMap.get(GenericConstants.PORT);
        // The proxy port must be stored as an Integer, unlike the top-level port, which is read as
        // a String.
        if (configMap.get("oamproxy") != null) {
            Map<String, Object> oamPoxyDetails = (Map<String, Object>) configMap.get("oamproxy");
            if (oamPoxyDetails.get("Port") != null) {
                this.napPort = (Integer) oamPoxyDetails.get("Port");
            }
        }
        tokenCacheConfig = 
                (Map<String, Object>)configMap.get("TokenCache");
        gitoConfig = (Map<String, Object>)configMap.get("GITOConfig");
        sessionManagerImplementation = (String)configMap.get("SessionManagerReference");
    }

    public String getTokenVersion() {
        return tokenVersion;
    }
    
    public String getSiteName() {
        return siteName;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public URI getHomeUrl() {
        return homeUrl;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public Map<String, Object> getSSOTokenCacheConfig() {
        return tokenCacheConfig;
    }
    
    public Map<String, Object> getGITOConfig(){
        return gitoConfig;
    }

    public int getNapPort() {
        return napPort;
    }
    
    public String getSessionImplementation() {
        return sessionManagerImplementation;
    }
}
