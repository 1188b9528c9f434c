/*
 * Supplies Simplified Chinese texts for the OAM-100xx log message IDs through getContents, for use
 * when ResourceBundle picks the zh_CN variant of the base logging bundle. The static helpers
 * instead resolve the base bundle for the default locale on first use, keep it in a static field,
 * and return messages from it by ID.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Logger messages bundle for OAM
 */

public class LoggingResourceBundle_zh_CN extends ListResourceBundle implements MessageIdKeyResourceBundle
{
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
        // A missing ID raises MissingResourceException rather than returning null.
        return getBundle().getString(msgid);
    }
    public static String res(String msgid)
    {
        return get(msgid);
    }

    public Object[][] getContents()
    {
        // Hands back the shared static array.
        return contents;
    }

    /**
     * Unlike the texts in the other locale bundles, the OAM-10011 text here has no trailing space.
     */
    static final Object[][] contents =
    {
            {"OAM-10001", "无法加载配置文件。"},
            {"OAM-10002", "无法初始化 PAT 适配器。"},
            {"OAM-10003", "无法初始化高速缓存处理程序。"},
            {"OAM-10004", "无法初始化控制器。"},
            {"OAM-10005", "无法初始化控制器。"},
            {"OAM-10006", "无法初始化控制器。"},
            {"OAM-10007", "无法初始化控制器。"},
            {"OAM-10008", "无法初始化控制器。"},
            {"OAM-10009", "无法初始化控制器。"},
            {"OAM-10010", "无法初始化控制器。"},
            {"OAM-10011", "Cookie 域无效"},
            {"OAM-10012", "无法加载审计配置。"},
            {"OAM-10013", "无法加载审计配置。"},
            {"OAM-10014", "在注销期间指定的完成 URL 无效 - {0}。"},
            {"OAM-10015", "高速缓存信息 :: operation=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"。"},
            {"OAM-10016", "高速缓存条目已失效。"},
            {"OAM-10017", "无法初始化服务器关键字。"},
            {"OAM-10018", "未指定身份证明收集器请求/响应处理程序"},
            {"OAM-10019", "无法从 LDAP 服务器加载 SharedSceret"},
            {"OAM-10020", "已启用共存模式。"},
            {"OAM-10021", "缺少用于共存的 LDAP 配置。"},
            {"OAM-10022", "配置存储未初始化。"},
    };
}
