/*
 * Checked exception the ESAPI validators throw, carrying the library's validation or intrusion
 * error as message and cause.
 */
package oracle.security.am.common.utilities.esapi;

public class ESAPIException extends Exception {
    
    private static final long serialVersionUID = 1419507771176477597L;

    public ESAPIException() {
        super();
    }
    
    public ESAPIException(Throwable cause) {
        super(cause);
    }
    
    public ESAPIException(String message, Throwable cause) {
        super(message, cause);
    }
}
