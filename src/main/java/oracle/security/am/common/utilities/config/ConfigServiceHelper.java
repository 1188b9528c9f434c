/*
 * Abstract access point for server configuration. Callers use getInstance, which returns the
 * single implementation. That implementation is found by reflection: getHelper loads a fixed
 * implementation class by name and calls its public static getInstance. The static block tries
 * this once when the class loads. If that attempt leaves helper null, getInstance repeats the
 * lookup on later calls until one succeeds. The remaining methods are the configuration getters
 * and savers the implementation must supply, plus two with null defaults.
 */
package oracle.security.am.common.utilities.config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.exception.AmRuntimeException;
import oracle.security.am.common.utilities.log.OAMLogger;

public abstract class ConfigServiceHelper {
	/**
	 * Set first in the static block, so logging in the catch there has a logger unless getLogger
	 * itself failed.
	 */
	private static Logger LOGGER = null;

	private static ConfigServiceHelper helper = null;
	private static String CLASS_NAME = ConfigServiceHelper.class.getName();

	static {
		// An exception caught here leaves helper null, so the lookup is tried again on the next
		// getInstance call.
		try {
			LOGGER = OAMLogger.getLogger(Component.COMUTIL);
			helper = getHelper();
		} catch (Exception e) {
            LOGGER.logp(Level.FINE , CLASS_NAME, "init",
					" Error in creating config Helper", e);
		}
	}

	public static ConfigServiceHelper getInstance() {
		// This also retries when the implementation's getInstance returned null, since helper is
		// then still null.
		if (helper == null) {
			helper = getHelper();
		}

		return helper;
	}

	/**
	 * Errors from loading the class, finding the method, invoking it or casting the result are
	 * logged as thrown and rethrown as AmRuntimeException. NoClassDefFoundError gets its own catch
	 * because it is an Error, which the Exception catch does not cover.
	 */
	private static ConfigServiceHelper getHelper() {
		String methodName = "getHelper";
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASS_NAME, "getHelper");
		}

		ConfigServiceHelper helperNew = null;
		try {
			Class<?> configHelperClass = Class
					.forName("oracle.security.am.engines.common.adapters.ConfigServiceHelperImpl");
			// The target must be a public no-argument method; invoke with a null receiver works
			// only if it is static.
			Method method = configHelperClass.getMethod("getInstance");

			// A result that does not extend ConfigServiceHelper throws ClassCastException, which
			// is wrapped like the other failures.
			helperNew = (ConfigServiceHelper) method.invoke(null, (Object[]) null);
		} catch (NoClassDefFoundError err) {
			LOGGER.throwing(CLASS_NAME, "getHelper", err);
			throw new AmRuntimeException(err);

		} catch (Exception e) {
			LOGGER.throwing(CLASS_NAME, "getHelper", e);
			throw new AmRuntimeException(e);
		}

		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.exiting(CLASS_NAME, "getHelper");
		}
		return helperNew;
	}

	public abstract String getSSOServerCookieType();

	public abstract String getSSOServerDomain();

	public abstract Map<String, List<String>> getBroadcastEvents();

	public abstract Map<String, String> getEvent2EventFactoryMap();

	public abstract Map<String, String> getEvent2EventHanlderMap();

	public abstract Map<String, String> getEvent2FlowControllerMap();

	public abstract Map<String, String> getEventFactoryProviders();

	public abstract Map<String, String> getEventHandlers();

	public abstract Map<String, String> getEventURIMap();

	public abstract Map<String, String> getPBLEventHandlerMap();

	public abstract Map<String, String> getHeartBeatMap();

	public abstract Map<String, String> getEvents();

	public abstract Map<String, String> getFlowControllers();

	public abstract Map<String, String> getServerConfig();

	public abstract Map<String, Object> getServerInstanceDetails();

	public abstract String getPblRequestProcessorClass();

	public abstract Map<String, Object> getAuditEventFactories();

	public abstract String getCurrentHostName();

	public abstract Map<String, Object> getAuditConfig();

	public abstract int saveAuditConfig(Map<String, Object> auditConfig);

	public abstract int saveConfig(String configZPath, Map<String, Object> newProp);

	public abstract SSOConfig getSSOConfig();

	public abstract Map<String, Set<String>> getAuditEventMap();

	public abstract String getAuditBusstop();

	public abstract File getComponentEventFile();

	public abstract void setReloadStatusTrue();

	public abstract Map<String, String> getRequestCacheHandlers();

	public abstract Map<String, Map<String, String>> getRequestCacheConfig();

	public abstract void addConfigurationChangeListener(Object observer);

	public abstract void removeConfigurationChangeListener(Object observer);
        
        public abstract Map<String, String> getServerAliases();
        
        public abstract Map<String, String> getCredCollectReqRespHandlerMap();
        
        public abstract String getServerURL();
        
        public abstract Map<String, Object> getImpersonationConfig();
        
        public abstract boolean isAccessServiceEnabled();
        
        public abstract Map<String, Object> getOAMServicesDescriptorConfig();
        
        public abstract Boolean isECCEnabled();
        public abstract Map<String, Object> getOAMPageLoginPrefMap();

        public abstract Map<String, Object> getFAAppsConfigMap();

        public abstract Map<String, String> getEventTransitionMap(String eventName);
        
        /**
         * CoexistenceHelper's static initialiser reads this while loading; if it throws,
         * coexistence is treated as off.
         */
        public abstract OAMAgentCoexConfig getOamAgentCoexConfig();
        
        public abstract Map<String, Object> getOAMMigrateConfig();
        
        public abstract Map<String, Object> getRememberMeConfig() ;
        
        public abstract SecurityConfig getSecurityConfig();
        
        public abstract Map<String,Object> getIdStoreConfig();
        
        public abstract Map<String, Object> getDiagnosticCookieConfig();

        /**
         * Both concrete getters return null unless a subclass overrides them, so callers must
         * handle null.
         */
        public Map<String, Object> getSecurityConfigMap() {
            return null;
        }

        public Map<String, String> getXSSConfig() {
            return null;            
        }
}
