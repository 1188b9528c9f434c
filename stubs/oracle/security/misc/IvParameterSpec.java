/*
 * Stand-in for Oracle's IvParameterSpec: the initialization vector of a cipher.
 */
package oracle.security.misc;

public class IvParameterSpec {
    private final byte[] iv;

    public IvParameterSpec(byte[] iv) {
        this.iv = iv.clone();
    }

    public byte[] getIV() {
        return iv.clone();
    }
}
