package utilities.response;

import java.net.Proxy;

public abstract class ResponsePattern {

	/**
	 * Null means a direct connection in ResponseService.
	 */
	protected Proxy proxy;

	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * The text of the page at url, or null when it cannot be had.
	 */
	public abstract String getResponse(String url);
}
