/*
 * Sets up the coexistence tests. start runs an in-memory LDAP server on a free loopback port with
 * the secret entry below POLICY_BASE. It then lays out a fresh domain with
 * TestSupport.createDomain and turns coexist mode on in the agent coexistence configuration,
 * pointing it at that directory. The bind password is stored encrypted with OAMKeyStore, and
 * callers must shut the directory down themselves.
 */
package oracle.security.am.common.utilities.config;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import oracle.security.am.common.utilities.TestSupport;
import oracle.security.am.common.utilities.crypto.OAMKeyStore;
import oracle.security.am.engines.common.adapters.ConfigServiceHelperImpl;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * The 10g server's directory on 127.0.0.1, holding the shared secret below its policy base, and the
 * server's coexistence configuration pointing at it.
 */
public class CoexistenceDirectory {
    static final String SHARED_SECRET = "10g shared secret";
    static final String BIND_DN = "cn=Directory Manager";
    static final String BIND_PASSWORD = "dm-secret";
    static final String POLICY_BASE = "o=oblix,dc=example,dc=com";

    /** Starts the directory and configures coexist mode with the given (encrypted) bind password. */
    static InMemoryDirectoryServer start(String bindPassword) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.addAdditionalBindCredentials(BIND_DN, BIND_PASSWORD);
        // Port 0 lets the system pick a free port, and getListenPort later reports the port that
        // was chosen.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName("127.0.0.1"), 0, null));
        // With no schema, the oblixSharedSecret object class and the obsharedsecret attribute are
        // accepted without definitions.
        config.setSchema(null);
        InMemoryDirectoryServer directory = new InMemoryDirectoryServer(config);
        // Parents are added before their children, because each entry's parent must already exist.
        directory.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        directory.add("dn: " + POLICY_BASE, "objectClass: organization", "o: oblix");
        directory.add("dn: cn=SharedSecret," + POLICY_BASE, "objectClass: oblixSharedSecret", "cn: SharedSecret",
                      "obsharedsecret: " + SHARED_SECRET);
        directory.startListening();

        // This must come before encryptSensitiveData below, which needs the keystore and password
        // that createDomain writes.
        TestSupport.createDomain();
        OAMAgentCoexConfig coexConfig = ConfigServiceHelperImpl.getInstance().getOamAgentCoexConfig();
        coexConfig.setCoexistMode(true);
        coexConfig.setLdapUrl("ldap://127.0.0.1:" + directory.getListenPort());
        coexConfig.setPrincipal(BIND_DN);
        // The configuration gets the password passed in, not BIND_PASSWORD, so a test can pass a
        // wrong one; BIND_PASSWORD is only what the directory accepts.
        coexConfig.setCredentials(OAMKeyStore.getInstance().encryptSensitiveData(
                bindPassword.getBytes(StandardCharsets.UTF_8)));
        coexConfig.setPolicyBase(POLICY_BASE);
        return directory;
    }
}
