/*
 * Loads a JKS keystore from a file, takes the certificate under one alias, and rejects it with
 * CertificateValidatorException unless three checks pass. The signature algorithm name must
 * mention SHA, the certificate must still be valid two years from now, and the text 2048 must
 * appear in its string form. Checks run in that order and stop at the first failure. Keystore I/O
 * and algorithm problems are rethrown as KeyStoreException instead, and the method returns
 * normally only when all three checks pass.
 */
package oracle.security.am.common.utilities.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

/**
 * Certificate Validation class. It provides utility function that ensures Server certificate
 *                  is valid 
 */

public class CertValidator {
    public static final String CLASS = CertValidator.class.getName();
    private static final String ALGO_TYPE = "SHA";
    /**
     * Compared as plain text against certificate.toString(), not against a parsed key length.
     */
    private static final String KEY_SIZE = "2048";
    
    /**
     * This is certificate Expiry time. It should be at least more than 2 years
     */
    private static final String CERT_EXPIRY_TIME_YEARS = "2";
    
    
    /**
     * Only INVALID_CERT feeds a message in this class; the other failures carry their own literal
     * text.
     */
    public enum ResponseStatus {
        VALID_CERT,
        INVALID_KEY_SIZE,
        INVALID_CERTSIGN_ALGO,
        INVALID_CERTSIGN_EXPIRY_TIME,
        INVALID_CERT
    }
    
    private final static Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
    
    /**
     * initiate the certificate validation process
     * 
     * @param keyStorefile
     * @param certPass
     * @param certAlias
     * @throws KeyStoreException
     * @throws CertificateValidatorException
     */
    public static void checkCertValidity(File keyStorefile, String certPass,
                                         String certAlias) throws KeyStoreException,
                                                                  CertificateValidatorException  {
        final String METHOD = "checkCertValidity";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASS, "checkCertValidity");
        }
        
      try {
          KeyStore keystore = KeyStore.getInstance("JKS");
          try (FileInputStream keyStoreStream = new FileInputStream(keyStorefile)) {
              // The password also serves as the integrity check in load; a wrong password makes
              // load throw IOException, which is rethrown as KeyStoreException.
              keystore.load(keyStoreStream, certPass.toCharArray());
          }
          X509Certificate certificate =
              (X509Certificate)keystore.getCertificate(certAlias);
         
          // Check Sign algo
          String sigAlgName = certificate.getSigAlgName();
         
          // Substring test on the algorithm name: for example SHA256withRSA passes and MD5withRSA
          // fails.
          if (!sigAlgName.contains(ALGO_TYPE)) {
              if (LOGGER.isLoggable(Level.FINER)) {
                  LOGGER.logp(Level.FINER, CLASS, METHOD, "Invalid Certificate sign algorithm");
              }
              throw new CertificateValidatorException("Invalid Certificate sign algorithm");
          
              }
         // Check the expiryTime
          
          Calendar c = Calendar.getInstance();
          // Moves the check date two years ahead; for example, a certificate whose notAfter is 18
          // months away has expired by that date and is rejected.
          c.add(Calendar.YEAR, Integer.parseInt(CERT_EXPIRY_TIME_YEARS));
          
          Date date = c.getTime();
          
          // Throws CertificateExpiredException when the shifted date is past notAfter; a notBefore
          // later than the shifted date gives CertificateNotYetValidException, which lands in the
          // generic CertificateException branch.
          certificate.checkValidity(date);
          
          // Check key size 2048
          certificate.getPublicKey();
          
          String publicCertInStr = certificate.toString();
          
          // Passes whenever the characters 2048 occur anywhere in the printed certificate, not
          // only in the key size.
          if (!publicCertInStr.contains(KEY_SIZE)) {
              if (LOGGER.isLoggable(Level.FINER)) {
                  LOGGER.logp(Level.FINER, CLASS, METHOD, "Invalid Certificate key length");
              }
              throw new CertificateValidatorException("Invalid Certificate key length");
          }
            
      } catch (NoSuchAlgorithmException e) {
        // Thrown by load when the algorithm that checks the keystore's integrity cannot be found.
        throw new KeyStoreException(e);
         
      } catch (CertificateExpiredException e) {
          
            // This branch must stay ahead of the CertificateException one, since
            // CertificateExpiredException is its subclass and would otherwise be unreachable.
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.logp(Level.FINER, CLASS, METHOD, "certificate expiry time is not valid");
            }
            throw new CertificateValidatorException("certificate Expiry time is too short");
      } catch (CertificateException e) {
          // Covers other certificate failures from load or checkValidity; the message is only the
          // enum name.
          throw new CertificateValidatorException(ResponseStatus.INVALID_CERT + "");
      } catch (IOException e) {
          // Includes a missing keystore file and a failed load.
          throw new KeyStoreException(e);
      }

        // Exit is logged only when every check passed.
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLASS, "checkCertValidity");
        }
    }
  }
