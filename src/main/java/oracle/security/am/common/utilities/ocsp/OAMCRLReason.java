/*
 * Eleven CRL revocation reasons, declared so each constant's ordinal equals its standard reason
 * code, with UNUSED holding code 7.
 */
package oracle.security.am.common.utilities.ocsp;

/**
 * There are 11 CRL revocation reasons
 */
public enum OAMCRLReason
{
    UNSPECIFIED,
    KEY_COMPROMISE,
    CA_COMPROMISE,
    AFFILIATION_CHANGED,
    SUPERSEDED,
    CESSATION_OF_OPERATION,
    CERTIFICATE_HOLD,
    UNUSED,
    REMOVE_FROM_CRL,
    PRIVILEGE_WITHDRAWN,
    AA_COMPROMISE;
}
