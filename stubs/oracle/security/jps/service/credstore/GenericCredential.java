/*
 * Stand-in for Oracle Platform Security's GenericCredential: any value.
 */
package oracle.security.jps.service.credstore;

public class GenericCredential extends Credential {
    private final Object credential;

    GenericCredential(Object credential) {
        this.credential = credential;
    }

    public Object getCredential() {
        return credential;
    }
}
