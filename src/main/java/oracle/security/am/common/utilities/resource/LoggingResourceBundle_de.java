/*
 * Provides the German texts for the same message IDs, in the same row order as the default bundle.
 * ResourceBundle.getBundle picks this class for a German locale, and any key missing here falls
 * back to LoggingResourceBundle as the parent. The static getBundle here does not load this class
 * directly but the base name, so under a non-German default locale it returns another language's
 * bundle.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

public class LoggingResourceBundle_de extends ListResourceBundle implements MessageIdKeyResourceBundle {

	/**
	 * This cache is separate from the base class's cache, but it is filled by the same base-name
	 * lookup and fixed at the first call.
	 */
	private static ResourceBundle instance = null;
	
	public static final ResourceBundle getBundle() {
		if (instance == null) {
			instance = ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
		}
		return instance;
	}

	public static String get(String key) {
		// The lookup throws MissingResourceException for an ID with no row in the resolved bundle
		// or its parents.
		return getBundle().getString(key);
	}
	
	public static String res(String key){
		// This is the same lookup as get.
		return get(key);
	}
    
    @Override
    public Object[][] getContents() {
        // Returns the static table below, which ListResourceBundle turns into its lookup for
        // German locales.
        return contents;
    }


    /**
     * Each row must use a LoggingMessageKeys constant as its key and keep the placeholders of the
     * default text. For example, the CACHE_INFO text needs {0}, {1} and {2} for operation,
     * paramName and paramDetail, and the done-URL warning needs {0}.
     */
    static final Object[][] contents =
    {
        {LoggingMessageKeys.SERVER_CONFIG_MISSING,"Konfigurationsdatei kann nicht geladen werden."},
        {LoggingMessageKeys.ERROR_PAT_ADAPTER_INIT,"PAT-Adapter kann nicht initialisiert werden."},
        {LoggingMessageKeys.ERROR_NO_CACHE_HANDLERS_DEFINED,"Cache-Handler können nicht initialisiert werden."},
		{LoggingMessageKeys.ERROR_NO_EVENTS_DEFINED,"Controller kann nicht initialisiert werden."},
		{LoggingMessageKeys.ERROR_NO_FLOW_CONTROLLER_DEFINED,"Controller kann nicht initialisiert werden."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_FLOW_MAPPING_DEFINED,"Controller kann nicht initialisiert werden."},
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_MAP_DEFINED,"Controller kann nicht initialisiert werden."},
		{LoggingMessageKeys.ERROR_NO_EVENT_UI_MAP__DEFINED,"Controller kann nicht initialisiert werden."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_DEFINED,"Controller kann nicht initialisiert werden."},
		{LoggingMessageKeys.ERROR_NO_EVENT_FACTORY_MAPPING_DEFINED,"Controller kann nicht initialisiert werden."},
		{LoggingMessageKeys.ERROR_NO_COOKIE_DOMAIN_DEFINED,"Ungültige Cookiedomain"},
		
		{LoggingMessageKeys.WARNING_AUDIT_CONFIG_LOAD,"Auditkonfiguration kann nicht geladen werden."},
		{LoggingMessageKeys.WARNING_LOGGING_RESOUCE_NOT_MATCHING,"Auditkonfiguration kann nicht geladen werden."},
		{LoggingMessageKeys.WARNING_INVALID_DONE_URL,"Ungültiger URL während Abmeldung angegeben - {0}."},
		{LoggingMessageKeys.CACHE_INFO,"Cache-Info :: operation=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
		{LoggingMessageKeys.CACHE_ENTRY_EXPIRED,"Cacheeintrag abgelaufen."},
		{LoggingMessageKeys.ERROR_OAM_KEY_INIT,"Serverschlüssel kann nicht initialisiert werden."},		
		{LoggingMessageKeys.ERROR_NO_CRED_COLLECT_REQ_HADNLER_MAP_DEFINED,"Kein Antwort-Handler für Zugangsdaten-Erfassungsanforderung angegeben"},		
		{LoggingMessageKeys.ERROR_FETCH_SHARED_SECRET_FROM_LDAP,"SharedSecret kann nicht aus dem LDAP-Server geladen werden"},		
		{LoggingMessageKeys.COEXISTENCE_MODE_INFO,"Coexistence-Modus ist aktiviert."},	
		{LoggingMessageKeys.WARNING_COEXISTENCE_LDAP_CONFIG_MISSING,"LDAP-Konfiguration für Coexistence fehlt."},	
		{LoggingMessageKeys.CONFIG_STORE_INVALID,"Konfigurationsspeicher nicht initialisiert."}
    };
}
