/*
 * Maps OAM-100xx log message IDs to Korean texts for ListResourceBundle, which reads the pairs
 * from getContents. Separately, the static methods fetch a message by ID from the base logging
 * bundle resolved for the default locale, caching that bundle after the first lookup.
 */
package oracle.security.am.common.utilities.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Logger messages bundle for OAM
 */

public class LoggingResourceBundle_ko extends ListResourceBundle implements MessageIdKeyResourceBundle
{
    private static ResourceBundle instance;

    /**
     * Returns the cached base bundle, resolving it through ResourceBundle.getBundle on first use.
     * The lookup depends on the default locale at that moment, not on this class's locale.
     */
    public static final ResourceBundle getBundle()
    {
        if (instance == null)
            instance =
                    ResourceBundle.getBundle("oracle.security.am.common.utilities.resource.LoggingResourceBundle");
        return instance;
    }

    public static String get(String msgid)
    {
        // Throws MissingResourceException when the ID is absent from the resolved bundle and its
        // parents.
        return getBundle().getString(msgid);
    }
    public static String res(String msgid)
    {
        return get(msgid);
    }

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Keys are the same OAM-10001 to OAM-10022 set used by the other locale bundles, so each ID
     * has a Korean text here.
     */
    static final Object[][] contents =
    {
            {"OAM-10001", "구성 파일을 로드할 수 없습니다."},
            {"OAM-10002", "PAT 어댑터를 초기화할 수 없습니다."},
            {"OAM-10003", "캐시 처리기를 초기화할 수 없습니다."},
            {"OAM-10004", "제어 장치를 초기화할 수 없습니다."},
            {"OAM-10005", "제어 장치를 초기화할 수 없습니다."},
            {"OAM-10006", "제어 장치를 초기화할 수 없습니다."},
            {"OAM-10007", "제어 장치를 초기화할 수 없습니다."},
            {"OAM-10008", "제어 장치를 초기화할 수 없습니다."},
            {"OAM-10009", "제어 장치를 초기화할 수 없습니다."},
            {"OAM-10010", "제어 장치를 초기화할 수 없습니다."},
            {"OAM-10011", "부적합한 쿠키 도메인 "},
            {"OAM-10012", "감사 구성을 로드할 수 없습니다."},
            {"OAM-10013", "감사 구성을 로드할 수 없습니다."},
            {"OAM-10014", "로그아웃 중 부적합한 완료 URL이 지정됨 - {0}."},
            {"OAM-10015", "캐시 정보 :: operation=\"{0}\" paramName=\"{1}\", paramDetail=\"{2}\"."},
            {"OAM-10016", "캐시 항목이 만료되었습니다."},
            {"OAM-10017", "서버 키를 초기화할 수 없습니다."},
            {"OAM-10018", "지정된 인증서 수집기 요청 응답 처리기가 없습니다."},
            {"OAM-10019", "LDAP 서버에서 SharedSceret을 로드할 수 없습니다."},
            {"OAM-10020", "공존 모드가 사용으로 설정되었습니다."},
            {"OAM-10021", "공존에 대한 LDAP 구성이 누락되었습니다."},
            {"OAM-10022", "구성 저장소가 초기화되지 않았습니다."},
    };
}
