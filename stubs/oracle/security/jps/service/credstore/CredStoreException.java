/*
 * Stand-in for Oracle Platform Security's CredStoreException: a credential store operation failed.
 */
package oracle.security.jps.service.credstore;

public class CredStoreException extends Exception {
    private static final long serialVersionUID = 1L;

    public CredStoreException(String message) {
        super(message);
    }
}
