/*
 * Stand-in for the access-management server's configuration service
 * (ConfigServiceHelperImpl). It holds the configuration that this library
 * reads, changed through the configuration objects' own classes as the
 * server's configuration would be; the rest of the service is the server's
 * and answers plainly (null).
 */
package oracle.security.am.engines.common.adapters;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.security.am.common.utilities.config.ConfigServiceHelper;
import oracle.security.am.common.utilities.config.OAMAgentCoexConfig;
import oracle.security.am.common.utilities.config.SSOConfig;
import oracle.security.am.common.utilities.config.SecurityConfig;

public class ConfigServiceHelperImpl extends ConfigServiceHelper {
    private static final ConfigServiceHelperImpl INSTANCE = new ConfigServiceHelperImpl();

    private final SecurityConfig securityConfig = new SecurityConfig(SecurityConfig.createNewSecurityConfigMap());
    private final Map<String, String> xssConfig = new HashMap<String, String>();
    private final OAMAgentCoexConfig oamAgentCoexConfig = new OAMAgentCoexConfig();

    public static ConfigServiceHelperImpl getInstance() {
        return INSTANCE;
    }

    public SecurityConfig getSecurityConfig() {
        return securityConfig;
    }

    /** The XSS response headers, by name. */
    public Map<String, String> getXSSConfig() {
        return xssConfig;
    }

    public OAMAgentCoexConfig getOamAgentCoexConfig() {
        return oamAgentCoexConfig;
    }

    public String getSSOServerCookieType() {
        return null;
    }

    public String getSSOServerDomain() {
        return null;
    }

    public Map<String, List<String>> getBroadcastEvents() {
        return null;
    }

    public Map<String, String> getEvent2EventFactoryMap() {
        return null;
    }

    public Map<String, String> getEvent2EventHanlderMap() {
        return null;
    }

    public Map<String, String> getEvent2FlowControllerMap() {
        return null;
    }

    public Map<String, String> getEventFactoryProviders() {
        return null;
    }

    public Map<String, String> getEventHandlers() {
        return null;
    }

    public Map<String, String> getEventURIMap() {
        return null;
    }

    public Map<String, String> getPBLEventHandlerMap() {
        return null;
    }

    public Map<String, String> getHeartBeatMap() {
        return null;
    }

    public Map<String, String> getEvents() {
        return null;
    }

    public Map<String, String> getFlowControllers() {
        return null;
    }

    public Map<String, String> getServerConfig() {
        return null;
    }

    public Map<String, Object> getServerInstanceDetails() {
        return null;
    }

    public String getPblRequestProcessorClass() {
        return null;
    }

    public Map<String, Object> getAuditEventFactories() {
        return null;
    }

    public String getCurrentHostName() {
        return null;
    }

    public Map<String, Object> getAuditConfig() {
        return null;
    }

    public int saveAuditConfig(Map<String, Object> auditConfig) {
        return 0;
    }

    public int saveConfig(String configZPath, Map<String, Object> newProp) {
        return 0;
    }

    public SSOConfig getSSOConfig() {
        return null;
    }

    public Map<String, Set<String>> getAuditEventMap() {
        return null;
    }

    public String getAuditBusstop() {
        return null;
    }

    public File getComponentEventFile() {
        return null;
    }

    public void setReloadStatusTrue() {
    }

    public Map<String, String> getRequestCacheHandlers() {
        return null;
    }

    public Map<String, Map<String, String>> getRequestCacheConfig() {
        return null;
    }

    public void addConfigurationChangeListener(Object observer) {
    }

    public void removeConfigurationChangeListener(Object observer) {
    }

    public Map<String, String> getServerAliases() {
        return null;
    }

    public Map<String, String> getCredCollectReqRespHandlerMap() {
        return null;
    }

    public String getServerURL() {
        return null;
    }

    public Map<String, Object> getImpersonationConfig() {
        return null;
    }

    public boolean isAccessServiceEnabled() {
        return false;
    }

    public Map<String, Object> getOAMServicesDescriptorConfig() {
        return null;
    }

    public Boolean isECCEnabled() {
        return null;
    }

    public Map<String, Object> getOAMPageLoginPrefMap() {
        return null;
    }

    public Map<String, Object> getFAAppsConfigMap() {
        return null;
    }

    public Map<String, String> getEventTransitionMap(String eventName) {
        return null;
    }

    public Map<String, Object> getOAMMigrateConfig() {
        return null;
    }

    public Map<String, Object> getRememberMeConfig() {
        return null;
    }

    public Map<String,Object> getIdStoreConfig() {
        return null;
    }

    public Map<String, Object> getDiagnosticCookieConfig() {
        return null;
    }
}
