/*
 * Exercises AES encryption round trips and the shared cipher pool behind them. Each of the first
 * two tests encrypts and decrypts through the singleton encrypter, then checks that the pool's
 * in-use count is back to zero, so a leased cipher that is not returned fails the test. The last
 * test sets the pool's minimum and maximum sizes through system properties, applies them with
 * reConfigure, and then leases three ciphers and returns them.
 */
package oracle.security.am.common.utilities.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;

import org.junit.Test;

public class AESEncrypterTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() throws Exception {
        Key key = CryptoUtil.generateAES128Key();
        byte[] iv = CryptoUtil.generateRandomIV(16);
        byte[] plain = "access token 42".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = AESEncrypter.getInstance().encrypt(plain, key, iv);
        assertFalse(Arrays.equals(plain, encrypted));
        // Decrypt takes the same key and IV as encrypt; the 16-byte IV matches the AES block size.
        assertArrayEquals(plain, AESEncrypter.getInstance().decrypt(encrypted, key, iv));
        // the pooled ciphers are all returned
        assertEquals(0, CipherPool.getInstance().getInUsePoolSize());
    }

    @Test
    public void anotherKeyDoesNotDecrypt() throws Exception {
        byte[] iv = CryptoUtil.generateRandomIV(16);
        byte[] plain = new byte[32];
        byte[] encrypted = AESEncrypter.getInstance().encrypt(plain, CryptoUtil.generateAES128Key(), iv);
        try {
            // mostly the padding is broken; where it happens to look right the text is still wrong
            assertFalse(Arrays.equals(plain, AESEncrypter.getInstance().decrypt(encrypted, CryptoUtil.generateAES128Key(), iv)));
        } catch (BadPaddingException expected) {
        }
        // This holds on the BadPaddingException path too, so a cipher leased for a failing decrypt
        // still goes back to the pool.
        assertEquals(0, CipherPool.getInstance().getInUsePoolSize());
    }

    @Test
    public void poolLeasesAndTakesBackAndIsReconfiguredFromTheProperties() throws Exception {
        System.setProperty(CipherPool.MIN_CIPHER_POOL_SIZE, "2");
        System.setProperty(CipherPool.MAX_CIPHER_POOL_SIZE, "3");
        // Re-reads the two properties, after which the pool holds MIN ready ciphers: toString
        // shows 2 available and 0 in use.
        CipherPool.reConfigure();
        CipherPool pool = CipherPool.getInstance();
        assertTrue(pool.toString(), pool.toString().contains("Available : 2 inUse : 0 MAX : 3 MIN : 2"));
        // Three leases go past the two ready ciphers but stay within MAX 3, so a third cipher has
        // to be created.
        Cipher[] leased = { pool.lease(), pool.lease(), pool.lease() };
        assertEquals(3, pool.getInUsePoolSize());
        for (Cipher cipher : leased) {
            pool.retunToPool(cipher);
        }
        assertEquals(0, pool.getInUsePoolSize());
        // All three ciphers come back to the available set, so it grows from 2 to 3.
        assertTrue(pool.toString().contains("Available : 3"));
    }
}
