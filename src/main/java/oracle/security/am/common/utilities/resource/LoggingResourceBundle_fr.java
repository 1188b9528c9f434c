/*
 * Provides the French texts for the same message IDs, in the order used by the default bundle.
 * ResourceBundle.getBundle uses this class for a French locale and takes any key missing here from
 * the base LoggingResourceBundle, its parent. The static accessors here resolve the base name
 * under the default locale, not this class, so calling them gives French only when that locale is
 * French.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

public class LoggingResourceBundle_fr extends ListResourceBundle implements MessageIdKeyResourceBundle {

	/**
	 * This static cache is set on the first getBundle call and keeps that locale-resolved bundle
	 * for every later call.
	 */
	private static ResourceBundle instance = null;
	
	public static final ResourceBundle getBundle() {
		if (instance == null) {
			instance = ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
		}
		return instance;
	}

	public static String get(String key) {
		// getString raises MissingResourceException if neither the resolved bundle nor its parents
		// hold the key.
		return getBundle().getString(key);
	}
	
	public static String res(String key){
		// This is a shorter name for get, with the same result.
		return get(key);
	}
    
    @Override
    public Object[][] getContents() {
        // Returns the table below, which ListResourceBundle indexes by key for French lookups.
        return contents;
    }


    /**
     * Every key must be a LoggingMessageKeys constant, and every text must keep the placeholders
     * of its default row. For example, the CACHE_INFO text still carries {0}, {1} and {2} for
     * operation, paramName and paramDetail, and the done-URL warning still carries {0}, so
     * formatting with the same arguments works in every language.
     */
    static final Object[][] contents =
    {
        {LoggingMessageKeys.SERVER_CONFIG_MISSING,"Impossible de charger le fichier de configuration."},
        {LoggingMessageKeys.ERROR_PAT_ADAPTER_INIT,"Impossible d'initialiser l'adaptateur PAT."},
        {LoggingMessageKeys.ERROR_NO_CACHE_HANDLERS_DEFINED,"Impossible d'initialiser les gestionnaires de cache."},
		{LoggingMessageKeys.ERROR_NO_EVENTS_DEFINED,"Impossible d'initialiser le contrôleur."},
		{LoggingMessageKeys.ERROR_NO_FLOW_CONTROLLER_DEFINED,"Impossible d'initialiser le contrôleur."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_FLOW_MAPPING_DEFINED,"Impossible d'initialiser le contrôleur."},
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_MAP_DEFINED,"Impossible d'initialiser le contrôleur."},
		{LoggingMessageKeys.ERROR_NO_EVENT_UI_MAP__DEFINED,"Impossible d'initialiser le contrôleur."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_DEFINED,"Impossible d'initialiser le contrôleur."},
		{LoggingMessageKeys.ERROR_NO_EVENT_FACTORY_MAPPING_DEFINED,"Impossible d'initialiser le contrôleur."},
		{LoggingMessageKeys.ERROR_NO_COOKIE_DOMAIN_DEFINED,"Domaine de cookie non valide "},
		
		{LoggingMessageKeys.WARNING_AUDIT_CONFIG_LOAD,"Impossible de charger la configuration d'audit."},
		{LoggingMessageKeys.WARNING_LOGGING_RESOUCE_NOT_MATCHING,"Impossible de charger la configuration d'audit."},
		{LoggingMessageKeys.WARNING_INVALID_DONE_URL,"URL de fin non valide indiquée lors de la déconnexion - {0}."},
		{LoggingMessageKeys.CACHE_INFO,"Informations sur le cache : operation=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
		{LoggingMessageKeys.CACHE_ENTRY_EXPIRED,"L'entrée de cache est arrivée à expiration."},
		{LoggingMessageKeys.ERROR_OAM_KEY_INIT,"Impossible d'initialiser la clé de serveur."},		
		{LoggingMessageKeys.ERROR_NO_CRED_COLLECT_REQ_HADNLER_MAP_DEFINED,"Aucun gestionnaire de demande/réponse (Request-Response) de collecte des informations d'identification n'a été spécifié"},		
		{LoggingMessageKeys.ERROR_FETCH_SHARED_SECRET_FROM_LDAP,"Impossible de charger l'élément SharedSecret à partir du serveur LDAP"},		
		{LoggingMessageKeys.COEXISTENCE_MODE_INFO,"Mode de coexistence activé."},	
		{LoggingMessageKeys.WARNING_COEXISTENCE_LDAP_CONFIG_MISSING,"Configuration LDAP manquante pour la coexistence."},		
		{LoggingMessageKeys.CONFIG_STORE_INVALID,"La banque de configuration n'est pas initialisée."}
    };
}
