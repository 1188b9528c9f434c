/*
 * With OAM_LOGGER_CLASS naming the java.util.logging logger, OAMLogger hands out loggers named and
 * localized per Component. Its static level setters govern the shared oracle.oam logger. One test
 * captures records with a handler and formats them under a German default locale. The other walks
 * the level through FINE, then trace, then back to INFO.
 */
package oracle.security.am.common.utilities.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.resource.LoggingMessageKeys;

import org.junit.BeforeClass;
import org.junit.Test;

public class OAMLoggerTest {

    @BeforeClass
    public static void useTheJavaLogger() {
        // Must be set before any logger is requested in this class.
        System.setProperty("OAM_LOGGER_CLASS", "java.util.logging.Logger");
    }

    @Test
    public void componentLoggerLogsLocalizedMessages() {
        Logger logger = OAMLogger.getLogger(Component.COMUTIL);
        assertEquals(Component.COMUTIL.m_loggerName, logger.getName());
        assertEquals(Component.COMUTIL.m_resBundle, logger.getResourceBundleName());
        // The configuration component maps to its own logger name.
        assertEquals("oracle.oam.config", OAMLogger.getLogger(Component.CFGS).getName());

        List<LogRecord> records = new ArrayList<LogRecord>();
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        });
        // formatMessage looks up the key in the record's resource bundle for the default locale,
        // so German text proves the bundle is attached.
        Locale.setDefault(Locale.GERMANY);
        logger.log(Level.SEVERE, LoggingMessageKeys.CACHE_ENTRY_EXPIRED);
        assertEquals("Cacheeintrag abgelaufen.", new SimpleFormatter().formatMessage(records.get(0)));
    }

    @Test
    public void levelIsSetOnTheOamLoggers() {
        Logger logger = OAMLogger.getLogger(Component.COMUTIL);
        OAMLogger.setLevel(Level.FINE);
        // The component logger is expected to follow the level set on oracle.oam.
        assertEquals(Level.FINE, Logger.getLogger("oracle.oam").getLevel());
        assertTrue(logger.isLoggable(Level.FINE));
        // Trace enables FINEST; switching it off returns to INFO, where FINE is no longer
        // loggable.
        OAMLogger.setLevelToTrace(true);
        assertTrue(logger.isLoggable(Level.FINEST));
        OAMLogger.setLevelToTrace(false);
        assertEquals(Level.INFO, Logger.getLogger("oracle.oam").getLevel());
        assertTrue(!logger.isLoggable(Level.FINE));
    }
}
