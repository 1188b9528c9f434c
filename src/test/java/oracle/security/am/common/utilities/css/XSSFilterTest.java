/*
 * Checks how XSSFilter treats a request value according to the name it arrives under. Ordinary
 * values are percent-encoded, and the request token is kept as it is or emptied. Logout and done
 * URLs are kept when valid and otherwise replaced by the logout page, while other URLs have their
 * path, query and fragment encoded. Before any test runs, the class setup points domain.home at an
 * empty temporary domain with a config/fmwconfig folder.
 */
package oracle.security.am.common.utilities.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class XSSFilterTest {

    @BeforeClass
    public static void createDomain() throws Exception {
        File domainHome = Files.createTempDirectory("domain").toFile();
        new File(domainHome, "config/fmwconfig").mkdirs();
        System.setProperty("domain.home", domainHome.getPath());
    }

    @Test
    public void plainValuesArePercentEncoded() {
        // Each special character becomes %XX in upper-case hex, including the percent sign itself,
        // so text that is already encoded gets encoded again.
        assertEquals("a%3Cb%3E%20%28c%29%22%27%2F%3F%3A%3B%5C%25", XSSFilter.sanitizeInput("username", "a<b> (c)\"'/?:;\\%"));
    }

    @Test
    public void requestTokenIsKeptOnlyWhenValid() {
        // Base64 characters plus %, _ and ~ are accepted unchanged.
        assertEquals("aGVsbG8+d29ybGQ=%_~", XSSFilter.sanitizeInput("OAM_REQ", "aGVsbG8+d29ybGQ=%_~"));
        // One disallowed character empties the whole token instead of being encoded.
        assertEquals("", XSSFilter.sanitizeInput("OAM_REQ", "aGVsbG8<script>"));
    }

    @Test
    public void validatedURLsAreRebuiltOrReplacedByTheLogoutPage() {
        assertEquals("http://app.example.com:8080/home?a=1",
                     XSSFilter.sanitizeInput("end_url", "http://app.example.com:8080/home?a=1"));
        // A quote and an angle bracket make the URL invalid, so the logout page replaces it.
        assertEquals("/oam/pages/logout.jsp", XSSFilter.sanitizeInput("end_url", "http://app.example.com/\"><script>"));
        // sanitizeURLInput takes the value first and the name second; this logout URL name is
        // handled like end_url.
        assertEquals("/oam/pages/logout.jsp",
                     XSSFilter.sanitizeURLInput("http://app.example.com/<x>", "_am_app_logout_url_app1"));
        // A relative path is accepted as valid.
        assertEquals("/app/home?x=1", XSSFilter.sanitizeInput("p_done_url", "/app/home?x=1"));
    }

    @Test
    public void otherURLsHaveTheirPartsSanitized() {
        // The scheme, host and separators stay, while the parentheses in the path, the colon in
        // the query and the semicolon in the fragment are encoded.
        assertEquals("https://app.example.com/a%28b%29?q%3Ax#top%3B",
                     XSSFilter.sanitizeInput("backUrl", "https://app.example.com/a(b)?q:x#top;"));
        // A value with no protocol gives null.
        assertNull(XSSFilter.sanitizeInput("backUrl", "no-protocol"));
        assertNull(XSSFilter.sanitizeURLInput(null, "backUrl"));
    }

    @Test
    public void classifiesHeadersTokensAndIds() {
        // Some standard headers count as unsecured; a custom one does not.
        assertTrue(XSSFilter.isUnsecuredHeader("User-Agent"));
        assertFalse(XSSFilter.isUnsecuredHeader("X-Custom"));
        assertTrue(XSSFilter.isUnsecuredToken("p_error_code"));
        assertTrue(XSSFilter.isUnsecuredToken("end_url"));
        assertFalse(XSSFilter.isUnsecuredToken("username"));
        assertTrue(XSSFilter.isURL("success_url"));
        assertFalse(XSSFilter.isURL("p_action"));
        assertTrue(XSSFilter.isValidRequestId("a1-b2_c3"));
        // Letters, digits, "-" and "_" pass, but a space makes the id invalid.
        assertFalse(XSSFilter.isValidRequestId("a1 b2"));
    }

    @Test
    public void pathAndLineBreakSanitizing() {
        // Slashes and the "?" stay so that the path keeps its shape, while ( ) : ; % " < > are
        // encoded.
        assertEquals("/a/%28b%29%3A%3B%25%22%3C%3E/c?d", XSSFilter.sanitizeURIPathStringInput("/a/(b):;%\"<>/c?d"));
        // CR, LF and tab each become one space, so \r\n turns into two spaces.
        assertEquals("a  b c", XSSFilter.sanitizeLFandCR("a\r\nb\tc"));
        assertNull(XSSFilter.sanitizeLFandCR(null));
    }
}
