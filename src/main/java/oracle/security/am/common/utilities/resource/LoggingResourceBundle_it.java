/*
 * Supplies the Italian texts for the OAM-100xx log message IDs as a ListResourceBundle, and also
 * offers static lookups by ID. The static path uses ResourceBundle.getBundle to resolve the base
 * logging bundle for the default locale and caches the result in a field. As a result, get and res
 * read from whichever locale variant that resolution picks, which is not necessarily this table.
 * getContents hands the table below to the ListResourceBundle lookup when this bundle is loaded
 * for its locale.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Logger messages bundle for OAM
 */

public class LoggingResourceBundle_it extends ListResourceBundle implements MessageIdKeyResourceBundle
{
    /**
     * Filled on the first getBundle call and reused afterward, so a later change of default locale
     * does not change what get returns.
     */
    private static ResourceBundle instance;

    public static final ResourceBundle getBundle()
    {
        if (instance == null)
            instance =
                    ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
        return instance;
    }

    public static String get(String msgid)
    {
        // getString throws MissingResourceException for an unknown ID, and the returned text keeps
        // placeholders such as {0} unfilled.
        return getBundle().getString(msgid);
    }
    public static String res(String msgid)
    {
        // Alias of get with the identical result.
        return get(msgid);
    }

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a message ID with its Italian text; several IDs share one text, for example
     * OAM-10004 through OAM-10010.
     */
    static final Object[][] contents =
    {
            {"OAM-10001", "Impossibile caricare il file di configurazione."},
            {"OAM-10002", "Impossibile inizializzare l'adattatore PAT."},
            {"OAM-10003", "Impossibile inizializzare gli handler della cache."},
            {"OAM-10004", "Impossibile inizializzare il controller."},
            {"OAM-10005", "Impossibile inizializzare il controller."},
            {"OAM-10006", "Impossibile inizializzare il controller."},
            {"OAM-10007", "Impossibile inizializzare il controller."},
            {"OAM-10008", "Impossibile inizializzare il controller."},
            {"OAM-10009", "Impossibile inizializzare il controller."},
            {"OAM-10010", "Impossibile inizializzare il controller."},
            {"OAM-10011", "Dominio cookie non valido. "},
            {"OAM-10012", "Impossibile caricare la configurazione dell'audit."},
            {"OAM-10013", "Impossibile caricare la configurazione dell'audit."},
            {"OAM-10014", "URL operazione eseguita non valido specificato durante il logout - {0}."},
            {"OAM-10015", "Informazioni cache :: operazione=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
            {"OAM-10016", "Voce di cache scaduta."},
            {"OAM-10017", "Impossibile inizializzare la chiave del server."},
            {"OAM-10018", "Non è stato specificato alcun handler di risposta alla richiesta di raccolta credenziali"},
            {"OAM-10019", "Impossibile caricare SharedSecret dal server LDAP"},
            {"OAM-10020", "Modalità di coesistenza abilitata."},
            {"OAM-10021", "Configurazione LDAP mancante per la coesistenza."},
            {"OAM-10022", "Area di memorizzazione della configurazione non inizializzata."},
    };
}
