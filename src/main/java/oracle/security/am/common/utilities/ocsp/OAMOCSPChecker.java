/*
 * Checks the revocation status of one certificate over OCSP. check picks the urlToCA entry whose
 * CA certificate issued the certificate and builds a SHA-1 CertificateID request. It POSTs the
 * request over HTTP, through the proxy when one is set, and requires a successful response signed
 * by that CA or by an OCSP-signing certificate the CA issued. It then requires the matching single
 * response to be current and GOOD. Errors while fetching and verifying are logged at SEVERE and
 * reach the caller as CertPathValidatorException carrying certPath; a revoked or unknown status is
 * thrown without logging.
 */
package oracle.security.am.common.utilities.ocsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.log.OAMLogger;

import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPReqBuilder;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cert.ocsp.SingleResp;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Checks the revocation status of a certificate with the OCSP responder of the
 * CA that issued it.
 */
public class OAMOCSPChecker {
	private static final Logger LOGGER = OAMLogger.getLogger(Component.COMUTIL);
	private static final String CLASS = OAMOCSPChecker.class.getName();
	// how far the responder's clock may be from ours
	private static final long MAX_CLOCK_SKEW = 15 * 60 * 1000;

	private final CertPath certPath;
	// OCSP responder URL to the CA certificate whose certificates it answers for
	private final Map<String, Object> urlToCA;
	/**
	 * Null means a direct connection, as chosen in post.
	 */
	private final HttpProxyConfig proxyConfig;

	/**
	 * @param pkixParams the validation's parameters; the OCSP request needs none of them
	 */
	public OAMOCSPChecker(CertPath certPath, PKIXParameters pkixParams,
			Map<String, Object> urlToCA, HttpProxyConfig proxyConfig) {
		this.certPath = certPath;
		// The map is kept, not copied, so later changes made by the caller are seen by
		// findResponder; every value must be an X509Certificate, or the cast there fails and check
		// reports it as a CertPathValidatorException.
		this.urlToCA = urlToCA;
		this.proxyConfig = proxyConfig;
	}

	public void check(Certificate cert, Collection<String> unresolvedCritExts)
			throws CertPathValidatorException {
		final String METHOD = "check";
		LOGGER.entering(CLASS, METHOD);
		// The cast sits outside the try, so a certificate that is not X.509 throws
		// ClassCastException rather than CertPathValidatorException.
		X509Certificate x509 = (X509Certificate) cert;
		CertificateStatus status;
		try {
			Map.Entry<String, Object> responder = findResponder(x509);
			if (responder == null) {
				throw new CertPathValidatorException("No OCSP responder for the issuer "
						+ x509.getIssuerX500Principal(), null, certPath, -1);
			}
			X509Certificate caCert = (X509Certificate) responder.getValue();
			X509CertificateHolder caHolder = new JcaX509CertificateHolder(caCert);
			// The ID combines SHA-1 hashes of the CA's name and key with the serial number;
			// statusOf matches single responses against this object by equality.
			CertificateID certId = new CertificateID(new JcaDigestCalculatorProviderBuilder().build()
					.get(CertificateID.HASH_SHA1), caHolder, x509.getSerialNumber());
			byte[] request = new OCSPReqBuilder().addRequest(certId).build().getEncoded();
			// post returns the raw body; an HTTP error status of 400 or above makes getInputStream
			// throw IOException, which the generic catch wraps.
			OCSPResp response = new OCSPResp(post(responder.getKey(), request));
			if (response.getStatus() != OCSPResp.SUCCESSFUL) {
				throw new CertPathValidatorException("OCSP response status " + response.getStatus(),
						null, certPath, -1);
			}
			// Only the basic response type is handled, so any other response type fails this cast
			// and ends in the generic catch.
			BasicOCSPResp basic = (BasicOCSPResp) response.getResponseObject();
			if (!isSignedByCA(basic, caHolder)) {
				throw new CertPathValidatorException("OCSP response is not signed by the CA or its responder",
						null, certPath, -1);
			}
			status = statusOf(basic, certId);
		} catch (CertPathValidatorException e) {
			LOGGER.log(Level.SEVERE, "Certificate Validation Failed.", e);
			throw e;
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Certificate Validation Failed.", e);
			throw new CertPathValidatorException("OCSP check failed: " + e, e, certPath, -1);
		}
		// This is reached only when the try completed, so status has been set.
		if (status instanceof RevokedStatus) {
			RevokedStatus revoked = (RevokedStatus) status;
			// The numeric reason code selects the OAMCRLReason constant at that ordinal; when the
			// response gives no reason, the message says UNSPECIFIED.
			OAMCRLReason reason = revoked.hasRevocationReason()
					? OAMCRLReason.values()[revoked.getRevocationReason()] : OAMCRLReason.UNSPECIFIED;
			throw new CertPathValidatorException("Certificate has been revoked, reason: " + reason,
					null, certPath, -1);
		}
		// Any status that is neither revoked nor GOOD, such as unknown, is refused.
		if (status != CertificateStatus.GOOD) {
			throw new CertPathValidatorException("Certificate status is unknown", null, certPath, -1);
		}
		LOGGER.exiting(CLASS, METHOD);
	}

	// The responder whose CA issued the certificate
	private Map.Entry<String, Object> findResponder(X509Certificate cert) {
		// Entries are tried in the map's iteration order, and the first CA whose subject equals
		// the certificate's issuer and whose key verifies its signature is chosen.
		for (Map.Entry<String, Object> entry : urlToCA.entrySet()) {
			X509Certificate caCert = (X509Certificate) entry.getValue();
			if (caCert.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
				try {
					// A name match alone is not enough, since two CAs can share a subject name; a
					// failed verify is logged at FINE and the search goes on.
					cert.verify(caCert.getPublicKey());
					return entry;
				} catch (Exception e) {
					LOGGER.log(Level.FINE, "Not issued by " + caCert.getSubjectX500Principal(), e);
				}
			}
		}
		return null;
	}

	private byte[] post(String url, byte[] request) throws IOException {
		// When a proxy is configured, the request and the response both pass through it as an HTTP
		// proxy.
		Proxy proxy = proxyConfig == null ? Proxy.NO_PROXY
				: new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyConfig.getHost(), proxyConfig.getPort()));
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
		// setDoOutput must come before getOutputStream, and the body is written and closed before
		// the response is read.
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/ocsp-request");
		connection.setRequestProperty("Accept", "application/ocsp-response");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(request);
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			// The whole response body is buffered in memory before it is parsed.
			in.transferTo(response);
			return response.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	// Signed by the CA itself or by a responder certificate that the CA issued for OCSP signing
	private static boolean isSignedByCA(BasicOCSPResp basic, X509CertificateHolder caHolder) throws Exception {
		JcaContentVerifierProviderBuilder verifiers = new JcaContentVerifierProviderBuilder();
		// The CA key is tried first, which covers a CA that signs its own responses.
		if (basic.isSignatureValid(verifiers.build(caHolder))) {
			return true;
		}
		for (X509CertificateHolder responderCert : basic.getCerts()) {
			ExtendedKeyUsage usage = ExtendedKeyUsage.fromExtensions(responderCert.getExtensions());
			// A delegated responder certificate counts only if the CA issued it by name, it has
			// the OCSP-signing extended key usage, the CA key verifies it, and its key verifies
			// the response. A certificate without extended key usage gives null usage and is
			// skipped.
			if (responderCert.getIssuer().equals(caHolder.getSubject())
					&& usage != null && usage.hasKeyPurposeId(KeyPurposeId.id_kp_OCSPSigning)
					&& responderCert.isSignatureValid(verifiers.build(caHolder))
					&& basic.isSignatureValid(verifiers.build(responderCert))) {
				return true;
			}
		}
		return false;
	}

	private static CertificateStatus statusOf(BasicOCSPResp basic, CertificateID certId)
			throws CertPathValidatorException {
		long now = System.currentTimeMillis();
		// Only the single response whose CertificateID equals the requested one is used; any
		// others in the same response are ignored.
		for (SingleResp single : basic.getResponses()) {
			if (single.getCertID().equals(certId)) {
				// current: not from the future, and not past its next update (without one, just made)
				Date lastCurrent = single.getNextUpdate() != null ? single.getNextUpdate() : single.getThisUpdate();
				// With the 15 minute skew (900000 ms), at 12:00 a thisUpdate of 12:10 passes and
				// one of 12:20 fails. A nextUpdate of 11:50 still passes, while 11:40 fails.
				// Without a nextUpdate, thisUpdate itself must be at most 15 minutes old.
				if (single.getThisUpdate().getTime() > now + MAX_CLOCK_SKEW
						|| lastCurrent.getTime() < now - MAX_CLOCK_SKEW) {
					throw new CertPathValidatorException("OCSP response is out of date");
				}
				return single.getCertStatus();
			}
		}
		// This is reached when no single response matches, including when the response holds none.
		throw new CertPathValidatorException("OCSP response has no status for the certificate");
	}
}
