/*
 * Stand-in for Oracle Platform Security's PasswordCredential: a name and a password.
 */
package oracle.security.jps.service.credstore;

public class PasswordCredential extends Credential {
    private final String name;
    private final char[] password;

    PasswordCredential(String name, char[] password) {
        this.name = name;
        this.password = password.clone();
    }

    public String getName() {
        return name;
    }

    public char[] getPassword() {
        return password.clone();
    }
}
