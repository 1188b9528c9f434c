/*
 * Pins the lookups of LoginLocaleConfig's static tables: the country for a language tag, the
 * language-dash-country form of a language, the tags accepted on the default login page, and the
 * priority of each language preference source. Every lookup tried here returns null for unknown
 * input and for null.
 */
package oracle.security.am.common.utilities.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginLocaleConfigTest {

    @Test
    public void countryOfALanguage() {
        assertEquals("AT", LoginLocaleConfig.getCountry("de-at"));
        // A bare language maps to a country as well; for en it is US.
        assertEquals("US", LoginLocaleConfig.getCountry("en"));
        assertNull(LoginLocaleConfig.getCountry("xx"));
        assertNull(LoginLocaleConfig.getCountry(null));
        assertTrue(LoginLocaleConfig.isValidParam("pt-br"));
    }

    @Test
    public void languageWithCountry() {
        assertEquals("fr-ca", LoginLocaleConfig.getLangDashCount("FR_CA"));
        // iw gives he-il here but iw-il for the default login page below, so the two tables differ
        // for this language.
        assertEquals("he-il", LoginLocaleConfig.getLangDashCount("iw"));
        // already language-dash-country
        assertEquals("de-de", LoginLocaleConfig.getLangDashCount("de-de"));
        assertNull(LoginLocaleConfig.getLangDashCount("xx"));
        assertNull(LoginLocaleConfig.getLangDashCount(null));
        assertTrue(LoginLocaleConfig.isValidLang("zh_tw"));
        // isValidLang accepts the underscore form zh_tw but refuses the dash form de-de, even
        // though getLangDashCount above takes de-de.
        assertFalse(LoginLocaleConfig.isValidLang("de-de"));
    }

    @Test
    public void defaultLoginPageLanguages() {
        assertTrue(LoginLocaleConfig.isValidParamForDefaultLoginPage("en-us"));
        // The default login page needs both language and country, so a bare en is refused.
        assertFalse(LoginLocaleConfig.isValidParamForDefaultLoginPage("en"));
        assertEquals("iw-il", LoginLocaleConfig.getLangDashCountForDefaultLoginPage("iw"));
    }

    @Test
    public void languagePreferencesInPriorityOrder() {
        assertEquals(Integer.valueOf(1), LoginLocaleConfig.getLangPrefPriority("userSelectLanguage"));
        // A lower number means a higher priority, starting at 1; only these three sources are
        // pinned here.
        assertEquals(Integer.valueOf(4), LoginLocaleConfig.getLangPrefPriority("browserAcceptLanguage"));
        assertEquals(Integer.valueOf(5), LoginLocaleConfig.getLangPrefPriority("defaultLanguage"));
        assertNull(LoginLocaleConfig.getLangPrefPriority(null));
        assertTrue(LoginLocaleConfig.isValidLangPerf("oamPrefsCookie"));
        // Only the full source name oamPrefsCookie is valid; the shorter cookie is refused.
        assertFalse(LoginLocaleConfig.isValidLangPerf("cookie"));
    }
}
