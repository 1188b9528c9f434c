/*
 * Static wrappers over java.util.Base64's standard encoder and decoder.
 */
package oracle.security.am.common.utilities.crypto;

/**
 * Base64 encoding and decoding of raw bytes.
 */
public class Base64
{
   public static String encodeToString( final byte[] raw )
   {
      return java.util.Base64.getEncoder( ).encodeToString( raw );
   }

   public static byte[] decodeString( final String encoded )
   {
      // Throws IllegalArgumentException if the text is not valid Base64.
      return java.util.Base64.getDecoder( ).decode( encoded );
   }
}
