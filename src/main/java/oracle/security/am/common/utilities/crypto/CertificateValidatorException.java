package oracle.security.am.common.utilities.crypto;

/**
 * Thrown when a server certificate does not meet the validation rules.
 */
public class CertificateValidatorException extends Exception {
    private static final long serialVersionUID = -2395067162874406131L;

    public CertificateValidatorException(String message) {
        super(message);
    }
}
