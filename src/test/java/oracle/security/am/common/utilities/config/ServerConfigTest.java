/*
 * Checks that ServerConfig reads each setting from its own key in the configuration map and
 * returns nested maps and non-string values as stored. It also checks that the NAP port comes from
 * Port inside the oamproxy map and is -1 when that value is absent.
 */
package oracle.security.am.common.utilities.config;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.security.am.common.utilities.constant.GenericConstants;

import org.junit.Test;

public class ServerConfigTest {

    @Test
    public void readsTheServersConfigurationMap() {
        Map<String, Object> configMap = new HashMap<String, Object>();
        configMap.put("SSOTokenVersion", "v3.0");
        configMap.put("SiteName", "site1");
        configMap.put("CipherKey", "cafe");
        configMap.put("HomeUrl", URI.create("http://oam.example.com/"));
        configMap.put("serverhost", "oam.example.com");
        configMap.put("serverport", "14100");
        // The NAP port is read from the Port value of this nested map, 5575.
        configMap.put("oamproxy", Collections.singletonMap("Port", 5575));
        configMap.put("TokenCache", Collections.singletonMap("size", 10));
        configMap.put("GITOConfig", Collections.singletonMap("enabled", false));
        configMap.put("SessionManagerReference", "sme");
        ServerConfig config = new ServerConfig(configMap);
        assertEquals("v3.0", config.getTokenVersion());
        assertEquals("site1", config.getSiteName());
        assertEquals("cafe", config.getCipherKey());
        assertEquals(URI.create("http://oam.example.com/"), config.getHomeUrl());
        assertEquals("oam.example.com", config.getHost());
        // The port comes back as the string stored under serverport, not as a number.
        assertEquals("14100", config.getPort());
        assertEquals(5575, config.getNapPort());
        assertEquals(Collections.singletonMap("size", 10), config.getSSOTokenCacheConfig());
        assertEquals(Collections.singletonMap("enabled", false), config.getGITOConfig());
        assertEquals("sme", config.getSessionImplementation());
        // This pins the key name behind getHost, so any change to that constant shows up here.
        assertEquals("serverhost", GenericConstants.HOST);
    }

    @Test
    public void withoutTheProxyTheNapPortIsUnset() {
        // -1 marks an unset NAP port, both when oamproxy is missing and when it has no Port entry.
        assertEquals(-1, new ServerConfig(new HashMap<String, Object>()).getNapPort());
        assertEquals(-1, new ServerConfig(Collections.singletonMap("oamproxy", new HashMap<String, Object>())).getNapPort());
    }
}
