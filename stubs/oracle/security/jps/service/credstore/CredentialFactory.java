/*
 * Stand-in for Oracle Platform Security's CredentialFactory.
 */
package oracle.security.jps.service.credstore;

public class CredentialFactory {
    public static GenericCredential newGenericCredential(Object credential) {
        return new GenericCredential(credential);
    }

    /** What a server's installer uses to put the keystore password into the store. */
    public static PasswordCredential newPasswordCredential(String name, char[] password) {
        return new PasswordCredential(name, password);
    }
}
