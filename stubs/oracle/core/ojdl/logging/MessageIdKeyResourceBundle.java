/*
 * Stand-in for Oracle Diagnostic Logging's marker interface: a resource bundle
 * whose keys are message ids. The real one comes with the server's platform.
 */
package oracle.core.ojdl.logging;

public interface MessageIdKeyResourceBundle {
}
