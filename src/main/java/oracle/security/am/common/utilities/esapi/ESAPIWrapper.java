/*
 * Routes input validation to an IESAPI implementation that is chosen on first use. The first
 * getValidInput call runs init, which builds a custom class loader over two jars expected beside
 * this class's own code location and creates ESAPIImpl through it. If anything in that chain
 * throws, ESAPIRCImpl is used instead. The chosen instance is kept in a static field, and later
 * calls delegate to it.
 */
package oracle.security.am.common.utilities.esapi;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.classloader.ClassLoaderUtil;
import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.esapi.impl.ESAPIRCImpl;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * Wrapper class to load ESAPI jars and provide by passing OWASP's method
 * getValidInput(...) method.
 * 
 */
public class ESAPIWrapper {

	private static final String IMPL_CLASS = "oracle.security.am.common.utilities.esapi.impl.ESAPIImpl";
	private static final String IMPL_PACKAGE = "oracle.security.am.common.utilities.esapi.impl";
	private static final String ESAPI_PACKAGE = "org.owasp.esapi";
	
	/**
	 * Jar file names that getJarPaths resolves against the directory holding this class's code
	 * source.
	 */
	private static final String[] esapiJars = { "esapi-2.0GA.jar", "utilities.jar" };
	private static final String CLASS = ESAPIWrapper.class.getName();
	private static final Logger logger = OAMLogger.getLogger(Component.COMUTIL);
	/**
	 * Volatile, so a thread that sees true on the unsynchronized check also sees the esapi value
	 * written before it.
	 */
	private static volatile boolean initialized = false;

	private static IESAPI esapi;

	private static void init() {
		// In the common case we'll avoid going all the way to syncronized block
		if (!initialized) {
			synchronized (ESAPIWrapper.class) {
				try {
					List<String> jarPathList = getJarPaths();
					String[] jarPaths = jarPathList.toArray(new String[jarPathList.size()]);
					String[] maskedPackages = { IMPL_PACKAGE, ESAPI_PACKAGE };
					ClassLoaderUtil clUtil = new ClassLoaderUtil(jarPaths, maskedPackages);
					ClassLoader loader = clUtil.getCustomClassLoader();
					// The implementation is loaded by name through the custom loader and used only
					// through IESAPI, so this class has no compile-time reference to it.
					Class<?> implClazz = loader.loadClass(IMPL_CLASS);
					esapi = (IESAPI) implClazz.newInstance();
				} catch (Throwable t) {
					// Any failure, including a missing jar, a missing class or a linkage error, is
					// logged as a warning, and the fallback ESAPIRCImpl is used.
					logger.logp(Level.WARNING, CLASS, "init", t.getLocalizedMessage(), t);
					esapi = new ESAPIRCImpl();
			    }
				// Set after either branch, so a failed load is not retried on later calls.
				initialized = true;
			}
		}
	}

	private static List<String> getJarPaths() {
		List<String> jarPaths = new ArrayList<String>();
		URL url = ESAPIWrapper.class.getProtectionDomain().getCodeSource().getLocation();
		String path = url.getFile();
		// Example: a code location ending in "/lib/common.jar" gives the directory "/lib" and the
		// paths "/lib" + separator + "esapi-2.0GA.jar" and "utilities.jar". If the path has no
		// "/", substring throws and init falls back.
		String loc = path.substring(0, path.lastIndexOf("/"));
		
		for(String jarName: esapiJars) {
			jarPaths.add(loc + File.separator + jarName);
		}
		
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS, "getJarPaths", "Location of the ESAPI jars: " + jarPaths);
		}
		
		return jarPaths;
	}

	public static String getValidInput(String context, String input, String type, int maxLength, boolean allowNull) throws ESAPIException {
		// Must run before the field is read, because esapi stays null until the first
		// initialization finishes.
		init();
		return esapi.getValidInput(context, input, type, maxLength, allowNull);
	}

}
