/*
 * Supplies the default texts for the IDs in LoggingMessageKeys as a ListResourceBundle, whose
 * contents table pairs each ID with a text that may hold MessageFormat placeholders such as {0}.
 * The static getBundle loads the bundle under this class's base name through
 * ResourceBundle.getBundle. That call picks a locale variant such as LoggingResourceBundle_de for
 * the default locale and falls back to this class for keys or locales the variant lacks. get and
 * res both look a key up in the bundle that was loaded.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

public class LoggingResourceBundle extends ListResourceBundle implements MessageIdKeyResourceBundle {

	/**
	 * This cache is static and filled on the first getBundle call, so the default locale at that
	 * moment fixes the language returned by every later call.
	 */
	private static ResourceBundle instance = null;
	
	public static final ResourceBundle getBundle() {
		if (instance == null) {
			instance = ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
		}
		return instance;
	}

	public static String get(String key) {
		// getString throws MissingResourceException when the key has no row in the resolved bundle
		// or any of its parents.
		return getBundle().getString(key);
	}
	
	public static String res(String key){
		// This performs the same lookup as get under a shorter name.
		return get(key);
	}
    
    @Override
    public Object[][] getContents() {
        // This returns the shared static array itself, which ListResourceBundle reads to build its
        // key lookup. Rows with the same key overwrite one another there.
        return contents;
    }

	/**
	 * 
	 * <p>
	 * The two letter coding for the language is derived from ISO 639-1
	 * </p>
	 * 
	 * <ul>
	 * <li>de : German (Standard)</li>
	 * <li>en : English (Default)</li>
	 * <li>es : Spanish (Standard)</li>
	 * <li>fr : French (Standard)</li>
	 * </ul>
	 * 
	 */
    static final Object[][] contents =
    {
        {LoggingMessageKeys.SERVER_CONFIG_MISSING,"Cannot load the configuration file."},
        {LoggingMessageKeys.ERROR_PAT_ADAPTER_INIT,"Cannot initialize the PAT Adapter."},
        {LoggingMessageKeys.ERROR_NO_CACHE_HANDLERS_DEFINED,"Cannot initialize the Cache Handlers."},
		{LoggingMessageKeys.ERROR_NO_EVENTS_DEFINED,"Cannot initialize the Controller."},
		{LoggingMessageKeys.ERROR_NO_FLOW_CONTROLLER_DEFINED,"Cannot initialize the Controller."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_FLOW_MAPPING_DEFINED,"Cannot initialize the Controller."},
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_MAP_DEFINED,"Cannot initialize the Controller."},
		{LoggingMessageKeys.ERROR_NO_EVENT_UI_MAP__DEFINED,"Cannot initialize the Controller."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_DEFINED,"Cannot initialize the Controller."},
		{LoggingMessageKeys.ERROR_NO_EVENT_FACTORY_MAPPING_DEFINED,"Cannot initialize the Controller."},
		{LoggingMessageKeys.ERROR_NO_COOKIE_DOMAIN_DEFINED,"An invalid Cookie Domain "},
		
		{LoggingMessageKeys.WARNING_AUDIT_CONFIG_LOAD,"Cannot load audit configuration."},
		{LoggingMessageKeys.WARNING_LOGGING_RESOUCE_NOT_MATCHING,"Cannot load audit configuration."},
		{LoggingMessageKeys.WARNING_INVALID_DONE_URL,"Invalid done URL specified during logout - {0}."},
		{LoggingMessageKeys.CACHE_INFO,"Cache Info :: operation=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
		{LoggingMessageKeys.CACHE_ENTRY_EXPIRED,"Cache entry expired."},
		{LoggingMessageKeys.ERROR_OAM_KEY_INIT,"Cannot initialize the server key."},		
		{LoggingMessageKeys.ERROR_NO_CRED_COLLECT_REQ_HADNLER_MAP_DEFINED,"No credcollect req resp handler specified"},	
		{LoggingMessageKeys.ERROR_FETCH_SHARED_SECRET_FROM_LDAP,"Unable to load the SharedSceret from the LDAP server"},	
		{LoggingMessageKeys.COEXISTENCE_MODE_INFO,"Coexistence mode is enabled."},	
		{LoggingMessageKeys.WARNING_COEXISTENCE_LDAP_CONFIG_MISSING,"Missing ldap configuration for coexistence."},	
		{LoggingMessageKeys.CONFIG_STORE_INVALID,"Configuration Store not initialized."}
    };
}
