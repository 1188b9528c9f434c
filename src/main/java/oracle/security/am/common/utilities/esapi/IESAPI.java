/*
 * Validation contract shared by the custom-loaded and fallback ESAPI implementations.
 */
package oracle.security.am.common.utilities.esapi;

public interface IESAPI {

    String getValidInput(String context, String input, String type, int maxLength, boolean allowNull) throws ESAPIException;
}
