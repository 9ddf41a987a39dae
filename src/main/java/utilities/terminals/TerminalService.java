/*
 * Concrete Terminal whose per-line hook ignores every line.
 */
package utilities.terminals;

public class TerminalService extends Terminal {

	public TerminalService(TerminalData terminalData) {
		super(terminalData);
	}

	@Override
	public void addLineFilter(String line) {
	}
	
}
