/*
 * Builds a class loader that reads classes from jar files on disk, parented by the current
 * thread's context class loader. The constructor only stores the two arrays. getCustomClassLoader
 * turns each jar path into a file URL through jarsFinder. If mask prefixes are given, it puts a
 * MaskingClassLoader between the context loader and the new URLClassLoader. Any exception while
 * building the chain is logged at SEVERE and the method returns null instead of a loader.
 */
package oracle.security.am.common.utilities.classloader;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

public class ClassLoaderUtil {
    private static final String CLASS_NAME = ClassLoaderUtil.class.getName();
    private static final Logger logger =   OAMLogger.getLogger(Component.COMUTIL);
    
  /**
   * Paths are used as given, relative or absolute, and the array is kept as passed rather than
   * copied.
   */
  private String[] jarPaths;
  private String[] maskedPackages;

  public ClassLoaderUtil(String[] jarPaths, String[] maskedPackages) {
    this.jarPaths = jarPaths;
    this.maskedPackages = maskedPackages;
  }

  public ClassLoader getCustomClassLoader() {
    final String method = "getCustomClassLoader";
    ClassLoader urlClazzLoader = null;

    try {
      URL[] urls = jarsFinder(this.jarPaths);      
      ClassLoader localCl = Thread.currentThread().getContextClassLoader();
      // A null mask array skips the wrapper, so the parent stays fully visible; an empty array
      // still wraps but hides nothing.
      if (maskedPackages != null){
        List<String> mask = Arrays.asList(this.maskedPackages);
        localCl = new MaskingClassLoader(localCl, mask);
      }
      urlClazzLoader = new URLClassLoader(urls,
                                          localCl);
    } catch (Exception ex) {
      logger.logp(Level.SEVERE,CLASS_NAME,method,
          "Error getting URL class loader: "+ ex.toString(),ex);
    }

    return urlClazzLoader;
  }

  private URL[] jarsFinder(String[] jarPaths) {
    URL[] urls = null;
    ArrayList<URL> urlsList = new ArrayList<URL>();
    try {
      for(int i=0;i<jarPaths.length;i++) {      
        // Each path only gets the file scheme prepended, so /opt/lib/a.jar becomes
        // file:/opt/lib/a.jar. A malformed entry ends the loop, keeping earlier URLs and dropping
        // the rest. A null array throws inside the try and yields no URLs.
        URL url = new  URL("file:" + jarPaths[i]);
        urlsList.add(url);
      }
    } catch (Exception ex) {
        logger.info("Unable to get URLs for the jars on the custom loader classpath: " +
                        ex.toString());
    }
 
    if (logger.isLoggable(Level.FINE)) {
     final String method = "jarsFinder";
      logger.logp(Level.FINE,CLASS_NAME, method, urlsList.toString());
    }
   
    // The list is copied into the array in order; with no usable paths the loader gets an empty
    // URL array.
    urls = new URL[urlsList.size()];
    int i = 0;
    Iterator<URL> iter = urlsList.iterator();
    while (iter.hasNext()) {
      urls[i] = iter.next();
      i++;
    }
    return urls;

  }


}
