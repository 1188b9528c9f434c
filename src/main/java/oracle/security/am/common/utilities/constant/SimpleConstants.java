/*
 * Shared constants for single punctuation marks and the empty string.
 */
package oracle.security.am.common.utilities.constant;

/**
 * This class holds the simple constants
 */
public class SimpleConstants {
    /**
     * These three are char, not String, so they compare with == against a char.
     */
    public static final char QUESTION_MARK = '?';
    public static final char EQUALS = '=';
    public static final char PERCENT = '%';
    public static final String EMPTY_STRING = "";
    public static final String FORWARD_SLASH = "/";
    public static final String SEMICOLON = ";";
    public static final String SPACE = " ";
    public static final String COLON = ":";
    public static final String HASH = "#";
    public static final String AMPERSAND = "&";
}
