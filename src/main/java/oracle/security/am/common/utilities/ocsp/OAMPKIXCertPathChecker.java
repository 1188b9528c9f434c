/*
 * Adds OCSP revocation checking to PKIX certificate path validation. The validator calls check
 * once per certificate. Each call wraps that certificate in a one-element X.509 CertPath and hands
 * it to a new OAMOCSPChecker, together with the PKIX parameters, URL-to-CA map and proxy settings
 * given at construction. Those three fields never change after the constructor, so nothing carries
 * over from one certificate to the next.
 */
package oracle.security.am.common.utilities.ocsp;

import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathChecker;
import java.security.cert.PKIXParameters;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

public class OAMPKIXCertPathChecker extends PKIXCertPathChecker {
	private Map<String, Object> urlToCA = null;	
	private static final Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
	private static final String CLASS = OAMPKIXCertPathChecker.class.getName();
	private HttpProxyConfig proxyConfig;
	private PKIXParameters pkixParams;

	/*
	 * Public Constructor
	 */
	public OAMPKIXCertPathChecker(PKIXParameters pkixParams, 
			                      Map<String, Object> urlToCA, 
			                      HttpProxyConfig proxyConfig) {
		this.pkixParams = pkixParams;
		this.urlToCA = urlToCA;
		this.proxyConfig = proxyConfig;
	}
	
    /**
     * Nothing needs resetting between validations, because check builds its own OAMOCSPChecker on
     * every call.
     */
    @Override
    public void init(boolean forward) throws CertPathValidatorException {
    }

    @Override
    public boolean isForwardCheckingSupported() {
        // Returning false makes the validator feed certificates to check in reverse order only,
        // from the trust anchor toward the target.
        return false;
    }

    @Override
    public Set<String> getSupportedExtensions() {
        // An empty set declares that this checker handles no critical extensions of its own.
        return Collections.emptySet();
    }

    @Override
    public void check(Certificate cert, Collection<String> unresolvedCritExts)
        throws CertPathValidatorException {
    	final String METHOD = "check";
    	LOGGER.entering(CLASS, METHOD);
    	
    	List<? extends Certificate> list = Arrays.asList(cert);
		
    	CertPath certPath = null;
    	try {
    		CertificateFactory cf = CertificateFactory.getInstance("X509");
    		// This is a path of exactly one certificate. If the factory throws, the error is
    		// logged at SEVERE and certPath is still null when it is passed on below.
    		certPath = cf.generateCertPath(list);
    	} catch (Exception e) {
    	    LOGGER.log(Level.SEVERE, "Certificate Validation Failed.", e);
        }	
    	
    	OAMOCSPChecker checker = new OAMOCSPChecker(certPath, pkixParams, urlToCA, proxyConfig); 
    	// A CertPathValidatorException thrown here is not caught, so it reaches the validator and
    	// skips the exiting log entry.
    	checker.check(cert, unresolvedCritExts);
    	
    	LOGGER.exiting(CLASS, METHOD);
    }
}
