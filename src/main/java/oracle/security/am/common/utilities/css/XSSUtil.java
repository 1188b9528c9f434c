/*
 * Copies every name and value from the configured XSS header map onto an HTTP response. Any header
 * already set with the same name is replaced.
 */
package oracle.security.am.common.utilities.css;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

import oracle.security.am.common.utilities.config.ConfigServiceHelper;
import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * Add header to tag new security information
 */
public class XSSUtil
{
  private static final String CLASS_NAME = XSSUtil.class.getName();

  private static final Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);

  /**
   * Add the configured XSS headers to the response
   * 
   * @param response
   * @param pageId
   */
  public static void addHeader(HttpServletResponse response, String pageId)
 {
    String methodName = "addHeader";
    if(LOGGER.isLoggable(Level.FINER))
    {
      LOGGER.entering(CLASS_NAME, methodName, pageId);
    }
    // Configuration is read on every call, so changes to it take effect on the next response. The
    // pageId is used only in logging.
    ConfigServiceHelper helper = ConfigServiceHelper.getInstance();
    Map<String, String> xssConfig = helper.getXSSConfig();
    for (Map.Entry<String, String> entry:xssConfig.entrySet())
    {
      response.setHeader(entry.getKey(), entry.getValue());
    }

    if(LOGGER.isLoggable(Level.FINER))
    {
      LOGGER.exiting(CLASS_NAME, methodName, pageId);
    }
  }
}
