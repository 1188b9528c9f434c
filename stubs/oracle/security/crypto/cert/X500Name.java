/*
 * Stand-in for Oracle's crypto toolkit X500Name: a distinguished name.
 */
package oracle.security.crypto.cert;

import javax.security.auth.x500.X500Principal;

public class X500Name {
    private final org.bouncycastle.asn1.x500.X500Name name;

    public X500Name(String distinguishedName) {
        // read as the JDK reads a distinguished name (RFC 2253), most significant part last
        name = org.bouncycastle.asn1.x500.X500Name.getInstance(new X500Principal(distinguishedName).getEncoded());
    }

    org.bouncycastle.asn1.x500.X500Name toASN1() {
        return name;
    }

    public String toString() {
        return name.toString();
    }
}
