/*
 * Runs OAMPKIXCertPathChecker inside a PKIX validation of a one-certificate path, and answers its
 * OCSP queries from an in-process HTTP responder built with BouncyCastle. Each test sets the
 * fields that shape the answer (status, update times, signing key, embedded certificates) before
 * validating. The handler reads those fields on every request, so a test can change them between
 * calls. The built-in revocation check is switched off, so pass or fail comes from the checker and
 * the answer it receives. Failures are told apart by text in the exception message.
 */
package oracle.security.am.common.utilities.ocsp;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

import oracle.security.am.common.utilities.TestSupport;

import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPReq;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.Req;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cert.ocsp.UnknownStatus;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class OAMPKIXCertPathCheckerTest {
    private KeyPair caKeys;
    private X509Certificate caCert;
    private X509Certificate leafCert;
    private HttpServer responder;
    private String responderUrl;

    // what the responder answers, and with which key and certificates it signs
    private CertificateStatus status;
    /**
     * Null means the responder stamps the time of each request.
     */
    private Date thisUpdate;
    /**
     * Null leaves the next update out of the answer.
     */
    private Date nextUpdate;
    private PrivateKey signingKey;
    /**
     * Certificates embedded in the signed answer; null embeds none.
     */
    private X509CertificateHolder[] signingChain;

    @Before
    public void startResponder() throws Exception {
        caKeys = TestSupport.keyPair(2048);
        caCert = TestSupport.selfSigned("CN=Test CA", caKeys, 365);
        // The client certificate, issued by the test CA, whose revocation status is queried.
        leafCert = TestSupport.certificate("CN=client", TestSupport.keyPair(2048).getPublic(), "CN=Test CA",
                                           caKeys.getPrivate(), 7, 30, "SHA256withRSA");
        // Reset before each test because the tests change these fields.
        signingKey = caKeys.getPrivate();
        signingChain = null;
        thisUpdate = null;
        nextUpdate = null;
        // Port zero lets the system pick a free port on the loopback interface.
        responder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        responder.createContext("/ocsp", exchange -> {
            try {
                OCSPReq request = new OCSPReq(exchange.getRequestBody().readAllBytes());
                // The responder identifies itself by the CA's subject name.
                BasicOCSPRespBuilder builder = new BasicOCSPRespBuilder(
                        new RespID(new JcaX509CertificateHolder(caCert).getSubject()));
                for (Req req : request.getRequestList()) {
                    // Every certificate ID in the request gets the current status, and thisUpdate
                    // falls back to the time of the request.
                    builder.addResponse(req.getCertID(), status, thisUpdate == null ? new Date() : thisUpdate,
                                        nextUpdate, null);
                }
                // The answer is signed with SHA256withRSA by whatever key and chain the test has
                // set.
                byte[] response = new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL,
                        builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(signingKey), signingChain,
                                      new Date())).getEncoded();
                exchange.getResponseHeaders().add("Content-Type", "application/ocsp-response");
                exchange.sendResponseHeaders(200, response.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(response);
                }
            } catch (Exception e) {
                // Any failure to parse or build gives status 500 with no body, so the checker gets
                // no OCSP answer.
                exchange.sendResponseHeaders(500, -1);
            }
        });
        responder.start();
        // The real port is known only once the server is bound.
        responderUrl = "http://127.0.0.1:" + responder.getAddress().getPort() + "/ocsp";
    }

    @After
    public void stopResponder() {
        responder.stop(0);
    }

    private void validate(String url, HttpProxyConfig proxy) throws Exception {
        PKIXParameters params = new PKIXParameters(Collections.singleton(new TrustAnchor(caCert, null)));
        // Only the added checker queries OCSP, so its behaviour alone decides the outcome.
        params.setRevocationEnabled(false);
        Map<String, Object> urlToCA = new HashMap<String, Object>();
        // The responder URL maps to the CA whose certificates it answers for.
        urlToCA.put(url, caCert);
        // A null proxy means a direct connection.
        params.addCertPathChecker(new OAMPKIXCertPathChecker(params, urlToCA, proxy));
        CertPath path = CertificateFactory.getInstance("X.509").generateCertPath(Collections.singletonList(leafCert));
        CertPathValidator.getInstance("PKIX").validate(path, params);
    }

    private String failure(String url) {
        // Returns the exception message so that the tests can look for the reason in it.
        return assertThrows(CertPathValidatorException.class, () -> validate(url, null)).getMessage();
    }

    @Test
    public void goodCertificatePasses() throws Exception {
        status = CertificateStatus.GOOD;
        validate(responderUrl, null);
    }

    // a responder certificate that the CA issued, for OCSP signing or not
    private X509CertificateHolder responderCertificate(KeyPair responderKeys, boolean ocspSigning) throws Exception {
        // Serial 8, valid from a day ago to 30 days ahead, and issued and signed by the CA. The
        // OCSP signing extended key usage is added, as a non-critical extension, only when asked
        // for.
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(caCert, BigInteger.valueOf(8),
                new Date(now - TimeUnit.DAYS.toMillis(1)), new Date(now + TimeUnit.DAYS.toMillis(30)),
                new X500Principal("CN=OCSP responder"), responderKeys.getPublic());
        if (ocspSigning) {
            builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_OCSPSigning));
        }
        return builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate()));
    }

    @Test
    public void responseOfAnOCSPResponderCertifiedByTheCAIsAccepted() throws Exception {
        status = CertificateStatus.GOOD;
        KeyPair responderKeys = TestSupport.keyPair(2048);
        signingKey = responderKeys.getPrivate();
        // any other certificate that the CA issued does not answer for it
        signingChain = new X509CertificateHolder[] { responderCertificate(responderKeys, false) };
        assertTrue(failure(responderUrl).contains("not signed"));
        // With the OCSP signing usage, the delegated responder is accepted.
        signingChain = new X509CertificateHolder[] { responderCertificate(responderKeys, true) };
        validate(responderUrl, null);
    }

    @Test
    public void outOfDateAnswersFail() {
        status = CertificateStatus.GOOD;
        long now = System.currentTimeMillis();
        // Both times lie in the past, so the answer expired a day ago.
        thisUpdate = new Date(now - TimeUnit.DAYS.toMillis(2));
        nextUpdate = new Date(now - TimeUnit.DAYS.toMillis(1));
        assertTrue(failure(responderUrl).contains("out of date"));
        // without a next update, an answer made long ago
        nextUpdate = null;
        assertTrue(failure(responderUrl).contains("out of date"));
        // An answer dated a day ahead is refused as well.
        thisUpdate = new Date(now + TimeUnit.DAYS.toMillis(1));
        assertTrue(failure(responderUrl).contains("out of date"));
    }

    @Test
    public void revokedCertificateFailsNamingTheReason() {
        // The reason keyCompromise is expected in the message under the name KEY_COMPROMISE.
        status = new RevokedStatus(new Date(), CRLReason.keyCompromise);
        String message = failure(responderUrl);
        assertTrue(message, message.contains("KEY_COMPROMISE"));
    }

    @Test
    public void unknownUnverifiableOrUnreachableAnswersFail() throws Exception {
        status = new UnknownStatus();
        assertTrue(failure(responderUrl).contains("unknown"));

        status = CertificateStatus.GOOD;
        KeyPair rogue = TestSupport.keyPair(2048);
        // Signed by a key the CA never certified, with no certificate to vouch for it.
        signingKey = rogue.getPrivate();
        assertTrue(failure(responderUrl).contains("not signed"));
        // a responder certificate that the CA did not issue does not help
        signingChain = new X509CertificateHolder[] {
            new JcaX509CertificateHolder(TestSupport.selfSigned("CN=OCSP responder", rogue, 30)) };
        assertTrue(failure(responderUrl).contains("not signed"));

        // Restores a valid signature so that only reachability is tested below.
        signingKey = caKeys.getPrivate();
        signingChain = null;
        // No context serves /none, so the query gets no OCSP answer and validation fails.
        failure(responderUrl.replace("/ocsp", "/none"));
        responder.stop(0);
        // With the responder stopped the connection fails, and validation must fail too rather
        // than pass.
        failure(responderUrl);
    }

    @Test
    public void responderIsReachedThroughTheProxy() throws Exception {
        status = CertificateStatus.GOOD;
        // a host that only the proxy (here the responder itself, on 127.0.0.1) can reach
        validate("http://ocsp.invalid/ocsp", new HttpProxyConfig("127.0.0.1", responder.getAddress().getPort()));
    }
}
