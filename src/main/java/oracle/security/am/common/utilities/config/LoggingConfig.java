/*
 * Plain holder for a logger name, resource bundle name and component name, with a toString that
 * shows all three.
 */
package oracle.security.am.common.utilities.config;

public class LoggingConfig {
		
	private String loggerName;
	private String resouceBundleName;
	private String componentName;
	public String getLoggerName() {
		return loggerName;
	}
	public void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}
	
	public String getResouceBundleName() {
		return resouceBundleName;
	}
	public void setResouceBundleName(String resouceBundleName) {
		this.resouceBundleName = resouceBundleName;
	}
	public String getComponentName() {
		return componentName;
	}
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	
	/**
	 * Unset fields print as null; the names are joined as they are, without trimming or escaping.
	 */
	public String toString (){
		String value = " LoggingConfig:  comp name:" +	componentName + 
				" logger Name : " + loggerName +
				" Resouce bundle name :" + resouceBundleName;
		return value;
	}
}
