/*
 * Round-trips two texts through DES with one key and an 8-byte IV, one exactly a block long and
 * one not. Each ciphertext must fill whole 8-byte blocks and decrypt back to the input.
 */
package oracle.security.am.common.utilities.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import org.junit.Test;

public class DESEncrypterTest {

    @Test
    public void encryptThenDecryptGivesTheTextBackInWholeBlocks() throws Exception {
        Key key = CryptoUtil.generateDESKey();
        byte[] iv = CryptoUtil.generateRandomIV(8);
        for (String text : new String[] { "8 bytes!", "not a whole block" }) {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = DESEncrypter.getInstance().encrypt(plain, key, iv);
            assertEquals(0, encrypted.length % 8);
            assertArrayEquals(plain, DESEncrypter.getInstance().decrypt(encrypted, key, iv));
        }
    }
}
