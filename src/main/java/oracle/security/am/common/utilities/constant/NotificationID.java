package oracle.security.am.common.utilities.constant;

/**
 * This enum is used for Change Notifications.
 */
public enum NotificationID {

    AGENT_KEY_ROLLOVER, // Corresponds to Agent Key Rollover 
    SERVER_KEY_ROLLOVER, // Corresponds to Server Key Rollover 
    CONFIG_CHANGE_RELOAD, // Corresponds to the change in domain.xml , hence do 
    // Config Reload
    POLICY_CHANGE_RELOAD, // Corresponds to the change in policy store, hence do policy 
    // reload
    USER_ATTRIBUTE_CHANGE, // Corresponds to the change in user attribute in policy store, 
    //hence send to all clients to refresh the attribute in the active session
    USER_ACCOUNT_UNLOCKED, // Corresponds to when user account unlocked
    /**
     * One ID covers logout, timeout and reset, so receivers cannot tell these causes apart from
     * the ID alone.
     */
    SESSION_DELETE, // Corresponds to session logout, session timeout, session reset happened , hence logout the client sessions
    /**
     * ordinal() follows declaration order, so adding IDs anywhere but the end shifts the ordinals
     * of later constants.
     */
    USER_ACCOUNT_LOCKED //Corresponds to when user account locked
}
