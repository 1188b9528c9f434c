/*
 * Validates relative URLs through ESAPIWrapper when it runs from the build's classes, then checks
 * where ESAPI was pointed for its configuration. The test builds a throwaway domain home. It
 * expects the ESAPI resources property to be set to the domain configuration directory, with
 * validation.properties placed there.
 */
package oracle.security.am.common.utilities.esapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.security.am.common.utilities.server.PlatformSupportHelper;

import org.junit.Test;

/**
 * Run from the build's classes, with no jars beside them: ESAPIWrapper falls back to ESAPIRCImpl.
 */
public class ESAPIWrapperTest {
    /**
     * Shared with the jar-based integration test; BAD differs from GOOD only by a quoted script
     * tag in the query.
     */
    static final String GOOD = "/oam/server/logout?end_url=http://app.example.com/home?a=1";
    static final String BAD = "/oam/server/logout?end_url=http://app.example.com/home?a='<script>'";

    @Test
    public void validatesRelativeURLsWithTheConfigurationCopiedToTheDomain() throws Exception {
        File domainHome = Files.createTempDirectory("domain").toFile();
        new File(domainHome, "config/fmwconfig").mkdirs();
        // Set before the first validation call so that the configuration directory resolves under
        // the temporary domain.
        System.setProperty("domain.home", domainHome.getPath());

        assertEquals(GOOD, ESAPIWrapper.getValidInput("end_url", GOOD, "RELATIVE_URL", 2048, false));
        assertThrows(ESAPIException.class, () -> ESAPIWrapper.getValidInput("end_url", BAD, "RELATIVE_URL", 2048, false));
        String configDir = PlatformSupportHelper.getDomainConfigDirectory();
        assertEquals(configDir, System.getProperty("org.owasp.esapi.resources"));
        assertTrue(new File(configDir, "validation.properties").isFile());
    }
}
