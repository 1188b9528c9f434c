/*
 * Mutable holder for agent coexistence settings: a mode flag, LDAP connection details and a cookie
 * domain, each read and written through plain unsynchronized accessors. toString renders a summary
 * for logging that prints null fields as empty text and hides the credentials value.
 */
package oracle.security.am.common.utilities.config;

public class OAMAgentCoexConfig {

    /**
     * Defaults to false until setCoexistMode is called.
     */
    private boolean coexistMode;
    private String ldapUrl;
    private String credentials;
    private String principal;
    private String policyBase;
    /**
     * Starts as "simple"; setAuthnSecurity can replace it, including with null.
     */
    private String authnSecurity = "simple";
    private String coexCookieDomain;

    public String getLdapUrl() {
        return ldapUrl;
    }

    public void setLdapUrl(String ldapUrl) {
        this.ldapUrl = ldapUrl;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPolicyBase() {
        return policyBase;
    }

    public void setPolicyBase(String policyBase) {
        this.policyBase = policyBase;
    }

    public String getAuthnSecurity() {
        return authnSecurity;
    }

    public void setAuthnSecurity(String authnSecurity) {
        this.authnSecurity = authnSecurity;
    }

    public boolean isCoexistMode() {
        return coexistMode;
    }

    public void setCoexistMode(boolean coexistMode) {
        this.coexistMode = coexistMode;
    }


    @Override
    public String toString() {
        // The summary leaves out authnSecurity and coexCookieDomain. Any non-null credentials,
        // even an empty string, print as eight asterisks, and null credentials print as nothing.
        StringBuilder stringBuf = new StringBuilder();
        stringBuf.append("[Coexistence Mode : ").append(this.isCoexistMode()).append("\n");
        stringBuf.append("Ldap URL  : ").append((this.getLdapUrl() != null) ? this.getLdapUrl() : "").append("\n");
        stringBuf.append("Ldap principal  : ").append((this.getPrincipal() != null) ? this.getPrincipal() : "").append("\n");
        stringBuf.append("Ldap policy base  : ").append((this.getPolicyBase() != null) ? this.getPolicyBase() : "").append("\n");
        // credentials are masked so they never end up in logs
        stringBuf.append("Ldap Creds  : ").append((this.getCredentials() != null) ? "********" : "").append("]");
        
        String configString = stringBuf.toString();
        return configString;
        
    }

    public void setCoexCookieDomain(String coexCookieDomain) {
        this.coexCookieDomain = coexCookieDomain;
    }

    public String getCoexCookieDomain() {
        return coexCookieDomain;
    }
}
