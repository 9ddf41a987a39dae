/*
 * Fetches one URL and returns the body decoded as UTF-8, whatever charset the server declares; any
 * IOException is logged and gives null.
 */
package utilities.response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

/**
 * HTTP GET through the proxy when one is set, directly otherwise.
 */
public class ResponseService extends ResponsePattern {

	@Override
	public String getResponse(String url) {
		try {
			URL target = new URL(url);
			// The proxy is used only when setProxy supplied one; try-with-resources closes the
			// stream.
			try (InputStream inputStream = (proxy == null ? target.openConnection() : target.openConnection(proxy)).getInputStream()) {
				return IOUtils.toString(inputStream, StandardCharsets.UTF_8);
			}
		} catch (IOException ex) {
			// A malformed URL is also an IOException, so bad input ends here with null.
			Logger.getLogger(ResponseService.class.getName()).log(Level.SEVERE, null, ex);
		}
		return null;
	}
}
