/*
 * Wraps DES in CBC mode with zero padding behind one shared instance that holds two ciphers, one
 * per direction. Callers fetch the instance with getInstance and then call encrypt or decrypt with
 * a key and IV, which may differ on every call. Each call re-initializes its cipher and finishes
 * the operation inside a lock on that cipher, so concurrent callers share the two objects safely.
 * If cipher creation fails, the constructor logs at FINE and throws, which surfaces when the class
 * is first initialized, because the instance is built in a static field.
 */
package oracle.security.am.common.utilities.crypto;

import java.security.Key;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.exception.AmRuntimeException;
import oracle.security.am.common.utilities.log.OAMLogger;
import oracle.security.misc.Cipher;
import oracle.security.misc.IvParameterSpec;

public class DESEncrypter
{
     private static final String CLASS_NAME = DESEncrypter.class.getName( );
     private static final Logger LOGGER = OAMLogger.getLogger( Component.COMUTIL );

     // The reference to the shared instance of DES Encrypter.
     private static final DESEncrypter s_desEncrypter = new DESEncrypter( );
     /**
      * Separate cipher objects let encryption and decryption hold separate locks and keep either
      * one from resetting the other's mode mid-operation.
      */
     private Cipher m_encryptionCipher;
     private Cipher m_decryptionCipher;


    /**
     * The use of default constructor is not allowed.
     */
     private DESEncrypter( )
     {
          try
          {
              m_encryptionCipher = Cipher.getInstance( "DES/CBC/ZeroesPadding" );
              m_decryptionCipher = Cipher.getInstance( "DES/CBC/ZeroesPadding" );
          }
          catch( Exception exception )
          {
               final String s_metadata = "Failed to initialize DESEncrypter";

               if( LOGGER.isLoggable( Level.FINE ) )
               {
            	   LOGGER.logp( Level.FINE, CLASS_NAME, CLASS_NAME, s_metadata, exception );
               }

               // An unchecked exception lets this constructor run from the static field
               // initializer without a checked throws clause.
               throw new AmRuntimeException( s_metadata, exception );
          }   // end try-catch

          if( LOGGER.isLoggable( Level.FINER ) )
          {
               final String s_metadata = "Instanciated";

               LOGGER.logp( Level.FINER, CLASS_NAME, CLASS_NAME, s_metadata );
          }   // end if( LOGGER.isLoggable( Level.FINER ) )
     }  // end DESEncrypter( )


    /**
     * Returns the reference to the shared instance of DESEncrypter.
     *
     * @return    Reference to the shared instance of DESEncrypter.
     */
     public static DESEncrypter getInstance( )
     {
          return s_desEncrypter;
     }    // end getInstance( )


     public byte[] encrypt( final byte[] plainTextRaw, final Key encryptionKey, final byte[] rawIV ) throws Exception
     {
          final String methodName = "encrypt";

          LOGGER.entering( CLASS_NAME, methodName );

          byte[] rawDataFinal = null;


          // Key and IV come fresh with each call, so no cipher state is carried from one call to
          // the next.
          IvParameterSpec ivSpec = new IvParameterSpec( rawIV );

          // init and doFinal must run under one lock; otherwise another thread could re-initialize
          // the cipher with its own key or IV between the two steps.
          synchronized( m_encryptionCipher )
          {
               // 1: encrypt mode
               m_encryptionCipher.init( 1, encryptionKey, ivSpec );

               rawDataFinal = m_encryptionCipher.doFinal( plainTextRaw );
          }   // end synchronized

          LOGGER.exiting( CLASS_NAME, methodName );

          return rawDataFinal;
     }    // end encrypt( )


     public byte[] decrypt( final byte[] cipherTextRaw, final Key encryptionKey, final byte[] rawIV ) throws Exception
     {
          final String methodName = "decrypt";

          LOGGER.entering( CLASS_NAME, methodName );

          byte[] rawDataFinal = null;

          IvParameterSpec ivSpec = new IvParameterSpec( rawIV );

          // The lock is on the decryption cipher, so decrypt calls wait only for other decrypt
          // calls, not for encrypt calls.
          synchronized( m_decryptionCipher )
          {
               // 2: decrypt mode
               m_decryptionCipher.init( 2, encryptionKey, ivSpec );

               rawDataFinal = m_decryptionCipher.doFinal( cipherTextRaw );
          }   // end synchronized

          LOGGER.exiting( CLASS_NAME, methodName );

          return rawDataFinal;
     }    // end decrypt( )
}
