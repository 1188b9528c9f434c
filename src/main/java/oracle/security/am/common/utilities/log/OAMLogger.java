package oracle.security.am.common.utilities.log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.utilities.config.LoggingConfig;
import oracle.security.am.common.utilities.constant.Component;

/**
 * Hands out per-Component loggers made through a pluggable logger class, falling back to a plain
 * "-default" logger.
 */
public class OAMLogger
{
   private static final String DEFAULT_LOGGER_NAME = "oracle.oam.default";
   private static final Logger DEFAULT_LOGGER = Logger
            .getLogger(DEFAULT_LOGGER_NAME);
   // Instance of the Map to hold the logConfig information
   private static Map<String, LoggingConfig> logConfigMap;
   
   // Default Error msg if we can not instantiate the proper logger
   private static final String DEFAULT_ERRORMSG = "ERROR in creating the component specific logger switching to default logger: ";
   
   // Reference to Logger class
   private static Class<?> loggerClass = null;
   
   // Boolean to hold whether the loggerClass lookup has been done
   private static volatile boolean loggerClassInitialized = false;
   
   static {
      // Initialize the logConfigMap
      try
      {
         // A failure here leaves logConfigMap null, so every getLogger call falls back to
         // "-default" instead of breaking class loading.
         logConfigMap  = getLogConfig();

      }catch(Throwable th)
      {
         DEFAULT_LOGGER.log(Level.CONFIG, th.getMessage(), th);
      }
   }

   public static Logger getLogger(Component comp)
   {
      // comp must be non-null.
      String name = comp.m_id;
      return getLogger(name);
   }
      
   /**
    * getLogConfig
    * <pre>
    * Method to instantialte the logConfigMap.
    * It will create a LoggingConfig object per Component and store it in a Map
    * </pre>
    * @return Map[String, LoggingConfig]
    */
   private static Map<String, LoggingConfig> getLogConfig() 
   {      
      Map<String, LoggingConfig> configMap = new HashMap<String, LoggingConfig>();

      Component[] comps = Component.values();
      LoggingConfig config = null;
      for (Component comp : comps)
      {
         config = new LoggingConfig();
         config.setComponentName(comp.m_id);
         config.setLoggerName(comp.m_loggerName);
         config.setResouceBundleName(comp.m_resBundle);
         // Keyed by m_id. If two components share an id, only the last one is kept.
         configMap.put(comp.m_id, config);
      }
      
      return configMap;
   }
  
   /**
    * <p style="font-weight:bold; font-style:normal">getLogger</p>
    * <pre>
    * Will getLogger for the inputted componentName.
    * Falls back to a plain "-default" logger if the component specific
    * logger can not be created.
    * </pre>
    * @param name String valid componentName
    * @return Logger
    */
   private static Logger getLogger(String name)
   {
      LoggingConfig logConfig = logConfigMap != null ? logConfigMap.get(name) :null;
      
      Logger loggerInst = null;
      if (logConfig != null)
      {
         // Found the logConfig so try to instantiate log using those values
         try
         {
            loggerInst = createCustomLoggerImpl(logConfig);
            
         }catch(Throwable th)
         {
            //Log to DefaultLogger
            DEFAULT_LOGGER.log(Level.CONFIG, th.getMessage(),th);
         }
      }
      
      if (loggerInst == null)
      {
         // For example, component id "x" gives the logger "x-default". The fallback message is
         // logged on every such call.
         String loggerName = name+"-default";
         loggerInst = Logger.getLogger(loggerName);
         DEFAULT_LOGGER.log(Level.CONFIG, DEFAULT_ERRORMSG + name);
      }
      
      return loggerInst;
   }
   
   /**
    * createCustomLoggerImpl
    * <pre>
    * Method to instantiate the correct Log implementation based on 
    * the information in the LoggingConfig object.
    * 
    * Algorithm-
    *   if loggerClassInitialized == false
    *      instantiateLoggerClass();
    *      set loggerClassInitialized true
    *   if loggerClass != null instantiate the logger using the loggerClass Object
    * </pre>
    * @param logConfig
    * @return Relevant Logger
    */
   private static Logger createCustomLoggerImpl(LoggingConfig logConfig)
   {
      // Instantiate the Correct Logger Class
      if (loggerClassInitialized == false)
      {
         // must make sure we only execute the code once for all the
         // OAMLogger instances
         // obtain a lock for this class instance and do a double check
         synchronized (OAMLogger.class)
         {
            // Double check under the class lock, so the class lookup runs only once. The volatile
            // flag written after loggerClass publishes it to threads that never take the lock.
            if (loggerClassInitialized == false)
            {
               try
               {
                  instantiateLoggerClass();
               }
               catch(Exception e)
               {
                  DEFAULT_LOGGER.log(Level.CONFIG, "Unable to initilize logger", e);
               }
               finally 
               {
                  // Set even on failure, so a failed lookup is never retried. loggerClass then
                  // stays null, and every later call returns null and uses the fallback.
                  loggerClassInitialized = true;
               }
            }
         }
      }
      
      Logger logger = null;
      if (loggerClass != null)
      {
         try
         {
            String loggerName = logConfig.getLoggerName();
            String resourceBundleName = logConfig.getResouceBundleName();
            
            // Using Reflection to access the getLogger method of the LoggerClass
            Method method = loggerClass.getMethod("getLogger", String.class, String.class);
            // getLogger is static, so the target argument is ignored. If the class declares no
            // such method, getMethod finds the inherited Logger.getLogger, which returns a plain
            // Logger.
            logger = (Logger) method.invoke(loggerClass, loggerName, resourceBundleName);
            
         } catch (Exception e)
         {
            DEFAULT_LOGGER.log(Level.CONFIG, "Error while initilizing logger", e);
         }
      }
      return logger;
   }
   
   /**
    * instantiateLoggerClass
    * <pre>
    * Method that will load an appropriate logger class 
    * based on the availability of values in system properties
    * </pre>
    * @throws ClassNotFoundException
    */
   private static void instantiateLoggerClass() throws ClassNotFoundException
   {
      // Optional override. When it is unset or blank, the built-in default class is used.
      String overideLoggerClassName = System.getProperty("OAM_LOGGER_CLASS");
      
      Class<?> loggerInstClass = null;
      if (overideLoggerClassName != null && !overideLoggerClassName.trim().equals(""))
      {
         try
         {
            // override default logger class name, so let's try loading the class
            loggerInstClass = Class.forName(overideLoggerClassName);
            
         } catch (ClassNotFoundException ce)
         {
            //Log to DefaultLogger
            DEFAULT_LOGGER.log(Level.FINE, "Error while loading " + overideLoggerClassName, ce);
         }
      }
      
      // An override that fails to load, or is not a Logger subclass, is skipped rather than
      // treated as fatal.
      if (loggerInstClass != null && Logger.class.isAssignableFrom(loggerInstClass))
      {
         // Yep, it seems we have a valid logger, so use this logger
         loggerClass = loggerInstClass;
      } else
      {
         // the override logger class could not be loaded or is not of valid type,
         // so fall back to the default logger impl class
         String defaultLoggerClassName = "oracle.security.am.engines.common.adapters.OAMLoggerImpl";
         // A ClassNotFoundException here propagates to createCustomLoggerImpl, which logs it and
         // leaves loggerClass null.
         loggerInstClass = Class.forName(defaultLoggerClassName);
         if (Logger.class.isAssignableFrom(loggerInstClass))
         {
            loggerClass = loggerInstClass;
         }
      }
      
   }
   
   /**
    * true selects FINEST and false selects INFO.
    */
   public static void setLevelToTrace(boolean trace)
   {
      if(trace)
      {
         setLevel(Level.FINEST);
      }
      else
      {
         setLevel(Level.INFO);
      }
   }
   
   public static void setLevel(Level  level)
   {
      // get the "oracle.oam" logger
      Logger loggerInst = Logger.getLogger("oracle.oam");
      // Records from "oracle.oam" and its children must reach the root handlers, whose levels are
      // set below.
      loggerInst.setUseParentHandlers(true);
   
      //
      // walk and set the level to all the handlers of the root logger
      //
      Handler[] handlers = Logger.getLogger("").getHandlers(); 
      for ( int index = 0; index < handlers.length; index++) 
      { 
         // Handler levels apply to every logger that writes through the root handlers, not only to
         // "oracle.oam".
         handlers[index].setLevel(level);
      }
      
      loggerInst.setLevel(level);
   }
}
