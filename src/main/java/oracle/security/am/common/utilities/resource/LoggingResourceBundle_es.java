/*
 * Provides the Spanish texts for the message IDs of LoggingMessageKeys, row for row like the
 * default bundle. ResourceBundle.getBundle selects this class for a Spanish locale, and missing
 * keys are resolved from the base LoggingResourceBundle as parent. The static getBundle here loads
 * the base name rather than this class, so its result follows the default locale at first use and
 * need not be Spanish.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

public class LoggingResourceBundle_es extends ListResourceBundle implements MessageIdKeyResourceBundle {

	/**
	 * This cache belongs to this class alone; once the first getBundle call sets it, the same
	 * bundle is returned from then on.
	 */
	private static ResourceBundle instance = null;
	
	public static final ResourceBundle getBundle() {
		if (instance == null) {
			instance = ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
		}
		return instance;
	}

	public static String get(String key) {
		// The lookup throws MissingResourceException when no bundle in the resolved chain has the
		// key.
		return getBundle().getString(key);
	}
	
	public static String res(String key){
		// This is an alias of get with the same lookup and exceptions.
		return get(key);
	}
    
    @Override
    public Object[][] getContents() {
        // Hands ListResourceBundle the static table below, from which it builds the Spanish key
        // lookup.
        return contents;
    }


    /**
     * Keys come from LoggingMessageKeys, and each text keeps the placeholders of its
     * default-language row. For example, the CACHE_INFO text keeps {0}, {1} and {2} so that
     * operation, paramName and paramDetail still fill in, and the done-URL warning keeps {0}.
     */
    static final Object[][] contents =
    {
        {LoggingMessageKeys.SERVER_CONFIG_MISSING,"No se puede cargar el archivo de configuración."},
        {LoggingMessageKeys.ERROR_PAT_ADAPTER_INIT,"No se puede inicializar el adaptador de PAT."},
        {LoggingMessageKeys.ERROR_NO_CACHE_HANDLERS_DEFINED,"No se pueden inicializar los manejadores de cachés."},
		{LoggingMessageKeys.ERROR_NO_EVENTS_DEFINED,"No se puede inicializar el controlador."},
		{LoggingMessageKeys.ERROR_NO_FLOW_CONTROLLER_DEFINED,"No se puede inicializar el controlador."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_FLOW_MAPPING_DEFINED,"No se puede inicializar el controlador."},
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_MAP_DEFINED,"No se puede inicializar el controlador."},
		{LoggingMessageKeys.ERROR_NO_EVENT_UI_MAP__DEFINED,"No se puede inicializar el controlador."},
		
		{LoggingMessageKeys.ERROR_NO_EVENT_HANDLER_DEFINED,"No se puede inicializar el controlador."},
		{LoggingMessageKeys.ERROR_NO_EVENT_FACTORY_MAPPING_DEFINED,"No se puede inicializar el controlador."},
		{LoggingMessageKeys.ERROR_NO_COOKIE_DOMAIN_DEFINED,"Dominio de cookie no válido "},		
		
		{LoggingMessageKeys.WARNING_AUDIT_CONFIG_LOAD,"No se puede cargar la configuración de auditoría."},
		{LoggingMessageKeys.WARNING_LOGGING_RESOUCE_NOT_MATCHING,"No se puede cargar la configuración de auditoría."},
		{LoggingMessageKeys.WARNING_INVALID_DONE_URL,"La dirección URL de tarea lista especificada durante la desconexión no es válida: {0}."},
		{LoggingMessageKeys.CACHE_INFO,"Información de caché :: operación=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
		{LoggingMessageKeys.CACHE_ENTRY_EXPIRED,"La entrada de caché ha caducado."},
		{LoggingMessageKeys.ERROR_OAM_KEY_INIT,"No se puede inicializar la clave de servidor."},		
		{LoggingMessageKeys.ERROR_NO_CRED_COLLECT_REQ_HADNLER_MAP_DEFINED,"No se ha especificado ningún manejador de respuestas a solicitudes de credcollect"},		
		{LoggingMessageKeys.ERROR_FETCH_SHARED_SECRET_FROM_LDAP,"No se ha podido cargar el valor SharedSceret del servidor LDAP"},		
		{LoggingMessageKeys.COEXISTENCE_MODE_INFO,"El modo de coexistencia está activado."},	
		{LoggingMessageKeys.WARNING_COEXISTENCE_LDAP_CONFIG_MISSING,"Falta la configuración de ldap para la coexistencia."},	
		{LoggingMessageKeys.CONFIG_STORE_INVALID,"No se ha inicializado el almacén de configuración."}
    };
}
