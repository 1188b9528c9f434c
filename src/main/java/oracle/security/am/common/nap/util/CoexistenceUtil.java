package oracle.security.am.common.nap.util;

/**
 * State of the coexistence with the 10g server.
 */
public class CoexistenceUtil {

    // The encoding in which the 10g server's shared secret is read from its directory
    private static final String ENCODING = "UTF-8";

    private static boolean coexistenceEnabled = false;

    public static void init(boolean enabled) {
        coexistenceEnabled = enabled;
    }

    public static String getEncoding() {
        return ENCODING;
    }
}
