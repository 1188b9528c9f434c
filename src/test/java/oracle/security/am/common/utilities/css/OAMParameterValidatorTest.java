/*
 * Checks how credential inputs are cut and vetted by the metadata registered for each parameter
 * name. Each OAMParameter gives a name, a maximum length and a regular expression: input is
 * truncated to the length and emptied when it does not match. A name without its own entry falls
 * back to the parameter or header default, and then to the general default. The validator is a
 * shared singleton, and the last test round-trips a parameter through SecurityConfig.
 */
package oracle.security.am.common.utilities.css;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import oracle.security.am.common.utilities.config.SecurityConfig;

import org.junit.Test;

public class OAMParameterValidatorTest {
    private final OAMParameterValidator validator = OAMParameterValidator.getInstance();

    @Test
    public void inputIsTruncatedAndCheckedAgainstItsMetadata() {
        validator.addParameterMetaData(new OAMParameter("username", 8, "[a-z]*", false));
        // Ten characters are cut to the length 8.
        assertEquals("abcdefgh", validator.sanitizeCredentialParameterInput("abcdefghij", "username"));
        // Upper case and angle brackets do not match [a-z]*, so the whole value becomes empty
        // instead of being cleaned.
        assertEquals("", validator.sanitizeCredentialParameterInput("Bob<1>", "username"));
        // XSSFilter.sanitizeCredentialInput goes through the same metadata.
        assertEquals("", XSSFilter.sanitizeCredentialInput("Bob<1>", "username"));
        // no positive range: nothing is truncated; no regular expression: nothing is refused
        validator.addParameterMetaData(new OAMParameter("comment", 0, null, false));
        assertEquals("<any length at all>", validator.sanitizeCredentialParameterInput("<any length at all>", "comment"));
    }

    @Test
    public void namesWithoutMetadataFallBackToTheDefaults() {
        // nothing configured at all: nothing to truncate or match
        assertEquals("password", validator.sanitizeCredentialParameterInput("password", "password"));
        validator.addParameterMetaData(new OAMParameter(OAMParameter.DEFAULT, 2, ".*", false));
        // Only the general DEFAULT entry exists, so both parameters and headers are cut to its
        // length of 2.
        assertEquals("pa", validator.sanitizeCredentialParameterInput("password", "password"));
        assertEquals("he", validator.sanitizeCredentialHeaderInput("header", "X-Header"));
        validator.addParameterMetaData(new OAMParameter(OAMParameter.DEFAULT_PARAMETER, 4, ".*", false));
        validator.addParameterMetaData(new OAMParameter(OAMParameter.DEFAULT_HEADER, 3, ".*", false));
        // Once the specific parameter and header defaults exist they take precedence over DEFAULT:
        // 4 for parameters, 3 for headers.
        assertEquals("pass", validator.sanitizeCredentialParameterInput("password", "password"));
        assertEquals("pass", XSSFilter.sanitizeCredentialInput("password", "password"));
        assertEquals("hea", validator.sanitizeCredentialHeaderInput("header", "X-Header"));
    }

    @Test
    public void regularExpressionWithADashSurvivesTheConfiguration() {
        Map<String, Object> configMap = SecurityConfig.createNewSecurityConfigMap();
        // Stores the parameter in a new configuration map and parses it back; the dash inside the
        // character class must come out unchanged, along with the length 6.
        SecurityConfig.updateTrustedInput(configMap, new OAMParameter("otp", 6, "[0-9-]*", false));
        OAMParameter parsed = new SecurityConfig(configMap).getTrustedInput().get("otp");
        assertEquals("[0-9-]*", parsed.getRegExp());
        assertEquals(6, parsed.getRange());
    }
}
