/*
 * Keys of the server configuration map. Each key reuses a constant from ConfigConstants or
 * PartnerPropertyNameConstants, so map entries share those classes' exact names.
 */
package oracle.security.am.common.utilities.constant;

/**
 * This interface holds the keys of the server configuration map.
 */
public interface GenericConstants {
    public static final String TOKEN_VERSION = ConfigConstants.SERVER_CONFIG_TOKEN_VERSION;
    public static final String SITE_NAME = PartnerPropertyNameConstants.SITE_NAME;
    /**
     * The cipher key is stored under the partner's server key property name.
     */
    public static final String CIPHER_KEY = PartnerPropertyNameConstants.SERVER_KEY;
    public static final String HOME_URL = PartnerPropertyNameConstants.HOME_URL;
    public static final String HOST = ConfigConstants.SERVER_CONFIG_HOST_NAME;
    public static final String PORT = ConfigConstants.SERVER_CONFIG_PORT;
}
