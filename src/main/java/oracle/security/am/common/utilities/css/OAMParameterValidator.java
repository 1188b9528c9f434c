/*
 * Cleans incoming request parameter and header values against per-name settings kept in the
 * trusted-input map of the shared security configuration. A sanitize call finds the settings for a
 * name, falling back first to the parameter or header default entry and then to the general
 * DEFAULT entry, and hands them to validateData. That method cuts the input to the configured
 * length, then replaces it with an empty string when it does not fully match the configured
 * pattern. The map is fetched from the configuration on every call, and addParameterMetaData puts
 * entries into whatever map that fetch returns.
 */
package oracle.security.am.common.utilities.css;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.security.am.common.utilities.config.ConfigServiceHelper;
import oracle.security.am.common.utilities.config.SecurityConfig;
import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

public class OAMParameterValidator {
	private static final String CLASS_NAME = OAMParameterValidator.class
			.getName();
	private static final Logger LOGGER = OAMLogger
			.getLogger(Component.COMUTIL);
	private static OAMParameterValidator instance = new OAMParameterValidator();
	private Map<String, OAMParameter> parameterDataCollect;
	private static String DEFAULT = "DEFAULT";
	private static String DEFAULT_HEADER = "DEFAULT_HEADER";
	private static String DEFAULT_PARAMETER = "DEFAULT_PARAMETER";
	long intervel;

	public static OAMParameterValidator getInstance() {
		return instance;
	}

	private OAMParameterValidator() {
	}

	public void addParameterMetaData(OAMParameter parameter) {
		// Keyed by the parameter id, so adding a second parameter with the same id replaces the
		// first.
		getConfig().put(parameter.getId(), parameter);
	}

	private Map<String, OAMParameter> getConfig() {

		ConfigServiceHelper helper = ConfigServiceHelper.getInstance();
		SecurityConfig securityConfig = helper.getSecurityConfig();
		// No caching: each lookup or add goes through ConfigServiceHelper to the current
		// SecurityConfig.
		return securityConfig.getTrustedInput();
	}

	public String sanitizeCredentialParameterInput(String input, String name) {
		OAMParameter parameter = getParameterMetatData(name);
		return validateData(input, parameter, name);
	}

	public String sanitizeCredentialHeaderInput(String input, String name) {
		OAMParameter parameter = getHeaderMetatData(name);
		return validateData(input, parameter, name);
	}

	public OAMParameter getParameterMetatData(String name) {
		return getMetatData(name, DEFAULT_PARAMETER);
	}

	public OAMParameter getHeaderMetatData(String name) {
		return getMetatData(name, DEFAULT_HEADER);
	}

	/**
	 * Looks up the parameter/header definition by its ID. Falls back to the
	 * given default definition and then to the DEFAULT definition.
	 * 
	 * @param name
	 * @param defaultMetaData
	 * @return the definition, or null if none is configured
	 */
	public OAMParameter getMetatData(String name, String defaultMetaData) {
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASS_NAME,
					"getMetatData", new Object[] { name, defaultMetaData });
		}
		OAMParameter parameter = null;
		Map<String, OAMParameter> parameterData = getConfig();
		// Example: for a header named X with no entry of its own, the DEFAULT_HEADER entry is used
		// if present, otherwise DEFAULT, otherwise null is returned.
		parameter = parameterData.get(name);
		if (parameter == null) {
			parameter = parameterData.get(defaultMetaData);
		}
		// Use the Default Metatdata
		if (parameter == null) {
			parameter = parameterData.get(DEFAULT);
		}
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.exiting(CLASS_NAME, "getMetatData", parameter);
		}
		return parameter;
	}

	private String validateData(String input, OAMParameter parameter,
			String name) {
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASS_NAME,
					"validateData", new Object[] { name, parameter });
		}
		String inputVal = input;
		// No definition configured: nothing to truncate or match
		if (parameter == null) {
			// With no settings at all, even a null input is passed back unchanged.
			return inputVal;
		}
		// Truncate value if required
		int range = parameter.getRange();
		// Only a positive range truncates the input.
		if (input != null && range > 0 && input.length() > range) {
			// Example: with range 5, input abcdefg becomes abcde; a range of zero or less never
			// truncates.
			int origLength = input.length();
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.logp(Level.FINER, CLASS_NAME, "validateData",
						"Before truncation {0} input size:{1}", new Object[] {
								name, inputVal.length() });
			}
			// Truncate as per the configured value.
			inputVal = inputVal.substring(0, range);
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.logp(
						Level.FINER,
						CLASS_NAME,
						"validateData",
						"After truncation {0} original size {1} size after:{2} paramter : {3}",
						new Object[] { name, origLength, inputVal.length(),
								parameter.getId() });

			}
		}
		// getRegExp returns the unescaped pattern. An empty, blank or literal null pattern, in any
		// letter case, skips matching, so the possibly truncated input is returned as is.
		String regExp = parameter.getRegExp();
		if (regExp != null && !regExp.trim().equals("")
				&& !regExp.trim().equalsIgnoreCase("null")) {
			// Validate against user configured reg Exp
			if (!matchPattern(inputVal, regExp)) {
				// A failed match yields an empty string rather than null or an exception. A null
				// input also ends here when a pattern is set, since matchPattern returns false for
				// null.
				inputVal = "";
				if (LOGGER.isLoggable(Level.FINER)) {
					LOGGER.logp(Level.FINER, CLASS_NAME, "validateData",
							"Invalid input {0} not matching rexex:{1}",
							new Object[] { name, regExp });
				}
			}
		}
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.exiting(CLASS_NAME, "validateData");
		}
		return inputVal;
	}


	public boolean matchPattern(String inputVal, String regExp) {
		Matcher matcher = null;

		if (inputVal != null) {
			// Compiled on every call; matches requires the whole input to match, so for [a-z]+ the
			// input abc passes and abc1 fails. A malformed pattern throws PatternSyntaxException
			// out through validateData.
			Pattern pattern = Pattern.compile(regExp);
			matcher = pattern.matcher(inputVal);
			return matcher.matches();
		}

		return false;

	}

	public Map<String, OAMParameter> getParameterDataCollect() {
		return parameterDataCollect;
	}
}
