/*
 * Supplies Traditional Chinese text for logging message ids such as OAM-10001 through the table
 * that getContents returns. The static helpers do not read that table directly: getBundle loads
 * the base bundle family by name, which ResourceBundle resolves for the default locale, and get
 * and res look keys up in that cached bundle.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 *  Logging resources.
 *
 */
public class LoggingResourceBundle_zh_TW
  extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{

  /**
   * Null until the first getBundle call, then the bundle reused by every later call.
   */
  private static ResourceBundle instance;

  /**  
  **  Return the current instance of this ResourceBundle.
  **  @return ResourceBundle
  **/
  public static final ResourceBundle getBundle()
  {
    if ( instance == null ) {
      // Only the first call loads, so a later change of default locale does not change which
      // bundle is returned.
      instance = ResourceBundle.getBundle(
         "oracle.security.am.common.utilities.resource.LoggingResourceBundle"
      );
    }               
    return instance;
  }

  /**
  **  Return the message.
  **  @param key String
  **  @return String
  **/
  public static String get(String key)
  {
    // getString throws MissingResourceException for a key absent from the resolved bundle and its
    // parents; placeholders such as {0} come back unformatted.
    return getBundle().getString(key);
  }

  /**  
  **  Return the message.    
  **  @param key String
  **  @return String
  **/
  public static String res(String key)
  {
    return get(key);
  }
  
  public Object[][] getContents() {
    return contents;
  }


  //START OF MESSAGES
  static final Object[][] contents =
  { 
    { "OAM-10001", "無法載入組態檔."},
    { "OAM-10002", "無法起始「PAT 轉接器」."},
    { "OAM-10003", "無法起始「快取處理程式」."},
    { "OAM-10004", "無法起始「控制器」."},
    { "OAM-10005", "無法起始「控制器」."},
    { "OAM-10006", "無法起始「控制器」."},
    { "OAM-10007", "無法起始「控制器」."},
    { "OAM-10008", "無法起始「控制器」."},
    { "OAM-10009", "無法起始「控制器」."},
    { "OAM-10010", "無法起始「控制器」."},
    { "OAM-10011", "無效的 Cookie 網域 "},
    { "OAM-10012", "無法載入稽核組態."},
    { "OAM-10013", "無法載入稽核組態."},
    { "OAM-10014", "登出時所指定的完成 URL 無效 - {0}."},
    { "OAM-10015", "快取資訊 :: operation=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
    { "OAM-10016", "快取項目已過期."},
    { "OAM-10017", "無法起始伺服器金鑰."},
    { "OAM-10018", "未指定證明資料收集器 (credcollect) 要求回應處理程式"},
    { "OAM-10019", "無法從 LDAP 伺服器載入「共用密碼」"},
    { "OAM-10020", "已啟用並存模式."},
    { "OAM-10021", "遺漏並存的 LDAP 組態."},
    { "OAM-10022", "未起始組態儲存區."}
  };


}
