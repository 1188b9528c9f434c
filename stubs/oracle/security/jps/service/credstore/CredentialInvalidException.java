/*
 * Stand-in for Oracle Platform Security's CredentialInvalidException: the credential cannot be stored.
 */
package oracle.security.jps.service.credstore;

public class CredentialInvalidException extends CredStoreException {
    private static final long serialVersionUID = 1L;

    public CredentialInvalidException(String message) {
        super(message);
    }
}
