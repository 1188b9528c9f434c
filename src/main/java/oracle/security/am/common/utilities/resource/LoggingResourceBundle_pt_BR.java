/*
 * Provides the Brazilian Portuguese texts for the OAM-100xx log message IDs. ResourceBundle
 * reaches this table through getContents when the pt_BR variant of the base logging bundle is
 * chosen for a locale. The static get and res methods take a different route. getBundle resolves
 * the base bundle once for the default locale and caches it, and get then reads the ID from it
 * with getString.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Logger messages bundle for OAM
 */

public class LoggingResourceBundle_pt_BR extends ListResourceBundle implements MessageIdKeyResourceBundle
{
    private static ResourceBundle instance;

    /**
     * Lazy lookup; the cached bundle is whatever was resolved on the first call.
     */
    public static final ResourceBundle getBundle()
    {
        if (instance == null)
            instance =
                    ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
        return instance;
    }

    public static String get(String msgid)
    {
        return getBundle().getString(msgid);
    }
    /**
     * Gives the same result as get, so callers may use either name.
     */
    public static String res(String msgid)
    {
        return get(msgid);
    }

    public Object[][] getContents()
    {
        // Returns the static array itself; ListResourceBundle builds its key lookup from these
        // rows.
        return contents;
    }

    /**
     * OAM-10015 takes three placeholders, {0} to {2}, which are filled by whoever formats the
     * returned pattern; quotes inside the texts are escaped with backslashes.
     */
    static final Object[][] contents =
    {
            {"OAM-10001", "Não é possível carregar o arquivo de configuração."},
            {"OAM-10002", "Não é possível inicializar o Adaptador PAT."},
            {"OAM-10003", "Não é possível inicializar os Handlers de Cache."},
            {"OAM-10004", "Não é possível inicializar o Controlador."},
            {"OAM-10005", "Não é possível inicializar o Controlador."},
            {"OAM-10006", "Não é possível inicializar o Controlador."},
            {"OAM-10007", "Não é possível inicializar o Controlador."},
            {"OAM-10008", "Não é possível inicializar o Controlador."},
            {"OAM-10009", "Não é possível inicializar o Controlador."},
            {"OAM-10010", "Não é possível inicializar o Controlador."},
            {"OAM-10011", "Um Domínio de Cookie inválido "},
            {"OAM-10012", "Não é possível carregar a configuração de auditoria."},
            {"OAM-10013", "Não é possível carregar a configuração de auditoria."},
            {"OAM-10014", "URL inválido especificado durante o log-out - {0}."},
            {"OAM-10015", "Informação de Cache :: operação=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
            {"OAM-10016", "Entrada de cache expirada."},
            {"OAM-10017", "Não é possível inicializar a chave do servidor."},
            {"OAM-10018", "Nenhum handler de resposta de solicitação do coletor de credenciais especificado"},
            {"OAM-10019", "Não é possível carregar SharedSecret do servidor LDAP"},
            {"OAM-10020", "O modo de coexistência está ativado."},
            {"OAM-10021", "Configuração ldap não encontrada para coexistência."},
            {"OAM-10022", "Armazenamento de Configuração não inicializado."},
    };
}
