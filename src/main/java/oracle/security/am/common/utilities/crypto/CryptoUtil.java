package oracle.security.am.common.utilities.crypto;

import java.security.Key;
import java.security.MessageDigest;
import java.security.spec.KeySpec;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.security.am.common.utilities.constant.CryptoConstants;

public class CryptoUtil
{
   public CryptoUtil() {

   }

   public static final String ENCODING_SCHEME = "UTF-8";

   public static byte[] hexToRaw(String hexString)
   {
		if(null == hexString) {
		  throw new IllegalArgumentException( "Null input to method" );
		}
		
		// Odd-length input gets a leading zero, so "abc" is read as "0abc" and becomes {0x0a,
		// 0xbc}. Lowercasing means either case of digit is accepted.
		final String metadataString = hexString.length() % 2 != 0 ? "0" + hexString.toLowerCase() : hexString.toLowerCase();
		final int L = metadataString.length();
		byte[] result = new byte[L/2];
		char[] hexChars = metadataString.toCharArray();
		for( int i=0; i < L; i = i+2) {
		  int first = Character.digit(hexChars[i], 16);
		  int second = Character.digit(hexChars[i+1],16);
		  int val = (first<<4) | second;
		  // Pairs above 0x7f are mapped into the signed byte range. For example, "ff" gives 255,
		  // which becomes -1.
		  if(val >127) {
			val -=256;
		  }
		  result[i/2] = (byte)val;
		}
		return result;
   }

  /**
   * Compute the XOR of given two inputs.  If the sizes of given inputs are different:
   * XOR is constructed only from the first min( input1.length, input2.lenght ) bytes
   * from each input.  The remaining part of the larger input is used as is and 
   * appended to the result.
   * This utility method will return the result array of same size as that of bigger input.
   */
   public static byte[] bitXor( byte[] input1, byte[] input2 )
   {
	   int size1 = input1.length;
	   int size2 = input2.length;
	   byte[] largerData = input1;
	   byte[] smallerData = input2;
	   // The longer array becomes largerData. When the lengths are equal, input1 stays as
	   // largerData.
	   if( size2 > size1 ) {
		 largerData = input2;
		 smallerData = input1;
		 size1 = largerData.length;
		 size2 = smallerData.length;
	   }
	   byte[] result = new byte[size1];
	   for( int i = 0; i < size2; i++ ) {
		 result[i] = (byte)( smallerData[i] ^  largerData[i] );
	   }
	   for( int i = size2; i < size1; i++ ) {
		 result[i] = largerData[i];
	   }
	   return result;
   }


   /**
   * byte array to Hex
   */
	private static final char[] HEX_CHARS =
	{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };


	public static String rawToHex( final byte[] in )
	{
		StringBuilder sb = new StringBuilder( );
		for( int i = 0; i < in.length; i++ )
		{
			// The mask is applied before the shift because the byte is promoted to a signed int.
			// For -1, the mask gives 0xf0 and the shift gives index 15, where -1 >> 4 alone would
			// stay -1. Output is always uppercase.
			sb.append( HEX_CHARS[ ( 0xf0 & in[ i ] ) >> 4 ] );
			sb.append( HEX_CHARS[ 0x0f & in[ i ] ] );
		}
		String retval = sb.toString( );

		return retval;
	}

	/**
	 * Compute SHA1 digest and hex encode the bytes.
	 */
	public static String sha1DigestHex( final byte[] rawInput ) throws Exception
	{
		return rawToHex( sha1Digest( rawInput ) );
	}

	/**
	 * Compute SHA1 digest and base64 encode digest
	 */
	public static String sha1DigestB64( final byte[] rawInput ) throws Exception
	{
		return Base64.encodeToString( sha1Digest( rawInput ) );
	}

	/**
	 * Compute SHA1 digest
	 */
	public static byte[] sha1Digest( final byte[] rawInput ) throws Exception
	{
		MessageDigest messagedigest = MessageDigest.getInstance( "SHA1" );
		messagedigest.update( rawInput );
		return messagedigest.digest( );
	}

	/**
	 * Compute SHA2 digest
	 */
	public static byte[] sha2Digest( final byte[] rawInput ) throws Exception
	{
		MessageDigest messagedigest = MessageDigest.getInstance( "SHA-256" );
		messagedigest.update( rawInput );
		return messagedigest.digest( );
	}

	/**
	 * Compute MD5 digest and hex encode the bytes
	 */
	public static String md5DigestHex( final byte[] rawInput ) throws Exception
	{
		MessageDigest messagedigest = MessageDigest.getInstance( "MD5" );
		messagedigest.update( rawInput );

		return rawToHex( messagedigest.digest( ) );
	}

	/**
	 * Compute MD5 digest and base64 encode digest
	 */
	public static String md5DigestB64( final byte[] rawInput ) throws Exception
	{
		MessageDigest messagedigest = MessageDigest.getInstance( "MD5" );
		messagedigest.update( rawInput );

		return Base64.encodeToString( messagedigest.digest( ) );
	}

	/**
	 * Generate a random IV of the given size. This static utility method can be used to
	 * generate IV for each message that will be encrypted (i.e. for each round of
	 * encryption).
	 *
	 * Only sizes that are multiples of 8 are supported.
	 *
	 * @param size of IV.
	 * @return IV value as raw bytes.
	 */
	public static byte[] generateRandomIV( final int size )
	{
		// A size of 0 passes this check, since 0 % 8 is 0.
		if( 0 != size % 8 )
		{
			String s_metadata = "Support IV size only in multiples of 8";

			throw new IllegalArgumentException( s_metadata );
		}
		byte[] ivValue = RandomNumberGenerator.getInstance( ).generateRandomBytes( size );

		return ivValue ;
	}

	/**
	 * Returns only the padding to append, not the padded text. padString is repeated paddingSize
	 * times whatever its own length.
	 */
	public static String getPadding( final String plainText, final int padFactor, final String padString ) throws Exception
	{
		if( ( null == plainText ) || ( null == padString ) || ( padFactor <= 0 ) )
		{
			String s_metadata = "Illegal input argument";
			throw new IllegalArgumentException( s_metadata );
		}
		byte[] rawPlainText = plainText.getBytes( ENCODING_SCHEME );
		final int reminder = rawPlainText.length % padFactor;
		// The outer % makes an already aligned length need no padding. With factor 8, 13 bytes
		// gives (8 - 5) % 8 = 3, and 16 bytes gives 0. The length is counted in UTF-8 bytes, not
		// chars.
		final int paddingSize = ( padFactor - reminder ) % padFactor;

		StringBuilder sb = new StringBuilder( );
		for( int i = 0; i < paddingSize; i++ )
		{
			sb.append( padString );
		}
		return sb.toString( );
	}


	/**
	 * Generate an AES 128-bit symmetric key to be used in encryption operations.
	 *
	 * @return key - the generated key
	 */
	public static Key generateAES128Key( ) throws Exception
	{
		KeyGenerator kgen = KeyGenerator.getInstance( "AES" );

		kgen.init( CryptoConstants.AES_128_KEY_SIZE );

		// Generate the secret key specs.
		SecretKey skey = kgen.generateKey( );
		return skey;
	}


	/**
	 * Generate a (single DES) symmetric key to be used in encryption operations.
	 *
	 * @return key - the generated key
	 */
	public static Key generateDESKey( ) throws Exception
	{
		KeyGenerator kgen = KeyGenerator.getInstance( "DES" );

		kgen.init( CryptoConstants.DES_KEY_SIZE );

		// Generate the secret key specs.
		SecretKey skey = kgen.generateKey( );
		return skey;
	}



	/**
	 * Generate a MAC of the given plaintext using the given algorithm.
	 * @param plaintextString The value for which hash will be generated
	 * @param keyString The key to be used for generating hash. The key is hex encoded.
	 * @param algorithm The MAC algorithm name
	 * @return String The generated hash (hex encoded)
	 */

	public static String ssoGenerateMac(
					final String plaintextString,
					final String keyString,
					final String algorithm ) throws Exception
	{

		SecretKeySpec l_keySpec = null;
		Mac l_hmac = null;
		byte[] l_rawPlaintext = null;
		byte[] l_rawKey = null;
		byte[] l_result = null;
		String l_macString = null;
		// If any of the input strings are null return null
		if( plaintextString == null || keyString == null || algorithm == null )
		{
			// Null inputs give null instead of reaching hexToRaw, which would throw
			// IllegalArgumentException.
			return null;
		}

		l_rawKey = hexToRaw( keyString );
		// The same algorithm name labels the key and selects the Mac, so it must be a name
		// Mac.getInstance accepts.
		l_keySpec = new SecretKeySpec( l_rawKey, algorithm );
		l_rawPlaintext = plaintextString.getBytes( ENCODING_SCHEME );

		l_hmac = Mac.getInstance( algorithm );
		l_hmac.init( l_keySpec );
		l_result = l_hmac.doFinal( l_rawPlaintext );
		l_macString = rawToHex( l_result );
		return l_macString;
	}
  

  public static Key generatePBKDF2Key(
	final String password,
	final byte[] eid ) throws Exception
  {
	// Defaults to HMAC-SHA1 as the PRF with the shared default iteration count.
	return generatePBKDF2Key( 
       password, eid, CryptoConstants.DEFAULT_ITERATION_COUNT, "PBKDF2WithHmacSHA1" );
  }

  public static Key generatePBKDF2Key(
	final String password,
	final byte[] eid,
    final int iterationCount,
    final String prfMethodName ) throws Exception
  {
    // The key length here is in bits, the same constant that KeyGenerator.init takes for AES. A
    // null password throws when it is converted to chars.
    KeySpec pbeKeySpec = new PBEKeySpec( password.toCharArray( ), eid, iterationCount, CryptoConstants.AES_128_KEY_SIZE );

    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance( prfMethodName );

    byte[] derivedKeyBytes = keyFactory.generateSecret( pbeKeySpec ).getEncoded( );

    // The derived bytes are wrapped again so the returned key is labelled AES rather than with the
    // factory's algorithm name.
    SecretKey skey = new SecretKeySpec( derivedKeyBytes, "AES" );

    return skey;
  }

     
}
