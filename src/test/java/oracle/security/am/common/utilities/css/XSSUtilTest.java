/*
 * Checks that XSSUtil.addHeader copies the entries of the XSS configuration map onto a response as
 * headers. The response is a dynamic proxy that records setHeader calls and returns null for every
 * method without doing anything else.
 */
package oracle.security.am.common.utilities.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import oracle.security.am.common.utilities.config.ConfigServiceHelper;
import oracle.security.am.engines.common.adapters.ConfigServiceHelperImpl;

import org.junit.Test;

public class XSSUtilTest {

    @Test
    public void configuredHeadersAreSetOnTheResponse() {
        // the server's configuration service is found by name
        assertTrue(ConfigServiceHelper.getInstance() instanceof ConfigServiceHelperImpl);
        // The map is changed in place, so the two entries added here are the ones addHeader finds.
        Map<String, String> xssConfig = ConfigServiceHelper.getInstance().getXSSConfig();
        xssConfig.put("X-Frame-Options", "DENY");
        xssConfig.put("Content-Security-Policy", "default-src 'self'");

        Map<String, String> headers = new HashMap<String, String>();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
                    if (method.getName().equals("setHeader")) {
                        headers.put((String) args[0], (String) args[1]);
                    }
                    return null;
                });
        XSSUtil.addHeader(response, "login");
        // Equality means every configured header was set with its value and no other header was
        // set.
        assertEquals(xssConfig, headers);
    }
}
