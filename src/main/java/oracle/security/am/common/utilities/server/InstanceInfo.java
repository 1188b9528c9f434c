/*
 * Reads the running server's name and its plain and SSL listen address, port and enabled flag from
 * the runtime MBean server, which it finds through JNDI. The read happens once, when the class is
 * initialised. If it succeeds, the single instance is built. If it fails, the instance stays null
 * and the exception is kept, so each getInstance call then throws with that exception as cause.
 * The getters return the values read at that time; nothing refreshes them.
 */
package oracle.security.am.common.utilities.server;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

/**
 * OAM Instance Information
 * 
 */
public class InstanceInfo {
	
	private static final String J2EE_RUNTIME_MBEAN_SERVER_JNDI = "java:comp/env/jmx/runtime";
	private static final String J2SE_RUNTIME_MBEAN_SERVER_JNDI = "java:comp/jmx/runtime";
	
	/**
	 * Runtime service MBean: it supplies the server name directly, and the ObjectName of the
	 * ServerRuntime MBean that holds the listen settings.
	 */
	private static final String RUNTIME_SERVICE_MBEAN_OBJECT_NAME =
		"com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";
    
	private static final String SERVER_RUNTIME_MBEAN  = "ServerRuntime";
	private static final String SERVER_NAME_ATTR      = "ServerName";
    private static final String SERVER_LISTEN_PORT    = "ListenPort";
    private static final String SERVER_LISTEN_ADDR    = "ListenAddress";
    private static final String SERVER_LISTEN_ENABLED = "ListenPortEnabled";
    
    private static final String SERVER_SSL_LISTEN_PORT         = "SSLListenPort";
    private static final String SERVER_SSL_LISTEN_ADDR         = "SSLListenAddress";
    private static final String SERVER_SSL_LISTEN_PORT_ENABLED = "SSLListenPortEnabled";



	static {
		// instanceInfo and initFailure are declared further down without initialisers, so the
		// values set here survive. Giving either an explicit initialiser, even null, would reset
		// it after this block runs.
		try {
			instanceInfo = new InstanceInfo();
		} catch ( Exception exc) {
			// kept as the cause of getInstance's failure
			initFailure = exc;
		}
	}
	

	public static InstanceInfo getInstance()
		throws Exception
	{
		if ( instanceInfo == null ) {
			// The cause is the exception the constructor threw, already wrapped as "Unable to
			// retreive server info".
			throw new Exception("Unable to retreive Instance Name", initFailure);
		}
		return instanceInfo;	
	}

	private InstanceInfo()
		throws Exception
	{
		InitialContext ctx = null;
		try
		{
			MBeanServer server       = null;
			ctx		 = new InitialContext();
			
			 
			// The java:comp/jmx/runtime name is tried first. Only a NameNotFoundException falls
			// back to the java:comp/env name; any other naming error, or a miss on the second
			// name, reaches the outer catch.
			try {
				 server = (MBeanServer)ctx.lookup(J2SE_RUNTIME_MBEAN_SERVER_JNDI);
			} catch ( NameNotFoundException exc ) {
				 server = (MBeanServer)ctx.lookup(J2EE_RUNTIME_MBEAN_SERVER_JNDI);
			}
    
			 //
			 //	get the instance name
			 //
			 instanceName =
				 (String)server.getAttribute(new ObjectName(RUNTIME_SERVICE_MBEAN_OBJECT_NAME),
                                             SERVER_NAME_ATTR 
                                             );	    
			 
			 // This attribute is itself an ObjectName and is the target of every listen-setting
			 // read below.
			 ObjectName serverRuntime = (ObjectName)server.getAttribute(
					 new ObjectName(RUNTIME_SERVICE_MBEAN_OBJECT_NAME), 
					 SERVER_RUNTIME_MBEAN) ;

			 //
			 //	 get listen port details
			 //
			 
			 listenPortEnabled = (Boolean)server.getAttribute(serverRuntime, 
					 SERVER_LISTEN_ENABLED);
			 
			 // Each cast assumes the attribute's type; a mismatch throws ClassCastException, which
			 // the outer catch wraps like any other lookup failure.
			 listenPort          = (Integer)server.getAttribute(serverRuntime,SERVER_LISTEN_PORT);
			 listenAddr          = (String)server.getAttribute(serverRuntime,SERVER_LISTEN_ADDR);
			 sslListenPortEnabled  = (Boolean)server.getAttribute(serverRuntime, SERVER_SSL_LISTEN_PORT_ENABLED);
			 sslListenAddr           = (String)server.getAttribute(serverRuntime, SERVER_SSL_LISTEN_ADDR);
			 sslListenPort           = (Integer)server.getAttribute(serverRuntime, SERVER_SSL_LISTEN_PORT);	

		} catch ( Exception exc ) {
			throw new Exception("Unable to retreive server info", exc);
		} finally {
			// ctx is null only when new InitialContext() failed; closing it in finally releases it
			// on both success and failure.
			if ( ctx != null ) {
				ctx.close();
			}
		}
		
	}

	/**
	 * @return Integer returns the listenPort
	 */
	public Integer getListenPort() {
		return listenPort;
	}

	/**
	 * @return String returns the listenAddr
	 */
	public String getListenAddr() {
		return listenAddr;
	}

	/**
	 * @return Boolean returns the listenPortEnabled
	 */
	public Boolean getListenPortEnabled() {
		return listenPortEnabled;
	}

	/**
	 * @return String returns the sslListenAddr
	 */
	public String getSSLListenAddr() {
		return sslListenAddr;
	}

	/**
	 * @return Integer returns the sslListenPort
	 */
	public Integer getSSLListenPort() {
		return sslListenPort;
	}

	/**
	 * @return Boolean returns the sslListenPortEnabled
	 */
	public Boolean getSSLListenPortEnabled() {
		return sslListenPortEnabled;
	}

	public String toString()
	{
	       StringBuilder sb = new StringBuilder();
		   sb.append("InstanceInfo : ")
			 .append("Name : ")
			 .append(instanceName)
			 .append(" Listen Address : ")
			 .append(listenAddr)
			 .append(" Listen Port : ")
			 .append(listenPort)
			 .append(listenPortEnabled ? "(enabled)":"(disabled)")
			 .append(" SSL Listen Address : ")
			 .append(sslListenAddr)
			 .append(" SSL Listen Port : ")
			 .append(sslListenPort)
			 .append(sslListenPortEnabled ? "(enabled)":"(disabled)");
		return sb.toString();
	}
	
    //
	//	Instance Info
	//
	private static InstanceInfo instanceInfo;
	private static Exception initFailure;

    //
	//	Instance Name
	//
	private String instanceName;

    //
	//	listen Port, Listen Address and Listen port status
	//
	private Integer listenPort;
	private String  listenAddr;
	private Boolean listenPortEnabled;

	//
	//	SSL Listen Port, Address and Enabled
	//
	private String  sslListenAddr;
	private Integer sslListenPort;
	private Boolean sslListenPortEnabled;
	

}
