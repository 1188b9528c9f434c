/*
 * Keeps one SecureRandom for the whole process, created eagerly with CryptoConstants.PRNG_ALGO,
 * and hands out fresh arrays of random bytes from it.
 */
package oracle.security.am.common.utilities.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import oracle.security.am.common.utilities.constant.CryptoConstants;

/**
 * The shared generator of random bytes (CryptoConstants.PRNG_ALGO).
 */
public class RandomNumberGenerator
{
   private static final RandomNumberGenerator s_instance = new RandomNumberGenerator( );

   private final SecureRandom m_random;

   private RandomNumberGenerator( )
   {
      try
      {
         m_random = SecureRandom.getInstance( CryptoConstants.PRNG_ALGO );
      }
      catch( NoSuchAlgorithmException exception )
      {
         // If the algorithm is unavailable, this surfaces as ExceptionInInitializerError on first
         // class use, because the singleton is built in a static field.
         throw new IllegalStateException( exception );
      }
   }

   public static RandomNumberGenerator getInstance( )
   {
      return s_instance;
   }

   public byte[] generateRandomBytes( final int size )
   {
      // A negative size throws NegativeArraySizeException, and zero yields an empty array.
      byte[] bytes = new byte[ size ];
      m_random.nextBytes( bytes );
      return bytes;
   }
}
