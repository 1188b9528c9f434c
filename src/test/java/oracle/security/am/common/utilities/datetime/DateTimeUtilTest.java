/*
 * Checks DateTimeUtil's formatting and parsing against a fixed instant while the JVM default time
 * zone is set away from UTC, so any result that leaks the local offset shows up as a wrong string.
 * The default zone is global to the JVM. The class-level setup therefore sets it once, and the
 * daylight-saving test puts it back when it ends. The local-format assertions rely on that zone.
 * Millisecond durations are also rendered as hours, minutes and seconds.
 */
package oracle.security.am.common.utilities.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

public class DateTimeUtilTest {
    private static final Date INSTANT = Date.from(Instant.parse("2015-01-23T23:10:42Z"));

    @BeforeClass
    public static void inAZoneAwayFromUTC() {
        // Kolkata is five and a half hours ahead of UTC with no daylight saving, so every UTC
        // result differs from its local form.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @Test
    public void utcTimestampWhateverTheLocalZone() {
        assertEquals("20150123231042", DateTimeUtil.getFormattedUTCTimestamp(INSTANT));
        assertEquals("2015-01-23 23:10", DateTimeUtil.getUTCDateString(INSTANT, "yyyy-MM-dd HH:mm"));
        // Despite its name, getLocalDate is expected to read the digits as UTC and give back the
        // very same instant.
        assertEquals(INSTANT, DateTimeUtil.getLocalDate("yyyyMMddHHmmss", "20150123231042"));
        // Fourteen characters is the length of the yyyyMMddHHmmss form of the current time.
        assertEquals(14, DateTimeUtil.getFormattedUTCTimestamp().length());
    }

    @Test
    public void utcTimestampInWinterAndSummerOfAZoneWithDaylightSaving() {
        // Paris is one hour ahead of UTC in winter and two in summer, so each pass of the loop
        // covers one offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            for (String utc : new String[] { "2015-01-23T23:10:42Z", "2015-07-23T23:10:42Z" }) {
                Date date = Date.from(Instant.parse(utc));
                // Stripping the separators turns the ISO text into the fourteen-digit form, e.g.
                // 23:10:42 becomes 231042 after the date digits.
                String timestamp = utc.replaceAll("[-T:Z]", "");
                assertEquals(timestamp, DateTimeUtil.getFormattedUTCTimestamp(date));
                assertEquals(date, DateTimeUtil.getLocalDate("yyyyMMddHHmmss", timestamp));
            }
        } finally {
            // Restores the zone that the other tests expect.
            inAZoneAwayFromUTC();
        }
    }

    @Test
    public void localDatesAreParsedAndFormatted() {
        Date date = DateTimeUtil.getDate("MM/yyyy/dd HH:mm:ss", "12/2019/06 01:01:23");
        assertEquals("2019-12-06 01:01:23", DateTimeUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
        // formatDate uses the default zone: 23:10:42 UTC plus 5:30 is 04:40:42, which rolls over
        // into the next day, hence day 24.
        assertEquals("20150124044042", DateTimeUtil.formatDate(INSTANT, "yyyyMMddHHmmss"));
    }

    @Test
    public void badDateStringsAreRefused() {
        // Unparseable input is expected to surface as IllegalArgumentException from both parsers.
        assertThrows(IllegalArgumentException.class, () -> DateTimeUtil.getDate("yyyy-MM-dd", "yesterday"));
        assertThrows(IllegalArgumentException.class, () -> DateTimeUtil.getLocalDate("yyyy-MM-dd", "yesterday"));
    }

    @Test
    public void millisecondsAsHoursMinutesSeconds() {
        // 3723000 ms is 3723 s, that is 1 h 2 min 3 s, printed without zero padding; 59999 ms
        // truncates to 59 s rather than rounding up.
        assertEquals("1:2:3", DateTimeUtil.toTimeString(3723000L));
        assertEquals("0:0:59", DateTimeUtil.toTimeString(59999L));
    }
}
