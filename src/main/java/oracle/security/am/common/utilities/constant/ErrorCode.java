package oracle.security.am.common.utilities.constant;

/**
 * <pre>
 *    Interface ErrorCode has the methods which need to be implemented by all of the
 *          enums that define error codes
 * </pre>
 */
public interface ErrorCode {

    /**
     * Functional component specific values to be supplied by individual implementing enums
     *
     * @return the error code value
     */
    public String getValue();

    /**
     * Gives the secondary, component level error message.
     *
     * @return the secondary error message
     */
    public String getSecondaryErrorMessage();

}
