/*
 * Fallback validator that configures ESAPI through the org.owasp.esapi.resources system property
 * rather than a properties object. The constructor points that property at the domain's fmwconfig
 * directory. It then copies the bundled ESAPI.properties and validation.properties there when no
 * file of that name exists yet, so the library can find its configuration on disk. getValidInput
 * delegates to ESAPI.validator() and wraps its validation and intrusion errors in ESAPIException.
 */
package oracle.security.am.common.utilities.esapi.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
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

public class ESAPIRCImpl implements IESAPI {

    /**
     * System property ESAPI reads to locate its resource directory. Because system properties are
     * JVM-wide, setting it affects every reader in the process.
     */
    private static final String OWASP_PROP = "org.owasp.esapi.resources";
    private static final Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
    private static final String CLASS = ESAPIRCImpl.class.getName();

    public ESAPIRCImpl() {

	final String method = "constructor";
	String value = System.getProperty(OWASP_PROP);
	if (LOGGER.isLoggable(Level.FINE)) {
	    LOGGER.logp(Level.FINE, CLASS, method, "Old \"" + OWASP_PROP + "\" location " + value);
	}
	// Any previous value is only logged and dropped, since the property is set again below in
	// every case.
	if (value != null) {
	    System.clearProperty(OWASP_PROP);

	    if (LOGGER.isLoggable(Level.FINE)) {
		LOGGER.logp(Level.FINE, CLASS, method, "OWASP property cleared.");
	    }
	}
	// Point the ESAPI resources property at the domain config directory
	String configPath = PlatformSupportHelper.getDomainConfigDirectory();
	// getDomainConfigDirectory must return non-null here, because contains is called on its
	// result. A path without "fmwconfig" gets "/config/fmwconfig" appended, so "/domains/base"
	// becomes "/domains/base/config/fmwconfig".
	if (!configPath.contains("fmwconfig")) {
	    configPath = configPath + "/config/fmwconfig";
	    if (LOGGER.isLoggable(Level.FINE)) {
		LOGGER.logp(Level.FINE, CLASS, method, "Config path updated to " + configPath);
	    }
	}
	System.setProperty(OWASP_PROP, configPath);
	value = System.getProperty(OWASP_PROP);
	if (LOGGER.isLoggable(Level.FINE)) {
	    LOGGER.logp(Level.FINE, CLASS, method, "New \"" + OWASP_PROP + "\" location " + value);
	}

	if (LOGGER.isLoggable(Level.FINE)) {
	    LOGGER.logp(Level.FINE, CLASS, method, "ESAPI System Property \"" + OWASP_PROP + "\" set.");
	}
	// Copy ESAPI.properties to fmwconfig , if it does not exist
	ClassLoader cl = Thread.currentThread().getContextClassLoader();
	// URL.getPath is later used as a plain file path. If a resource is not a standalone file, the
	// copy fails inside copyFile, which then returns false.
	URL esapiIs = cl.getResource("configuration/ESAPI.properties");
	URL validationIs = cl.getResource("configuration/validation.properties");
	if (esapiIs != null && configPath != null) {
	    copyFile(esapiIs.getPath(), configPath, "ESAPI.properties");
	}
	if (validationIs != null && configPath != null) {
	    copyFile(validationIs.getPath(), configPath, "validation.properties");
	}
	if (LOGGER.isLoggable(Level.FINE)) {
	    LOGGER.logp(Level.FINE, CLASS, method, "ESAPI Property loaded.");
	}

    }

    /**
     * Copies the input file into the output directory unless the target
     * already exists.
     *
     * @return true if the file was copied
     */
    private static boolean copyFile(String inputFile, String outputDir, String outputFile) {
	File fout = new File(outputDir, outputFile);
	boolean result = false;
	try {
	    // An existing target is left untouched, so edits made in the config directory persist
	    // across later constructions.
	    if (fout != null && !fout.exists()) {
		// Try-with-resources closes both streams even when the copy stops partway.
		try (FileInputStream fis = new FileInputStream(inputFile);
		     FileOutputStream fos = new FileOutputStream(fout)) {
		    byte[] buf = new byte[1024];
		    int length = 0;
		    // read returns -1 at end of input, which ends the loop. Each chunk of up to 1024 bytes
		    // is written exactly as read.
		    while ((length = fis.read(buf)) > 0) {
			fos.write(buf, 0, length);
		    }
		}
		result = true;
	    } else {
		if (LOGGER.isLoggable(Level.FINE)) {
		    LOGGER.log(Level.FINE, "File " + inputFile + " Already Exist.");
		}
	    }
	} catch (Exception e) {
	    // Any error, from opening the source to writing the target, is logged at FINE only and
	    // makes the method return false.
	    if (LOGGER.isLoggable(Level.FINE)) {
		LOGGER.log(Level.FINE, "Copying file failed. " + e.getMessage(), e);
	    }
	}
	return result;
    }

    @Override
    public String getValidInput(String context, String input, String type, int maxLength, boolean allowNull) throws ESAPIException {

	if (LOGGER.isLoggable(Level.FINER)) {
	    LOGGER.entering(CLASS, "getValidInput");
	}

	// Both library exceptions are rethrown as ESAPIException with the same message and cause.
	// Other runtime exceptions propagate unchanged.
	try {
	    return ESAPI.validator().getValidInput(context, input, type, maxLength, allowNull);
	} catch (ValidationException e) {
	    throw new ESAPIException(e.getLocalizedMessage(), e);
	} catch (IntrusionException e) {
	    throw new ESAPIException(e.getLocalizedMessage(), e);
	}
    }
}
