/*
 * Stand-in for Oracle's crypto toolkit KeyPair.
 */
package oracle.security.crypto.core;

public class KeyPair {
    private final RSAPublicKey publicKey;
    private final RSAPrivateKey privateKey;

    public KeyPair(RSAPublicKey publicKey, RSAPrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public RSAPublicKey getPublic() {
        return publicKey;
    }

    public RSAPrivateKey getPrivate() {
        return privateKey;
    }
}
