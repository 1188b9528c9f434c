/*
 * Stand-in for Oracle Platform Security's CredentialAlreadyExistsException: the credential is already in the store.
 */
package oracle.security.jps.service.credstore;

public class CredentialAlreadyExistsException extends CredStoreException {
    private static final long serialVersionUID = 1L;

    public CredentialAlreadyExistsException(String message) {
        super(message);
    }
}
