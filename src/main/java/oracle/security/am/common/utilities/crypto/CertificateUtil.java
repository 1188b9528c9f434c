package oracle.security.am.common.utilities.crypto;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;
import oracle.security.am.common.utilities.server.PlatformSupportHelper;
import oracle.security.crypto.cert.CertificateRequest;
import oracle.security.crypto.cert.X500Name;
import oracle.security.crypto.cert.X509;
import oracle.security.crypto.core.PrivateKey;
import oracle.security.crypto.core.RSAPrivateKey;
import oracle.security.crypto.core.RSAPublicKey;

public class CertificateUtil{
    
    private static final Logger logger = 
        OAMLogger.getLogger(Component.COMUTIL);
    private static final String CLASS_NAME = 
        CertificateUtil.class.getName();

    /**
     * get cert validity period with the ca cert file cacert.der in the domain config directory
     * 
     * @return number of days by which below CA signed certs are valid from today if CA cert's end date is 5 days after today date.<br>
     *         Returns 0 if : 
     *         1) file not found or cannot be opened 
     *         2) CA cert is missing / corrupted
     */
    public static int getCertValidityPeriod() {
        final String sourceMethod = "getCertValidityPeriod";
        logger.entering(CLASS_NAME,sourceMethod);
        
        String cacertLocation = null;
        String fmwConfigPath = PlatformSupportHelper.getDomainConfigDirectory();
        
        cacertLocation = fmwConfigPath + File.separator + "cacert.der";
    
        logger.exiting(CLASS_NAME,sourceMethod);
        return getCertValidityPeriod(cacertLocation);
    }
    
    /**
     * get cert validity period from the filelocation provided
     * 
     * @param cacertLocation
     * @return number of days ( by which below CA signed certs are valid ) from today if CA cert's end date is 5 days after today date.<br>
     *         Returns 0 if : 
     *         1) file not found or cannot be opened 
     *         2) CA cert is missing / corrupted
     */
    public static int getCertValidityPeriod(String cacertLocation) {
        final String sourceMethod = "getCertValidityPeriod";
        logger.entering(CLASS_NAME,sourceMethod);
        
        int validityPeriod = 0;
        try {
            
            if(logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "CA Certificate file location is " + cacertLocation);
            }
            
            if (cacertLocation == null || cacertLocation.isEmpty()) {
                logger.log(Level.SEVERE,"CA Certificate file location cannot be empty/null.");
                return 0; // can't validate CA cert validity. return 0;
            }
            
            CertificateFactory factory = CertificateFactory.getInstance("X.509");

            X509Certificate cert;
            try (FileInputStream fis = new FileInputStream(cacertLocation)) {
                cert = (X509Certificate) factory.generateCertificate(fis);
            }
            
            if(logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "CA Cert End Date " + cert.getNotAfter().toLocaleString());
                logger.log(Level.INFO, "CA Cert Start Date " + cert.getNotBefore().toLocaleString());
            }
            
            //subtracting current time millis from CA cert end date millis will give validity period available for CA cert 
            //we further deduct five days to avoid expiry of CA cert with reference to below CA signed certificates
            long time = cert.getNotAfter().getTime() - System.currentTimeMillis();
            // 86,400,000 ms per day, and integer division truncates. For example, 30 days 12 hours
            // left gives 30.
            validityPeriod = (int) (time / (1000 * 60 * 60 * 24));// miliseconds
            
            if(logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "Validity Period before CA cert expires - " + validityPeriod);
            }
            
            // Keeps issued certs ending at least five days before the CA does: 30 becomes 25. Five
            // days or fewer, including an expired CA with a negative count, gives 1.
            if (validityPeriod > 5) {
                validityPeriod = (validityPeriod - 5);
            } else {
                validityPeriod = 1; //set minimum 1 day for certificate validity
            }
            if(logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "Validity Period for OAM/Fed Certs - " + validityPeriod);
            }
        } catch (FileNotFoundException fnfe) {
            logger.log(Level.SEVERE, sourceMethod, fnfe);
        } catch (CertificateException ce) {
            logger.log(Level.SEVERE, sourceMethod, ce);
        } catch(IOException ioe) {
            logger.log(Level.SEVERE, sourceMethod, ioe);
        }
        
        logger.exiting(CLASS_NAME,sourceMethod);  
        return validityPeriod;
    }
    
    
    public static void generateOblixSignedCert(String caCertLoc, String caKeyLoc, KeyStore jceksKeyStore, String serverkeyalias, String oblixcaAlias, String serverKeypwd,
                                              X500Name x509Principal, BigInteger serialNumber, int validity, String servercertalias) throws Exception{
        final String sourceMethod = "generateOblixSignedCert";
        logger.entering(CLASS_NAME,sourceMethod);
        
        File cacertFile = new File(caCertLoc);
        File cakeyFile = new File(caKeyLoc);
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(2048);
        KeyPair kPair = keyGen.generateKeyPair();
        
        X509 caCert = new X509 (cacertFile);
        PrivateKey issuerPrivateKey = new RSAPrivateKey(cakeyFile);
        caCert.setIssuerPrivateKey(issuerPrivateKey);
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate cajcert =
            (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(caCert.getEncoded()));
        
        jceksKeyStore.setCertificateEntry(oblixcaAlias, cajcert);   
        RSAPrivateKey privKey = new RSAPrivateKey(kPair.getPrivate().getEncoded());
        RSAPublicKey pubKey = new RSAPublicKey(kPair.getPublic().getEncoded());
        CertificateRequest cr = new CertificateRequest(x509Principal,
                new oracle.security.crypto.core.KeyPair(pubKey, privKey));
        
        // serialNumber and validity are passed straight to X509.
        X509 signedCert = new X509(cr, caCert, issuerPrivateKey,
                                   serialNumber, validity);
         cf = CertificateFactory.getInstance("X.509");
        X509Certificate signedJCert =
            (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(signedCert.getEncoded()));
        
        // Leaf first, then issuer, as KeyStore.setKeyEntry expects the chain to start with the
        // cert for the stored private key.
        X509Certificate certchain[] = new X509Certificate[2];
        certchain[0] = signedJCert;
        certchain[1] = cajcert;
        
        // The JCA private key is stored here; the RSAPrivateKey wrapper only served the
        // certificate request.
        jceksKeyStore.setKeyEntry(serverkeyalias, kPair.getPrivate(),
                                  serverKeypwd.toCharArray(),
                                  (certchain));
        
       
        
        jceksKeyStore.setCertificateEntry(servercertalias, signedJCert);

        logger.exiting(CLASS_NAME,sourceMethod);
    }
}
