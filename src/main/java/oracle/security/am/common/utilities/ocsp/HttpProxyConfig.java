package oracle.security.am.common.utilities.ocsp;

/**
 * The HTTP proxy through which the OCSP responders are reached.
 */
public class HttpProxyConfig {
	private final String host;
	private final int port;

	public HttpProxyConfig(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
