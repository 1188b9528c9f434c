/*
 * Configures the OWASP ESAPI library from merged property files and validates input through its
 * global validator. The constructor reads ESAPI.properties and validation.properties from the
 * classpath "configuration" folder. When a domain config directory is reported, it then reads
 * files of the same names from there. All of them go into one Properties object, and later loads
 * replace earlier values for the same key. That object is installed as ESAPI's security
 * configuration through override. getValidInput then calls ESAPI.validator() and wraps its errors.
 */
package oracle.security.am.common.utilities.esapi.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.esapi.ESAPIException;
import oracle.security.am.common.utilities.esapi.IESAPI;
import oracle.security.am.common.utilities.log.OAMLogger;
import oracle.security.am.common.utilities.server.PlatformSupportHelper;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.IntrusionException;
import org.owasp.esapi.errors.ValidationException;
import org.owasp.esapi.reference.DefaultSecurityConfiguration;

/**
 * ESAPI implementation class, which will be indirectly invoked by
 * ESAPIWrapper class
 * 
 * 
 */
public class ESAPIImpl implements IESAPI {

	private static final Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
	private static final String CLASS = ESAPIImpl.class.getName();

	public ESAPIImpl() {

		final String method = "constructor";

		try {

			// Load the ESAPI properties.
			String esapiPropPath = "configuration/ESAPI.properties";
			// Resources are looked up through the current thread's context class loader, which
			// need not be the loader that defined this class.
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			InputStream esapiIs = cl.getResourceAsStream(esapiPropPath);
			InputStream validationIs = cl.getResourceAsStream("configuration/validation.properties");
			Properties prop = new Properties();
			// A missing ESAPI.properties only produces a warning, and construction carries on with
			// whatever properties remain.
			if (esapiIs != null) {
				loadStream(esapiIs, prop);
			} else {
				LOGGER.logp(Level.WARNING, CLASS, method, esapiPropPath + " not found.");
			}

			// validation.properties is loaded after ESAPI.properties, so its entries win for any
			// key that appears in both.
			if (validationIs != null) {
				loadStream(validationIs, prop);
			}

			// Load further properties from the domain config directory, if known.
			String configPath = PlatformSupportHelper.getDomainConfigDirectory();
			// With no domain config directory, only the classpath files are used. Otherwise its
			// files are loaded last and override classpath values for equal keys.
			if (configPath != null) {
				if (LOGGER.isLoggable(Level.FINE)) {
					LOGGER.logp(Level.FINE, CLASS, method, "FMWCONFIG path " + configPath);
				}

				// Add new properties from ESAPI.properties
				File eFile = new File(configPath, "ESAPI.properties");
				loadPropertyFile(eFile, prop);

				// Check to see if there is a validation.properties file.
				eFile = new File(configPath, "validation.properties");
				loadPropertyFile(eFile, prop);
			}

			if (LOGGER.isLoggable(Level.FINE)) {
				LOGGER.logp(Level.FINE, CLASS, method, "ESAPI Properties before override.");
			}
			// The merged properties replace ESAPI's current security configuration for every
			// caller of the ESAPI classes this loader sees.
			DefaultSecurityConfiguration dsc = new DefaultSecurityConfiguration(prop);
			org.owasp.esapi.ESAPI.override(dsc);
			if (LOGGER.isLoggable(Level.FINE)) {
				LOGGER.logp(Level.FINE, CLASS, method, "ESAPI Properties after override.");
			}
		} catch (Exception e) {
			// The failure is logged as severe and not rethrown, so the object is still created and
			// validation runs against whatever configuration ESAPI already holds.
			LOGGER.logp(Level.SEVERE, CLASS, method, "Configuring ESAPI failed for reason: " + e.getMessage(), e);
		}

	}

	/**
	 * Load the input stream
	 *
	 * @param is
	 *            Input stream to be loaded
	 */
	private boolean loadStream(InputStream is, Properties prop) {
		// Returns true only when Properties.load completed. An IOException from loading or closing
		// is logged at FINE and never thrown. The stream is closed in every case, so callers must
		// not reuse it.
		boolean result = false;
		if (is != null) {
			try {
				prop.load(is);
				result = true;
			} catch (IOException e) {
				if (LOGGER.isLoggable(Level.FINE)) {
					LOGGER.log(Level.FINE, "Exception while loading input stream. " + e.getMessage(), e);
				}
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						if (LOGGER.isLoggable(Level.FINE)) {
							LOGGER.log(Level.FINE, "Exception while closing input stream. " + e.getMessage(), e);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Loads the given file into the properties if it exists.
	 */
	private void loadPropertyFile(File file, Properties prop) {
		// a file was requested and found so lets attempt to
		// load the values into the properties
		if ((file != null) && file.exists() && file.isFile()) {
			// file was set and it was found so load it
			if (LOGGER.isLoggable(Level.FINE)) {
				// Only an existing regular file reaches this point; directories and missing paths
				// are skipped without a log entry.
				LOGGER.log(Level.FINE, "Loading " + file);
			}

			try {
				FileInputStream fis = new FileInputStream(file);
				// loadStream takes over the stream and closes it.
				loadStream(fis, prop);
			} catch (FileNotFoundException fex) {
				// Opening can still fail after the existence checks, for example on an unreadable
				// file; this is logged at FINE only.
				if (LOGGER.isLoggable(Level.FINE)) {
					LOGGER.log(Level.FINE, "ESAPI Properties file not found: " + file, fex);
				}
			}
		}
	}

	@Override
	public String getValidInput(String context, String input, String type, int maxLength, boolean allowNull) throws ESAPIException {
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASS, "getValidInput");
		}
		// Both ValidationException and IntrusionException are rethrown as ESAPIException with the
		// same message and the original as cause. Other runtime exceptions pass through unchanged.
		try {
			return ESAPI.validator().getValidInput(context, input, type, maxLength, allowNull);
		} catch (ValidationException e) {
			throw new ESAPIException(e.getLocalizedMessage(), e);
		} catch (IntrusionException e) {
			throw new ESAPIException(e.getLocalizedMessage(), e);
		}
	}

}
