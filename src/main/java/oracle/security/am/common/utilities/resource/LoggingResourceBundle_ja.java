/*
 * Holds the Japanese texts keyed by OAM-100xx message IDs and returns them through getContents
 * when ResourceBundle resolves the Japanese variant of the base logging bundle. The static
 * getBundle, get and res methods do not read this table directly. Instead, they resolve the base
 * bundle once for the JVM default locale, keep it in a static field, and read message IDs from it.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Logger messages bundle for OAM
 */

public class LoggingResourceBundle_ja extends ListResourceBundle implements MessageIdKeyResourceBundle
{
    private static ResourceBundle instance;

    public static final ResourceBundle getBundle()
    {
        // Loads only while the field is still null; the first result stays in use.
        if (instance == null)
            instance =
                    ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
        return instance;
    }

    public static String get(String msgid)
    {
        // For example, get("OAM-10014") returns that ID's pattern with {0} left for the caller to
        // substitute.
        return getBundle().getString(msgid);
    }
    public static String res(String msgid)
    {
        return get(msgid);
    }

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Rows are ID/text pairs; the trailing comma after the last row is legal in a Java array
     * initializer.
     */
    static final Object[][] contents =
    {
            {"OAM-10001", "構成ファイルをロードできません。"},
            {"OAM-10002", "PATアダプタを初期化できません。"},
            {"OAM-10003", "キャッシュ・ハンドラを初期化できません。"},
            {"OAM-10004", "コントローラを初期化できません。"},
            {"OAM-10005", "コントローラを初期化できません。"},
            {"OAM-10006", "コントローラを初期化できません。"},
            {"OAM-10007", "コントローラを初期化できません。"},
            {"OAM-10008", "コントローラを初期化できません。"},
            {"OAM-10009", "コントローラを初期化できません。"},
            {"OAM-10010", "コントローラを初期化できません。"},
            {"OAM-10011", "無効なCookieドメイン "},
            {"OAM-10012", "監査構成をロードできません。"},
            {"OAM-10013", "監査構成をロードできません。"},
            {"OAM-10014", "ログアウト中に無効な完了URLが指定されました - {0}。"},
            {"OAM-10015", "キャッシュ情報 :: operation=\"{0}\" paramName=\"{1}\"、paramDetail=\"{2}\"。"},
            {"OAM-10016", "キャッシュ・エントリの有効期限が切れました。"},
            {"OAM-10017", "サーバー・キーを初期化できません。"},
            {"OAM-10018", "credcollectリクエスト・レスポンス・ハンドラが指定されていません"},
            {"OAM-10019", "LDAPサーバーからSharedSceretをロードできません"},
            {"OAM-10020", "共存モードが有効化されています。"},
            {"OAM-10021", "共存用のLDAP構成がありません。"},
            {"OAM-10022", "構成ストアが初期化されていません。"},
    };
}
