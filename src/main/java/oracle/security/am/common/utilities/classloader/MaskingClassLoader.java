/*
 * Hides classes from the parent loader by name prefix. Before asking the parent, loadClass throws
 * ClassNotFoundException for any name that starts with one of the masks. Unmasked names get the
 * normal parent-first lookup. When this loader is the parent of a URLClassLoader, that loader then
 * finds masked packages only in its own jars.
 */
package oracle.security.am.common.utilities.classloader;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

public class  MaskingClassLoader extends ClassLoader {
      
    private final static Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);

    private static final String CLASS_NAME = 
        MaskingClassLoader.class.getName();
    
    private final String[] masks;

    public MaskingClassLoader(ClassLoader parent,  Collection<String> maskedPackages) {
        super(parent);
        // The masks are copied to an array once, so later changes to the caller's collection do
        // not affect masking.
        masks = maskedPackages.toArray(new String[maskedPackages.size()]);
    }

    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        final String method = "loadClass";
        if (LOGGER.isLoggable(Level.FINEST))
        	LOGGER.logp(Level.FINEST, CLASS_NAME, method, "Loading Class: "+ name);
       

        // Matching is a plain string prefix, so a mask of com.acme also hides com.acmetools.Util.
        for (String mask : masks) {
            if (name.startsWith(mask)) {
                throw new ClassNotFoundException();
            }
        }
        
        try {
            // Unmasked names use the standard ClassLoader lookup; a miss is logged at FINEST and
            // the same exception is rethrown.
            return super.loadClass(name, resolve);
        } catch (ClassNotFoundException cnfe) {
            if (LOGGER.isLoggable(Level.FINEST)){
            	LOGGER.logp(Level.FINEST, CLASS_NAME, method,  "Loading Class not found: "+ name);
            }   
            throw cnfe;
        }
    }      

    public synchronized String toString() {
        return "MaskingClassLoader. SuperClass : " + super.toString();
    }
    
    
}
