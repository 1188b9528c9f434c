/*
 * Stand-in for Oracle's crypto toolkit PrivateKey: a private key usable where
 * the JDK takes one. The real one comes with the server's platform.
 */
package oracle.security.crypto.core;

public interface PrivateKey extends java.security.PrivateKey {
}
