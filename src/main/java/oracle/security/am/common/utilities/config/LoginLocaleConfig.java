/*
 * Holds fixed locale lookup tables for the login page and answers static queries against them.
 * Static initializers copy each String[][] table into a ConcurrentHashMap when the class loads,
 * and after that the maps are only read. Three groups stay separate: language tags to country
 * codes (getCountry, isValidParam), bare languages to tags for the default login page, and loose
 * locale spellings to canonical lowercase tags (getLangDashCount, isValidLang). Another map ranks
 * the sources of a user's language preference.
 */
package oracle.security.am.common.utilities.config;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * Define config information for login page and error message translation.
 **/

public abstract class LoginLocaleConfig {

    // language tag to country code
    private static final String[][] m_territoryMapping =
            {{ "ar-dz", "DZ" }, { "ar-bh", "BH" }, { "ar-eg", "EG" },
                    { "ar-iq", "IQ" }, { "ar-jo", "JO" }, { "ar-kw", "KW" },
                    { "ar-lb", "LB" }, { "ar-ly", "LY" }, { "ar-ma", "MA" },
                    { "ar-om", "OM" }, { "ar-qa", "QA" }, { "ar-sa", "SA" },
                    { "ar-sy", "SY" }, { "ar-tn", "TN" }, { "ar-ae", "AE" },
                    { "ar-ye", "YE" }, { "ar", "AE" }, { "bg", "BG" },
                    { "ca", "ES" }, { "cs", "CZ" }, { "da", "DK" },
                    { "de-de", "DE" }, { "de-at", "AT" }, { "de-ch", "CH" },
                    { "de-lu", "LU" }, { "de", "DE" }, { "el", "GR" },
                    { "en-us", "US" }, { "en-au", "AU" }, { "en-ca", "CA" },
                    { "en-ie", "IE" }, { "en-nz", "NZ" }, { "en-za", "ZA" },
                    { "en-gb", "GB" }, { "en", "US" }, { "es-es", "ES" },
                    { "es-ar", "MX" }, { "es-bo", "MX" }, { "es-cl", "MX" },
                    { "es-co", "MX" }, { "es-cr", "MX" }, { "es-do", "MX" },
                    { "es-ec", "MX" }, { "es-gt", "MX" }, { "es-hn", "MX" },
                    { "es-mx", "MX" }, { "es-ni", "MX" }, { "es-pa", "MX" },
                    { "es-pe", "MX" }, { "es-pr", "MX" }, { "es-py", "MX" },
                    { "es-uy", "MX" }, { "es-ve", "MX" }, { "es", "ES" },
                    { "fi", "FI" }, { "fr-fr", "FR" }, { "fr-be", "BE" },
                    { "fr-ca", "CA" }, { "fr-ch", "CH" }, { "fr", "FR" },
                    { "he", "IL" }, { "hr", "HR" }, { "hu", "HU" },
                    { "in", "ID" }, { "is", "IS" }, { "it-ch", "CH" },
                    { "it", "IT" }, { "ja", "JP" }, { "ko", "KR" },
                    { "nl-be", "BE" }, { "nl", "NL" }, { "no", "NO" },
                    { "pl", "PL" }, { "pt-br", "BR" }, { "pt", "PT" },
                    { "ro", "RO" }, { "ru", "RU" }, { "sk", "SK" },
                    { "sl", "SI" }, { "sv", "SE" }, { "th", "TH" },
                    { "tr", "TR" }, { "uk", "UA" }, { "zh-cn", "CN" },
                    { "zh-hk", "HK" }, { "zh-sg", "SG" }, { "zh-tw", "TW" },
                    { "zh", "CN" }, { "tr-tr", "TR" }, { "th-th", "TH" },
                    { "sv-se", "SE" }, { "sk-sk", "SK" }, { "ru-ru", "RU" },
                    { "ro-ro", "RO" }, { "pt-pt", "PT" }, { "pl-pl", "PL" },
                    { "no-no", "NO" }, { "nl-nl", "NL" }, { "ko-kr", "KR" },
                    { "ja-jp", "JP" }, { "it-it", "IT" }, { "hu-hu", "HU" },
                    { "hr-hr", "HR" }, { "he-il", "IL" }, { "fi-fi", "FI" },
                    { "en-en", "US" }, { "el-gr", "GR" }, { "da-dk", "DK" },
                    { "cs-cz", "CZ" }, { "nb-NO", "NO" }, { "nn-NO", "NO" },
                    { "nn", "NO" }, { "nb", "NO" }, { "iw", "IL" }

            };

    /**
     * Lookups are exact and case-sensitive: "es-ar" gives "MX" and "ES-AR" gives null, and the
     * rows "nb-NO" and "nn-NO" match only in that exact case.
     */
    private static final Map<String, String> m_countryMap =
            new ConcurrentHashMap<String, String>();

    /**
     * Here "iw" maps to "iw-il", whereas m_LocaleMapping sends "iw" to "he-il".
     */
    private static final String[][] m_languageLangDashCountForDefaultLoginPage =
            {{ "ar", "ar-ae" }, { "cs", "cs-cz" }, { "da", "da-dk" },
                    { "de", "de-de" }, { "el", "el-gr" }, { "en", "en-us" },
                    { "es", "es-es" }, { "fi", "fi-fi" }, { "fr", "fr-fr" },
                    { "he", "he-il" }, { "iw", "iw-il" }, { "hr", "hr-hr" },
                    { "hu", "hu-hu" }, { "it", "it-it" }, { "ja", "ja-jp" },
                    { "ko", "ko-kr" }, { "nl", "nl-nl" }, { "no", "no-no" },
                    { "pl", "pl-pl" }, { "pt", "pt-pt" }, { "ro", "ro-ro" },
                    { "ru", "ru-ru" }, { "sk", "sk-sk" }, { "sv", "sv-se" },
                    { "th", "th-th" }, { "tr", "tr-tr" }, { "zh", "zh-cn" } };

    private static final Map<String, String> m_languageLangDashCountMapForDefaultLoginPage =
            new ConcurrentHashMap<String, String>();

    static {
        // Static initializers run in textual order, so this block must stay below the arrays and
        // maps it reads, or class loading fails on null fields; a repeated key would keep the
        // later row.
        for (int i = 0; i < m_territoryMapping.length; i++) {
            m_countryMap.put(m_territoryMapping[i][0], m_territoryMapping[i][1]);
        }
        for (int i = 0; i < m_languageLangDashCountForDefaultLoginPage.length; i++) {
            m_languageLangDashCountMapForDefaultLoginPage
                    .put(m_languageLangDashCountForDefaultLoginPage[i][0],
                            m_languageLangDashCountForDefaultLoginPage[i][1]);
        }
    }

    /**
     * isValidParamForDefaultLoginPage reads only the keys of the map built from this table, so
     * just these ten tags pass it; "pt-br" does and "pt-pt" does not.
     */
    private static final String[][] m_territoryMappingForDefaultLoginPage =
            {{ "de-de", "de" }, { "en-us", "us" }, { "es-es", "es" },
                    { "fr-fr", "fr" }, { "it-it", "it" }, { "ja-jp", "jp" },
                    { "ko-kr", "kr" }, { "pt-br", "br" }, { "zh-cn", "cn" },
                    { "zh-tw", "tw" } };

    private static final Map<String, String> m_countryMapForDefaultLoginPage =
            new ConcurrentHashMap<String, String>();

    static {
        for (int i = 0; i < m_territoryMappingForDefaultLoginPage.length; i++) {
            m_countryMapForDefaultLoginPage
                    .put(m_territoryMappingForDefaultLoginPage[i][0],
                            m_territoryMappingForDefaultLoginPage[i][1]);
        }
    }

    /**
     * Normalizes bare languages ("de" to "de-de"), underscore forms ("pt_br" to "pt-br") and
     * canonical tags that map to themselves; "nb", "nn" and "no" all give "no-no", and "iw" joins
     * "he" on "he-il".
     */
    private static final String[][] m_LocaleMapping =
            {{ "ar", "ar-ae" }, { "cs", "cs-cz" }, { "da", "da-dk" },
                    { "de", "de-de" }, { "el", "el-gr" }, { "en", "en-us" },
                    { "es", "es-es" }, { "fi", "fi-fi" }, { "fr_ca", "fr-ca" },
                    { "fr", "fr-fr" }, { "fr-fr", "fr-fr" },
                    { "he", "he-il" }, { "iw", "he-il" },
                    { "hr", "hr-hr" }, { "hu", "hu-hu" }, { "it", "it-it" },
                    { "ja", "ja-jp" }, { "ko", "ko-kr" }, { "nl", "nl-nl" },
                    { "no", "no-no" }, { "pl", "pl-pl" }, { "pt_br", "pt-br" },
                    { "pt-br", "pt-br" }, { "pt", "pt-pt" },
                    { "ro", "ro-ro" }, { "ru", "ru-ru" }, { "sk", "sk-sk" },
                    { "sv", "sv-se" }, { "th", "th-th" }, { "tr", "tr-tr" },
                    { "zh-tw", "zh-tw" }, { "zh_tw", "zh-tw" },
                    { "zh", "zh-cn" }, { "zh-cn", "zh-cn" },
                    { "nb", "no-no" }, { "nn", "no-no" }

            };

    /**
     * Its values are the canonical tags that getLangDashCount returns unchanged.
     */
    private static final Map<String, String> m_localeMap =
            new ConcurrentHashMap<String, String>();

    static {
        for (int i = 0; i < m_LocaleMapping.length; i++) {
            m_localeMap.put(m_LocaleMapping[i][0], m_LocaleMapping[i][1]);
        }
    }

    /** Priority order of the user language preference sources */
    private static final Map<String, Integer> m_langPrefOrderMap =
            new ConcurrentHashMap<String, Integer>();

    static {
        // Ranks run from 1 for userSelectLanguage to 5 for defaultLanguage, and these five names
        // are the only ones isValidLangPerf accepts.
        m_langPrefOrderMap.put("userSelectLanguage",
                new Integer(1));
        m_langPrefOrderMap.put("serverOverrideLangPref",
                new Integer(2));
        m_langPrefOrderMap.put("oamPrefsCookie",
                new Integer(3));
        m_langPrefOrderMap.put("browserAcceptLanguage",
                new Integer(4));
        m_langPrefOrderMap.put("defaultLanguage", new Integer(5));
    }

    /**
     * A null argument throws NullPointerException because ConcurrentHashMap rejects null keys; the
     * same holds for the other is-valid checks, while the getters return null for null.
     */
    public static boolean isValidLangPerf(String langPref) {
        if (m_langPrefOrderMap.containsKey(langPref)) {
            return true;
        }
        return false;
    }

    /**
     * There is no fallback to the bare language: "de-ch" gives "CH", but "de-li" gives null, not
     * the value of the "de" row.
     */
    public static String getCountry(String language) {
        return (language == null) ? null : m_countryMap.get(language);
    }

    /**
     * A null or unknown name gives null, so callers must check the result before unboxing it.
     */
    public static Integer getLangPrefPriority(String langPref) {
        return (langPref == null) ? null : m_langPrefOrderMap.get(langPref);
    }

    /**
     * Checks m_territoryMapping keys, not m_localeMap, so "de-at" passes here but fails
     * isValidLang, and "fr_ca" does the reverse.
     */
    public static boolean isValidParam(String lang) {
        if (m_countryMap.containsKey(lang)) {
            return true;
        }
        return false;
    }

    /**
     * Only bare languages are keys, so "en" gives "en-us" and "en-gb" gives null.
     */
    public static String getLangDashCountForDefaultLoginPage(String language) {
        return (language == null) ? null :
                m_languageLangDashCountMapForDefaultLoginPage.get(language);
    }

    public static boolean isValidParamForDefaultLoginPage(String lang) {
        if (m_countryMapForDefaultLoginPage.containsKey(lang)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only an exact key, without the lowercasing and value fallback of getLangDashCount,
     * so "PT_BR" and "fr-ca" fail here yet resolve there.
     */
    public static boolean isValidLang(String lang) {
        if (m_localeMap.containsKey(lang)) {
            return true;
        }
        return false;
    }

    /**
     * Lowercases the input and tries it as a key, then returns the input itself if it already
     * equals a canonical value, and otherwise null. "PT_BR" becomes "pt_br" and gives "pt-br";
     * "fr-ca" is not a key but is a value, so it comes back unchanged; "de-at" gives null.
     */
    public static String getLangDashCount(String language) {
        String langDashCount = null;
        if (language != null) {
            language = language.toLowerCase();
            langDashCount = m_localeMap.get(language);
            if (langDashCount == null) {
                // The values view is scanned linearly over the 36 entries.
                Collection<String> langDashCountryList = m_localeMap.values();
                if (langDashCountryList.contains(language)) {
                    return language;
                }
            }
        }
        return langDashCount;
    }

    /**
     * Only loads the class, running its static initializers, and discards the result of the check.
     */
    public static void main(String[] args) {
        LoginLocaleConfig.isValidParamForDefaultLoginPage("en-us");
    }

}
