/*
 * Stand-in for Oracle's crypto toolkit X500Name: a distinguished name.
 */
package oracle.security.crypto.cert;

public class X500Name {
    private final org.bouncycastle.asn1.x500.X500Name name;

    public X500Name(String distinguishedName) {
        name = new org.bouncycastle.asn1.x500.X500Name(distinguishedName);
    }

    org.bouncycastle.asn1.x500.X500Name toASN1() {
        return name;
    }

    public String toString() {
        return name.toString();
    }
}
