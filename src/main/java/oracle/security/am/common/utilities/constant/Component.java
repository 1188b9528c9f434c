package oracle.security.am.common.utilities.constant;

/**
 * The components that log through OAMLogger, each with its logger name and
 * resource bundle.
 */
public enum Component {

    COMUTIL("COMUTIL", "oracle.oam.common.utilities", ConfigConstants.CONFIG_LOGGER_RESOURCE),
    CFGS("CFGS", ConfigConstants.CONFIG_LOGGER_NAME, ConfigConstants.CONFIG_LOGGER_RESOURCE);

    public final String m_id;
    public final String m_loggerName;
    public final String m_resBundle;

    Component(String id, String loggerName, String resBundle) {
        m_id = id;
        m_loggerName = loggerName;
        m_resBundle = resBundle;
    }
}
