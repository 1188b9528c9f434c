package oracle.security.am.common.utilities.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    
    /**
     * <p>
     * This method would return ISO-8601 standard date string. Ex:
     * 20150123231042 This will return the UTC time, no matter what the current
     * system's time zone.
     * </p>
     * 
     * @return A date-time string in the format: yyyyMMddHHmmss
     * 
     * <br>
     * <b>Regular Expression Pattern</b>
     * 
     * <pre class="code">
     * \d{14}
     * </pre>
     * 
     * <b>Example</b>
     * 
     * <pre class="code">
     * 20150123231042
     * </pre>
     * 
     */
    public static String getFormattedUTCTimestamp() {
	// Uses the current instant, so two calls in the same second return the same string.
	return getFormattedUTCTimestamp(new Date());
    }

    /**
     * Format is fixed at 14 digits with a 24-hour clock, so strings of this form sort in time
     * order.
     */
    public static String getFormattedUTCTimestamp(Date date) {
	String pattern = "yyyyMMddHHmmss";
	return getUTCDateString(date, pattern);
    }

    /**
     * <p>
     * Convert the specified date to a String based on the specified pattern. The
     * date is formatted in the as it is in the current time zone.
     * </p>
     * 
     * @param date
     *            The date object
     * @param pattern
     *            A given data pattern.
     * @return A formatted date string
     * @see {@link java.text.SimpleDateFormat}
     */
    public static String formatDate(Date date, String pattern) {
	// A new SimpleDateFormat is built per call because instances are not thread-safe and must not
	// be shared.
	SimpleDateFormat format = new SimpleDateFormat(pattern);
	return format.format(date);
    }

    /**
     * <p>
     * Convert the specified date string to a Date object with the specified date
     * patterns. The date string is not converted to the UTC date time. It is a
     * true date time string for the current time zone time.
     * </p>
     * <b>Example:</b>
     * 
     * <pre class="code">
     *	getDate("MM/yyyy/dd HH:mm:ss", "14/2019/06 01:01:23");
     * </pre>
     * 
     
     * @return Date object representation of the input date string
     */
    public static Date getDate(String pattern, String date) {
	SimpleDateFormat format = new SimpleDateFormat(pattern);
	Date parsed = null;
	try {
	    // Interpreted in the default time zone. A parse error surfaces as an unchecked
	    // IllegalArgumentException naming both the input and the pattern.
	    parsed = format.parse(date);
	} catch (ParseException e) {
	    String message = "Exception while parsing date String " + date + " to " + "format " + pattern;
	    throw new IllegalArgumentException(message);
	}
	return parsed;
    }
    
    
    /**
     * Produces UTC wall-clock text by moving the instant back by the local offset (zone plus DST
     * at that date), then formatting in the default zone. For example, +05:30 is 19800000 ms,
     * which gives 5 h, 30 min and 0 s to subtract.
     */
    public static String getUTCDateString(Date date, String pattern) {
    	Calendar calendar = Calendar.getInstance();
        // the local offset at the given date
        calendar.setTime(date);
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        zoneOffset = zoneOffset + dstOffset;
        int offsetInSeconds = zoneOffset/1000;
        // Java integer division truncates toward zero, so a negative offset such as -03:30 gives
        // -3 h and -30 min, both with the same sign.
        int offsetInMinutes = offsetInSeconds / 60;
        int remainingSeconds = offsetInSeconds % 60;
        int offsetInHours = offsetInMinutes/60;
        int remainingMinutes = offsetInMinutes%60;
        
            // shift the given date back by the local offset
       
            calendar.add(Calendar.HOUR, 0- offsetInHours);
            calendar.add(Calendar.MINUTE, 0- remainingMinutes);
            calendar.add(Calendar.SECOND, 0- remainingSeconds);
            Date newDate = calendar.getTime();
            // create formatted string from Date object
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            String dateString = formatter.format(newDate);

        
        return dateString;
    }
    
    /**
     * Inverse of getUTCDateString: the text is parsed as local time, then the local offset at that
     * parsed instant is added back.
     */
    public static Date getLocalDate(String pattern, String utcDate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date parsed;
        try {
        	parsed = formatter.parse(utcDate);
        } catch (ParseException e) {
		    String message = "Exception while parsing date String " + utcDate + " to " + "format " + pattern;
		    throw new IllegalArgumentException(message);
		}
      
        calendar.setTime(parsed);
        // the local offset at the given date
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        zoneOffset = zoneOffset + dstOffset;
        int offsetInSeconds = zoneOffset/1000;
        int offsetInMinutes = offsetInSeconds / 60;
        int remainingSeconds = offsetInSeconds % 60;
        int offsetInHours = offsetInMinutes/60;
        int remainingMinutes = offsetInMinutes%60;
        
        // These are the same components getUTCDateString subtracts, added here instead.
        calendar.add(Calendar.HOUR, offsetInHours);
        calendar.add(Calendar.MINUTE, remainingMinutes);
        calendar.add(Calendar.SECOND, remainingSeconds);
        Date newDate = calendar.getTime();

        
        return newDate;

    }
    /**
     * <p>
     * This converts the long milliseconds value to a time string.
     * </p>
     * 
     * @param longTime
     *            The time in milliseconds as a Long object.
     * @return The time represented as a string.
     */
    public static String toTimeString(Long longTime) {
	// Example: 3725000 ms gives 3725 s, which becomes "1:2:5". Fields are not zero-padded, and
	// hours are not wrapped at 24. A null argument throws NullPointerException on unboxing.
	long lTime = longTime / 1000;
	int h = (int) lTime / 3600;
	int min = (int) (lTime - h * 3600) / 60;
	int sec = (int) (lTime - h * 3600 - min * 60);
	return h + ":" + min + ":" + sec;
    }
}
