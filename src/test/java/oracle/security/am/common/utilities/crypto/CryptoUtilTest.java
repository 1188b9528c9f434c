/*
 * Checks CryptoUtil's stateless helpers against fixed inputs: hex conversion, byte-wise XOR,
 * digests in hex and Base64, IV and key generation, string padding, an HMAC over a hex-encoded key
 * and PBKDF2 key derivation. Expected values are fixed strings, so any change of algorithm,
 * encoding or letter case shows up as a mismatch.
 */
package oracle.security.am.common.utilities.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CryptoUtilTest {
    /**
     * The three-byte UTF-8 input shared by the digest tests.
     */
    private static final byte[] ABC = "abc".getBytes(StandardCharsets.UTF_8);

    @Test
    public void hexAndRawConvertBothWays() {
        // rawToHex writes two upper-case digits per byte and reads bytes as unsigned: -1 becomes
        // FF and -128 becomes 80.
        assertEquals("00FF7F80", CryptoUtil.rawToHex(new byte[] { 0, -1, 127, -128 }));
        // hexToRaw accepts lower and upper case alike.
        assertArrayEquals(new byte[] { 0, -1, 127, -128 }, CryptoUtil.hexToRaw("00ff7F80"));
        // an odd number of digits is read with a leading zero
        assertArrayEquals(new byte[] { 0x0a, (byte) 0xbc }, CryptoUtil.hexToRaw("abc"));
        // A null input is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CryptoUtil.hexToRaw(null));
    }

    @Test
    public void bitXorKeepsTheTailOfTheLongerInput() {
        // The shorter input is XORed against the start of the longer: 1^1 = 0 and 1^2 = 3, then
        // the longer input's leftover byte 3 is copied as it is.
        assertArrayEquals(new byte[] { 0, 3, 3 }, CryptoUtil.bitXor(new byte[] { 1, 1 }, new byte[] { 1, 2, 3 }));
        // Swapping the arguments gives the same result.
        assertArrayEquals(new byte[] { 0, 3, 3 }, CryptoUtil.bitXor(new byte[] { 1, 2, 3 }, new byte[] { 1, 1 }));
    }

    @Test
    public void digestsMatchTheStandardValues() throws Exception {
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", CryptoUtil.sha1DigestHex(ABC));
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", CryptoUtil.sha1DigestB64(ABC));
        // sha2Digest returns raw bytes, hence rawToHex; 64 hex digits mean a 32-byte result.
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD",
                     CryptoUtil.rawToHex(CryptoUtil.sha2Digest(ABC)));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", CryptoUtil.md5DigestHex(ABC));
        assertEquals("kAFQmDzST7DWlj99KOF/cg==", CryptoUtil.md5DigestB64(ABC));
    }

    @Test
    public void randomIVOnlyInMultiplesOfEight() {
        assertEquals(16, CryptoUtil.generateRandomIV(16).length);
        // 12 is not a multiple of 8 and is refused.
        assertThrows(IllegalArgumentException.class, () -> CryptoUtil.generateRandomIV(12));
    }

    @Test
    public void paddingFillsUpToTheFactor() throws Exception {
        // "abc" is 3 characters, so 5 pad characters bring it to 8.
        assertEquals("@@@@@", CryptoUtil.getPadding("abc", 8, "@"));
        // A length that is already a multiple of the factor gets no padding, not a whole extra
        // block.
        assertEquals("", CryptoUtil.getPadding("abcdefgh", 8, "@"));
        // A factor of 0 is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CryptoUtil.getPadding("abc", 0, "@"));
    }

    @Test
    public void keysHaveTheirAlgorithmAndSize() throws Exception {
        // 16 encoded bytes are 128 bits.
        assertEquals(16, CryptoUtil.generateAES128Key().getEncoded().length);
        assertEquals("DES", CryptoUtil.generateDESKey().getAlgorithm());
    }

    @Test
    public void ssoMacIsTheHmacOfTheHexKey() throws Exception {
        // RFC 2202, HMAC-SHA1 test case 2
        assertEquals("EFFCDF6AE5EB2FA2D27416D5F184DF9C259A7C79",
                     CryptoUtil.ssoGenerateMac("what do ya want for nothing?", "4a656665", "HmacSHA1"));
        // A null message gives null rather than an exception.
        assertEquals(null, CryptoUtil.ssoGenerateMac(null, "4a656665", "HmacSHA1"));
    }

    @Test
    public void pbkdf2KeyMatchesTheStandardDerivation() throws Exception {
        byte[] salt = "salt".getBytes(StandardCharsets.UTF_8);
        // RFC 6070, two iterations: the first 16 bytes
        assertEquals("EA6C014DC72D6F8CCD1ED92ACE1D41F0", CryptoUtil.rawToHex(
                CryptoUtil.generatePBKDF2Key("password", salt, 2, "PBKDF2WithHmacSHA1").getEncoded()));
        // by default 1000 iterations of HMAC-SHA1
        assertEquals("6E88BE8BAD7EAE9D9E10AA061224034F",
                     CryptoUtil.rawToHex(CryptoUtil.generatePBKDF2Key("password", salt).getEncoded()));
    }
}
