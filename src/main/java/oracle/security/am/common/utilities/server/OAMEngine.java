package oracle.security.am.common.utilities.server;

/**
 * reload, initilize and shutdown return one of the STATUS_ constants below; isRunning does not.
 */
public interface OAMEngine {

	/**
	 * OAM Engine Status
	 */
	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FAIL    = 1;
	public static final int STATUS_NOT_SUPPORTED = 2;
	
	/**
	 * @return true if the instance is running, false otherwise
	 */
	public boolean isRunning();

	/**
	 * @return int returns the status of reload
	 */
	public int reload();

	/**
	 * @return int returns the status of initialization
	 */
	public int initilize();
	
	/**
	 * @return int returns the status of shutdown 
	 */
	public int shutdown();

}
