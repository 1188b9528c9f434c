/*
 * Stand-in for Oracle Platform Security's Credential.
 */
package oracle.security.jps.service.credstore;

public abstract class Credential {
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
