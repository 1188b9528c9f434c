/*
 * String keys for the properties stored on a Partner object, covering its cipher key, identity,
 * URLs, token settings, masks, validity dates, admin details and migration flag.
 */
package oracle.security.am.common.utilities.constant;

/**
 * Defines the constant names of the properties that can be set at the Partner
 * object level.
 */
public interface PartnerPropertyNameConstants {
  /**
   * The constant's name and its string value differ, and matching is done on the value, CipherKey.
   */
  public static final String SERVER_KEY = "CipherKey";
  public static final String PARTNER_ID = "PartnerId";
  public static final String SITE_NAME = "SiteName";
  public static final String SITE_TOKEN = "SiteToken";
  public static final String LOGIN_SUCCESS_URL = "SuccessUrl";
  public static final String LOGIN_FAILURE_URL = "FailureUrl";
  public static final String HOME_URL = "HomeUrl";
  public static final String LOGOUT_URL = "LogoutUrl";
  public static final String TOKEN_VERSION = "TokenVersion";
  /**
   * PreMask and PostMask are paired keys.
   */
  public static final String PRE_MASK = "PreMask";
  public static final String POST_MASK = "PostMask";
  /**
   * StartDate and EndDate form the start and end of a period.
   */
  public static final String START_DATE = "StartDate";
  public static final String END_DATE = "EndDate";
  public static final String ADMIN_ID = "AdminId";
  public static final String ADMIN_INFO = "AdminInfo";
  public static final String MIGRATED = "Migrated";
}
