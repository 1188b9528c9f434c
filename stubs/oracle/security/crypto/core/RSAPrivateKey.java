/*
 * Stand-in for Oracle's crypto toolkit RSAPrivateKey: an RSA private key read
 * from PKCS#8 DER, held as the JDK's own key, so that the JDK's providers sign with it.
 */
package oracle.security.crypto.core;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAPrivateKey implements PrivateKey, java.security.interfaces.RSAPrivateKey {
    private static final long serialVersionUID = 1L;
    private final java.security.interfaces.RSAPrivateKey key;

    public RSAPrivateKey(File derFile) throws IOException, GeneralSecurityException {
        this(Files.readAllBytes(derFile.toPath()));
    }

    public RSAPrivateKey(byte[] pkcs8Der) throws GeneralSecurityException {
        key = (java.security.interfaces.RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(pkcs8Der));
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

    public BigInteger getModulus() {
        return key.getModulus();
    }

    public BigInteger getPrivateExponent() {
        return key.getPrivateExponent();
    }
}
