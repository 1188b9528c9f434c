/*
 * Stand-in for Oracle's crypto toolkit CertificateRequest: a PKCS#10 request
 * signed with the pair's private key, made with BouncyCastle.
 */
package oracle.security.crypto.cert;

import java.security.GeneralSecurityException;

import oracle.security.crypto.core.KeyPair;

import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class CertificateRequest {
    private final PKCS10CertificationRequest request;

    public CertificateRequest(X500Name subject, KeyPair keyPair) throws GeneralSecurityException {
        try {
            request = new JcaPKCS10CertificationRequestBuilder(subject.toASN1(), keyPair.getPublic())
                    .build(new JcaContentSignerBuilder(X509.SIGNATURE_ALGORITHM).build(keyPair.getPrivate()));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }

    PKCS10CertificationRequest toPKCS10() {
        return request;
    }
}
