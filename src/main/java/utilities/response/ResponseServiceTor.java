package utilities.response;

import java.net.InetSocketAddress;
import java.net.Proxy;

import utilities.terminals.TerminalData;
import utilities.terminals.TerminalService;

/**
 * Fetches through the SOCKS port of the Tor running on this machine. When made, it asks Tor for a
 * new identity on the control port through nc.exe.
 */
public class ResponseServiceTor extends ResponseService {

	public ResponseServiceTor(int socksPort, int controlPort) {
		// nc.exe must be on the path; the result is not checked, so the proxy is set either way.
		new TerminalService(new TerminalData("(echo authenticate \"\" & echo signal newnym & echo quit) | nc.exe localhost " + controlPort, TerminalData.Mode.RESULT_SILENT)).exec();
		setProxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("localhost", socksPort)));
	}
}
