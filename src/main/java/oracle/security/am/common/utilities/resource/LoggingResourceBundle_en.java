package oracle.security.am.common.utilities.resource;

/**
 * This file contains the English language resource properties
 *
 * The two letter coding for the language is derived from ISO 639-1
 * The two letter coding for the country is derived from ISO 3166
 */
public class LoggingResourceBundle_en extends LoggingResourceBundle {

	/**
	 * No entries of its own, so English lookups use the inherited base table.
	 */
	public LoggingResourceBundle_en() {
	}
}
