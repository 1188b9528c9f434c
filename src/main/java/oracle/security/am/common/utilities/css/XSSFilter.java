/*
 * Escapes and checks request values before they are echoed into pages, swapping each character
 * from a fixed set for its percent-encoded form. sanitizeInput routes by parameter name: the
 * request-token parameter is kept only if it matches a character-class pattern, URL-named
 * parameters go through sanitizeURLInput, and everything else goes through sanitizeStringInput.
 * URL values are parsed with java.net.URL and rebuilt piece by piece; host, query and fragment use
 * the full character set, while the path uses a smaller set that leaves '/' alone. The static
 * blocks fill the lookup sets and maps once at class load, and no other state changes after that.
 */
package oracle.security.am.common.utilities.css;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.esapi.ESAPIException;
import oracle.security.am.common.utilities.esapi.ESAPIWrapper;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * Perform some Pre Processing of Data for XSS
 */
public class XSSFilter
{
  private static final String CLASS_NAME = XSSFilter.class.getName();

  private static final Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);

  /**
   * Paired by index with REPLACEMENT_CHARS, so the third entry '(' maps to the third entry "%28";
   * both arrays must keep the same order and length.
   */
  private static final Character[] FILTER_CHARS =
  { '<', '>', '(', ')', '"', '\'', ' ', '/', '?', ':', ';', '\\', '%'};

  private static final String[] REPLACEMENT_CHARS =
  { "%3C", "%3E", "%28", "%29", "%22", "%27", "%20", "%2F", "%3F", "%3A",
      "%3B", "%5C", "%25"};
  
  /**
   * Filled from the two arrays above; sanitizeString looks up each filtered character here.
   */
  private static final Map<Character, String> REPLACEMENT_MAP =
      new HashMap<Character, String>();
  
  private static final Set<Character> FILTER_SET =
      new HashSet<Character>();

  /**
   * Letters, digits and + = % _ ~ only; matches() needs the whole string to fit, so a single other
   * character fails the request token.
   */
  private static final     Pattern base64pat = 
    Pattern.compile("[a-zA-Z0-9+=\\%_~]*");
  /**
   * Matches one whitespace character at a time, so "a\r\nb" becomes "a  b" with two spaces.
   */
  private static final     Pattern multipleWhiteSpacePattern = 
    Pattern.compile("\\s");

  /**
   * Smaller set for URL paths: '/', '?', space, quote and backslash are absent, so path separators
   * survive unchanged.
   */
  private static final Character[] PATH_FILTER_CHARS =
  { '<', '>', '(', ')', ':', ';', '%', '"'};

  private static final Set<Character> PATH_FILTER_SET =
      new HashSet<Character>();

  private static final String[] PATH_REPLACEMENT_CHARS =
  { "%3C", "%3E", "%28", "%29", "%3A", "%3B", "%25", "%22"};     
  
  private static final Map<Character, String> PATH_REPLACEMENT_MAP =
      new HashMap<Character, String>();
  
  static {
    // The loop stops at the shorter array, so an extra character without a replacement would be
    // left unfiltered.
    for(int i = 0; 
        i< XSSFilter.PATH_FILTER_CHARS.length && 
        i < XSSFilter.PATH_REPLACEMENT_CHARS.length; i++){
      char pathfilterChar = XSSFilter.PATH_FILTER_CHARS[i];
      XSSFilter.PATH_FILTER_SET.add(pathfilterChar);
      XSSFilter.PATH_REPLACEMENT_MAP.put(
                                     pathfilterChar, 
                                     XSSFilter.PATH_REPLACEMENT_CHARS[i]);
    }
    for(int i = 0; 
        i< XSSFilter.FILTER_CHARS.length && 
        i < XSSFilter.REPLACEMENT_CHARS.length; i++){
      char filterChar = XSSFilter.FILTER_CHARS[i];
      XSSFilter.FILTER_SET.add(filterChar);
      XSSFilter.REPLACEMENT_MAP.put(
                                     filterChar, 
                                     XSSFilter.REPLACEMENT_CHARS[i]);
    }
  }
  
  /**
   * These four sets are filled once in the block below and only read afterwards.
   */
  private static final Set<String> UNSECURED_TOKENS;
  private static final Set<String> UNSECURED_URL_TOKENS;
  private static final Set<String> URL_TO_VALIDATE;
  private static final Set<String> UNSECURED_HEADERS;

  static
  {
    UNSECURED_TOKENS = new HashSet<String>();
    UNSECURED_URL_TOKENS = new HashSet<String>();
    URL_TO_VALIDATE = new HashSet<String>();
    UNSECURED_HEADERS = new HashSet<String>();

    UNSECURED_TOKENS.add("p_error_code");
    UNSECURED_TOKENS.add("p_sec_error_msg");
    UNSECURED_TOKENS.add("p_error_codes_list");
    UNSECURED_TOKENS.add("p_action");

    // Parameters whose values are treated and sanitized as URLs
    UNSECURED_URL_TOKENS.add("p_cancel_url");
    UNSECURED_URL_TOKENS.add("p_submit_url");
    UNSECURED_URL_TOKENS.add("forgot_password_url");
    UNSECURED_URL_TOKENS.add("track_user_reg_url");
    UNSECURED_URL_TOKENS.add("p_done_url");
    UNSECURED_URL_TOKENS.add("backUrl");
    UNSECURED_URL_TOKENS.add("end_url");
    UNSECURED_URL_TOKENS.add("successurl");
    UNSECURED_URL_TOKENS.add("success_url");
    UNSECURED_URL_TOKENS.add("failure_url");

    UNSECURED_HEADERS.add("Accept");
    UNSECURED_HEADERS.add("Accept-Language");
    UNSECURED_HEADERS.add("Accept-Encoding");
    UNSECURED_HEADERS.add("Content-Length");
    UNSECURED_HEADERS.add("Content-Type");
    UNSECURED_HEADERS.add("Host");
    UNSECURED_HEADERS.add("User-Agent");
    UNSECURED_HEADERS.add("Connection");

    // List of parameters (URLs) that will be validated using
    // OWASP Security Validator to ensure that the input data
    // does not contain any malicious script in the form of Query Params
    URL_TO_VALIDATE.add("p_done_url");
    URL_TO_VALIDATE.add("end_url");
    URL_TO_VALIDATE.add("registrationUrl");
    URL_TO_VALIDATE.add("forgotPasswordUrl");
    URL_TO_VALIDATE.add("trackRegistrationUrl");
    URL_TO_VALIDATE.add("_am_done_url");
    URL_TO_VALIDATE.add("successurl");
    URL_TO_VALIDATE.add("success_url");
    URL_TO_VALIDATE.add("failure_url");
  }

  public static boolean isUnsecuredHeader(String header)
  {
    String methodName = "isUnsecuredHeader";

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.entering(CLASS_NAME, methodName,
                                                        header);

    // The match is exact and case-sensitive, so "accept" is not found although "Accept" is.
    boolean unsecured = UNSECURED_HEADERS.contains(header);

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.exiting(CLASS_NAME, methodName,
                                                       header);

    return unsecured;
  }

  public static boolean isUnsecuredToken(String token)
  {
    String methodName = "isUnsecuredToken";

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.entering(CLASS_NAME, methodName,
                                                        token);

    // A name counts as unsecured if it is in either the plain-token set or the URL-token set.
    final boolean unsecured = (UNSECURED_URL_TOKENS.contains(token) || UNSECURED_TOKENS.contains(token));

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.exiting(CLASS_NAME, methodName,
                                                       token);

    return unsecured;
  }

  public static boolean isURL(String key)
  {
    String methodName = "isURL";

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.entering(CLASS_NAME, methodName,
                                                        key);

    // Only the URL-token set is checked; URL_TO_VALIDATE names such as "registrationUrl" are not
    // treated as URLs here. This return skips the exiting log call.
    return UNSECURED_URL_TOKENS.contains(key);
  }

  public static String sanitizeInput(String name, String value)
  {
    String methodName = "sanitizeInput";
    String sanitizedValue = null;
    Object[] params =
    { name, value};

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.entering(CLASS_NAME, methodName,
                                                        params);
    
    // A null name throws NullPointerException here. The request-token branch returns early, so its
    // exiting log line is never written.
    if (name.equals("OAM_REQ"))
    {
      return XSSFilter.sanitizeRequestToken(value);
    }
    else
    {
      // For URL names the result may be null when the value cannot be parsed as a URL.
      sanitizedValue =
          (isURL(name)) ? sanitizeURLInput(value, name)
                            : sanitizeStringInput(value);
    }

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.exiting(CLASS_NAME, methodName);
    return
    sanitizedValue;
  }

  public static String sanitizeRequestToken(String input)
  {
    // A value that fails the pattern, or is null, is replaced by an empty string rather than
    // escaped.
    if (XSSFilter.isValidRequestToken(input))
    {
      return input;
    }
    else
    {
      return "";
    }
  }
  
  public static String sanitizeURLInput(String input, String name)
  {
    String methodName = "sanitizeURLInput";

    if (LOGGER.isLoggable(Level.FINER)) LOGGER.entering(CLASS_NAME, methodName,
                                                        input);
    boolean isRelativeUrl = false;
    URL inputUrl = null;
    if (input != null)
    {
      // A leading '/' marks a relative URL; it is later rebuilt without scheme, host or port.
      isRelativeUrl = input.startsWith("/");
      // Only listed names and the two logout-URL prefixes are checked with the validator; other
      // URL names go straight to parsing.
      if (name != null && 
          (URL_TO_VALIDATE.contains(name) || 
           name.startsWith("_am_app_logout_url_") || 
           name.startsWith("_am_domain_logout_url_")))
      {
        try{
          // The value is wrapped as the query of a relative logout path so it can be checked as a
          // relative URL of at most 2048 characters.
          String toValidate = "/oam/server/logout?"+name+"="+input;
          if (LOGGER.isLoggable(Level.FINER)) 
              LOGGER.log(Level.FINER, "Validate URL", toValidate);

          // The returned value is only logged; the rebuilt URL below is built from the original
          // input.
          String output =
              ESAPIWrapper.getValidInput(name, toValidate, "RELATIVE_URL",
                                         2048,
                                         false);
          if (LOGGER.isLoggable(Level.FINER)) 
              LOGGER.log(Level.FINER, "Validated URL", output);
        }catch(ESAPIException ve){
          if (LOGGER.isLoggable(Level.FINER)) 
          {
              LOGGER.log(Level.FINER, "Invalid URL", ve);
              LOGGER.log(Level.FINER, "Redirecting to default OAM logout.jsp");
          }
          // When the validator throws, the caller gets this fixed logout page instead of the
          // submitted URL.
          String logoutURL = "/oam/pages/logout.jsp";
          return
          logoutURL;
        }
      }
      try
      {
        // A relative path needs a protocol and host before URL will accept it; those parts are
        // dropped again in constructValidatedURL.
        inputUrl =
                isRelativeUrl ? new URL("HTTP", "host.example.com", input)
                              : new URL(input);
      }
      catch (MalformedURLException e)
      {
        // A malformed URL is logged as a warning with this message key, and inputUrl stays null,
        // so the method returns null.
        final String message = "OAM-10014";
        LOGGER.logp(Level.WARNING, CLASS_NAME, "sanitizeURLInput", message,
               e.getMessage());
      }
    }
    
    String value = (inputUrl != null) ? constructValidatedURL(isRelativeUrl, inputUrl) : null;
    if (LOGGER.isLoggable(Level.FINER)) 
    {
        LOGGER.exiting(CLASS_NAME, methodName, value);
    }
    return
    value;
  }

  private static String constructValidatedURL(boolean isRelativeUrl, 
                                              URL inputUrl)
  {
    final String methodName = "constructValidatedURL";
    if (LOGGER.isLoggable(Level.FINER)) 
    {
      final Object[] params = {isRelativeUrl, inputUrl};
      LOGGER.entering(CLASS_NAME, methodName, params);
    }
    
    String value = null;
    final StringBuilder urlBuilder = new StringBuilder();
    if (!isRelativeUrl)
    {
      urlBuilder.append(inputUrl.getProtocol());
      urlBuilder.append(":");
      urlBuilder.append("/");
      urlBuilder.append("/");
      urlBuilder.append(XSSFilter.sanitizeStringInput(inputUrl.getHost()));
      final int port = inputUrl.getPort();
      if (port != -1)
      {
        urlBuilder.append(":");
        urlBuilder.append(port);
      }
    }
    final String path = inputUrl.getPath();
    if (path != null)
    {
      // The path uses the path set so its '/' separators are kept, while the query and fragment
      // below escape '/' as %2F.
      urlBuilder.append(XSSFilter.sanitizeURIPathStringInput(path));
    }
    final String queryString = inputUrl.getQuery();
    if(queryString != null)
    {
      urlBuilder.append('?');
      urlBuilder.append(XSSFilter.sanitizeStringInput(queryString));
    }
    final String urlFragement =inputUrl.getRef();
    if(urlFragement != null)
    {
      urlBuilder.append("#");
      urlBuilder.append(XSSFilter.sanitizeStringInput(urlFragement));
    }
    value = urlBuilder.toString();
    // Unlike the entering call, this exiting call is not guarded by a level check.
    LOGGER.exiting(CLASS_NAME, methodName, value);
    return
    value;
  }
  
  public static boolean isValidRequestId(String requestId)
  {
    // Allows only letters, digits, underscore and hyphen; a null id throws NullPointerException.
    return requestId.matches("([-\\w])*");
  }

  public static String sanitizeStringInput(String input)
  {
    String methodName = "sanitizeStringInput";

    LOGGER.entering(CLASS_NAME, methodName, input);
    
    String value = null;

    // Uses the full character set, so "a<b c" becomes "a%3Cb%20c".
    value = sanitizeString(input, FILTER_SET, REPLACEMENT_MAP);

    LOGGER.exiting(CLASS_NAME, methodName, value);
    return
    value;
  }

  public static String sanitizeURIPathStringInput(String pathinput)
  {
    String methodName = "sanitizeURIPathStringInput";

    LOGGER.entering(CLASS_NAME, methodName, pathinput);
    
    String value = null;

    // Uses the path set, so "/x(y)" becomes "/x%28y%29" and keeps its slash.
    value = sanitizeString(pathinput, PATH_FILTER_SET, PATH_REPLACEMENT_MAP);

    LOGGER.exiting(CLASS_NAME, methodName, value);
    return
    value;
  }

  public static boolean isValidRequestToken(String input)
  {
    if (input != null)
    {
      Matcher matcher = base64pat.matcher(input);
      if (matcher.matches())
      {
        return true;
      }
    }
    return false;
  }
  
  private static String sanitizeString(String input, 
                                       Set<Character> filterSet, 
                                       Map<Character, String> replacementMap)
  {
    String methodName = "sanitizeString";

    LOGGER.entering(CLASS_NAME, methodName, input);
    
    String value = null;

    if (input != null)
    {
      // Each char is checked on its own; '%' is itself escaped, so an existing "%3C" becomes
      // "%253C". Null input gives null.
      final StringBuilder sb = new StringBuilder();
      final char[] chars = input.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
        if ((filterSet.contains(chars[i])))
        {
          // The map holds every character in the set, so this lookup never appends null.
          sb.append(replacementMap.get(chars[i]));
        }
        else
        {
          sb.append(chars[i]);
        }
      }
      value = sb.toString();
    }

    LOGGER.exiting(CLASS_NAME, methodName, value);
    return
    value;
  }

  /**
   * Accepts any object and works on its toString(); a null param gives null.
   */
  public static String sanitizeLFandCR(Object param)
  {
    String processedParam = null;
    String strParam = null;
    if(param != null)
    {
        strParam = param.toString();
    }

    if (strParam != null) 
    {
      processedParam =
          multipleWhiteSpacePattern.matcher(strParam).replaceAll(" ");
    }
    else
    {
      processedParam = strParam;
    }

    return
    processedParam;
  }

  /**
   * Validates and sanitized the credential input.
   *
   * @param input possibly dangerous user supplied credential
   * @param name name of the input parameter
   * @return the sanitized credential input
   */
  public static String sanitizeCredentialInput(String input, String name)
  {
    // Delegates entirely to the validator instance; none of this class's character sets apply.
    return OAMParameterValidator.getInstance().sanitizeCredentialParameterInput(input, name);
  }
}
