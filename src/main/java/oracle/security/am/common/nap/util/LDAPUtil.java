/*
 * Fetches the coexisting 10g server's shared secret over LDAP with JNDI. getSharedSecret binds
 * with the caller's properties, runs one subtree search below the policy base for entries that
 * carry the secret attribute, and turns the first match's value into bytes. The result enumeration
 * and the directory context are closed in nested finally blocks, so the connection is released on
 * success and on every exception.
 */
package oracle.security.am.common.nap.util;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Reads the 10g server's data from its directory.
 */
public class LDAPUtil {

    private static final String SHARED_SECRET_ATTR = "obsharedsecret";

    /**
     * Binds to the 10g directory and reads the shared secret below its policy base.
     *
     * @param props LDAP_URL, AUTHN_SECURITY, PRINCIPAL, CREDENTIAL and POLICY_BASE
     * @return the shared secret's bytes
     */
    public static byte[] getSharedSecret(Properties props) throws NamingException, IOException {
        Hashtable<String, String> env = new Hashtable<String, String>();
        // The values are taken straight from props, and a Hashtable refuses null values, so any
        // missing key throws NullPointerException before any connection is made.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, props.getProperty("LDAP_URL"));
        env.put(Context.SECURITY_AUTHENTICATION, props.getProperty("AUTHN_SECURITY"));
        env.put(Context.SECURITY_PRINCIPAL, props.getProperty("PRINCIPAL"));
        env.put(Context.SECURITY_CREDENTIALS, props.getProperty("CREDENTIAL"));
        // With simple authentication the bind happens as the context is created, so bad
        // credentials surface as a NamingException from this line.
        DirContext ctx = new InitialDirContext(env);
        try {
            SearchControls controls = new SearchControls();
            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            // Only the secret attribute is returned, and the filter (obsharedsecret=*) matches any
            // entry that has that attribute with any value.
            controls.setReturningAttributes(new String[] { SHARED_SECRET_ATTR });
            NamingEnumeration<SearchResult> results =
                ctx.search(props.getProperty("POLICY_BASE"), "(" + SHARED_SECRET_ATTR + "=*)", controls);
            try {
                // No match throws NameNotFoundException naming the base; when several entries
                // match, only the first one the server returns is used.
                if (!results.hasMore()) {
                    throw new NameNotFoundException("No " + SHARED_SECRET_ATTR + " below " + props.getProperty("POLICY_BASE"));
                }
                Attribute secret = results.next().getAttributes().get(SHARED_SECRET_ATTR);
                Object value = secret.get();
                // A binary value is returned as it is; a string value such as "10g shared secret"
                // is turned into bytes with CoexistenceUtil's encoding, UTF-8.
                return value instanceof byte[] ? (byte[]) value : value.toString().getBytes(CoexistenceUtil.getEncoding());
            } finally {
                // the search holds the connection open until it is closed
                results.close();
            }
        } finally {
            ctx.close();
        }
    }
}
