/*
 * Stand-in for Oracle's crypto toolkit RSAPublicKey: an RSA public key read
 * from X.509 SubjectPublicKeyInfo DER, held as the JDK's own key.
 */
package oracle.security.crypto.core;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RSAPublicKey implements PublicKey {
    private static final long serialVersionUID = 1L;
    private final PublicKey key;

    public RSAPublicKey(byte[] x509Der) throws GeneralSecurityException {
        key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(x509Der));
    }

    public String getAlgorithm() {
        return key.getAlgorithm();
    }

    public String getFormat() {
        return key.getFormat();
    }

    public byte[] getEncoded() {
        return key.getEncoded();
    }
}
