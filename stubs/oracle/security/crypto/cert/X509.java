/*
 * Stand-in for Oracle's crypto toolkit X509 certificate: reads a DER
 * certificate, or issues one for a certificate request, made with BouncyCastle.
 */
package oracle.security.crypto.cert;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import oracle.security.crypto.core.PrivateKey;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class X509 {
    static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private final X509CertificateHolder certificate;
    private PrivateKey issuerPrivateKey;

    public X509(File derFile) throws IOException {
        certificate = new X509CertificateHolder(Files.readAllBytes(derFile.toPath()));
    }

    /**
     * Issues the request's subject and public key a certificate signed by the issuer's key,
     * or when that is null by the key set with the issuer's setIssuerPrivateKey.
     */
    public X509(CertificateRequest request, X509 issuer, PrivateKey issuerKey, BigInteger serialNumber,
                int validityDays) throws GeneralSecurityException {
        PKCS10CertificationRequest pkcs10 = request.toPKCS10();
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(issuer.certificate.getSubject(),
                serialNumber, new Date(now), new Date(now + TimeUnit.DAYS.toMillis(validityDays)),
                pkcs10.getSubject(), pkcs10.getSubjectPublicKeyInfo());
        try {
            certificate = builder.build(new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(issuerKey != null ? issuerKey : issuer.issuerPrivateKey));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public void setIssuerPrivateKey(PrivateKey issuerPrivateKey) {
        this.issuerPrivateKey = issuerPrivateKey;
    }

    public byte[] getEncoded() throws IOException {
        return certificate.getEncoded();
    }
}
