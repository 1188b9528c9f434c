/*
 * Stand-in for Oracle's Cipher with "ZeroesPadding": the JDK's cipher with no
 * padding, the plaintext padded with zero bytes up to a whole block on
 * encryption and those trailing zero bytes dropped again on decryption.
 */
package oracle.security.misc;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Arrays;

public class Cipher {
    private final javax.crypto.Cipher cipher;
    private int mode;

    private Cipher(javax.crypto.Cipher cipher) {
        this.cipher = cipher;
    }

    public static Cipher getInstance(String transformation) throws GeneralSecurityException {
        return new Cipher(javax.crypto.Cipher.getInstance(transformation.replace("ZeroesPadding", "NoPadding")));
    }

    /** mode 1 encrypts, mode 2 decrypts. */
    public void init(int mode, Key key, IvParameterSpec iv) throws GeneralSecurityException {
        this.mode = mode;
        cipher.init(mode, key, new javax.crypto.spec.IvParameterSpec(iv.getIV()));
    }

    public byte[] doFinal(byte[] input) throws GeneralSecurityException {
        int blockSize = cipher.getBlockSize();
        if (mode == javax.crypto.Cipher.ENCRYPT_MODE) {
            return cipher.doFinal(Arrays.copyOf(input, (input.length + blockSize - 1) / blockSize * blockSize));
        }
        byte[] output = cipher.doFinal(input);
        int length = output.length;
        while (length > 0 && output[length - 1] == 0) {
            length--;
        }
        return Arrays.copyOf(output, length);
    }
}
