/*
 * Runs one shell command from a TerminalData and, by its mode, shares the console with it, returns
 * all merged output, or reads output line by line. Each line read is recorded, optionally printed
 * and collected, then passed to the subclass hook addLineFilter, which can end reading early
 * through the stop flag in TerminalData. With automatic fix on, a watcher thread checks the last
 * recorded line each second until exec ends.
 */
package utilities.terminals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;

public abstract class Terminal {

	/**
	 * Set by the thread calling exec and read by the watcher thread, hence volatile.
	 */
	private volatile boolean disconnect;
	protected TerminalData terminalData;
	/**
	 * Appended by the reading thread while the watcher reads its last element, hence synchronized.
	 */
	private final List<String> loggers = Collections.synchronizedList(new ArrayList<>());
	
	public Terminal(TerminalData terminalData) {
		this.terminalData = terminalData;
	}
	
	/**
	 * Returns null for a null or empty command, for DIRECT and NO_WAIT_RESULT modes, for a
	 * non-zero exit while waitFor is set, and after a logged IO or interrupt failure.
	 */
	public String exec() {
		if (terminalData.getCommand() == null || terminalData.getCommand().isEmpty()) {
			return null;
		}
		try {
			automaticFix();
			ProcessBuilder processBuilder = new ProcessBuilder().redirectErrorStream(true);
			if (terminalData.getMode() == TerminalData.Mode.DIRECT) {
				// The command is split on each single space and run without a shell, sharing this
				// console; only the process end is awaited.
				processBuilder.command(terminalData.getCommand().split(" ")).inheritIO().start().waitFor();
				return null;
			}
			if (SystemUtils.IS_OS_LINUX) {
				processBuilder.command("bash", "-c", terminalData.getCommand());
			} else {
				processBuilder.command("cmd.exe", "/c", terminalData.getCommand());
			}
			if (terminalData.getMode() == TerminalData.Mode.APACHE_COMMON_IO) {
				try (InputStream inputStream = processBuilder.start().getInputStream()) {
					return IOUtils.toString(inputStream, "utf-8");
				}
			}
			return showProcess(processBuilder, terminalData.getMode());
		} catch (IOException | InterruptedException ex) {
			Logger.getLogger(Terminal.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			// Runs on every exit, early returns included, so the watcher loop ends.
			disconnect = true;
		}
		return null;
	}
	
	private String showProcess(ProcessBuilder processBuilder, TerminalData.Mode mode) throws IOException, InterruptedException {
		Process process = processBuilder.start();
		if (mode != TerminalData.Mode.NO_WAIT_RESULT) {
			StringBuilder stringBuilder = new StringBuilder();
			try (InputStream inputStream = process.getInputStream()) {
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
					switch (mode) {
						case SILENT:
							readLineData(reader, stringBuilder, false, false);
							break;
						case RESULT_SILENT:
							readLineData(reader, stringBuilder, false, true);
							break;
						case RESULT_SHOW:
							readLineData(reader, stringBuilder, true, true);
							break;
						case ONLY_SHOW:
							readLineData(reader, stringBuilder, true, false);
							break;
					}
				}
			}
			// stopTerminal clears waitFor, so a read stopped by a filter returns its text without
			// checking the exit code.
			if (terminalData.isWaitFor() && process.waitFor() != 0) {
				return null;
			}
			// Example: in RESULT_SILENT, lines a and b build a, newline, b, newline, trimmed to a,
			// newline, b; modes that collect nothing give an empty string.
			return stringBuilder.toString().trim();
		}
		return null;
	}

	private void readLineData(BufferedReader reader, StringBuilder stringBuilder, boolean isShowLine, boolean isAppendLine) {
		try {
			String line;
			// The stop flag is checked before each read, so a filter that sets it ends the loop
			// right after the current line.
			while (!terminalData.isStopLineFilter() && (line = reader.readLine()) != null) {
				loggers.add(line);
				if (isShowLine) {
					System.out.println(line);
				}
				if (isAppendLine) {
					stringBuilder.append(line).append("\n");
				}
				addLineFilter(line);
			}
		} catch (IOException ex) {
			Logger.getLogger(Terminal.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	private void automaticFix() {
		if (terminalData.isAutomaticFix()) {
			final String command = terminalData.getCommand();
			// Commands containing any of these words get no watcher thread.
			if (command.contains("wget") || command.contains("rclone") || command.contains("curl") || command.contains("install")) {
				return;
			}
			new Thread(() -> {
				String loggerAnchor = "";
				AtomicInteger aiStopWord = new AtomicInteger();
				// An empty list or a new last line lowers the counter and the same last line
				// raises it; the loop ends once the counter reaches 100 or disconnect is set.
				while (!disconnect) {
					try {
						TimeUnit.SECONDS.sleep(1);
						if (loggers.isEmpty()) {
							aiStopWord.getAndDecrement();
							continue;
						}
						String logger = loggers.get(loggers.size() - 1);
						System.out.println(command + "\t" + logger + "\t" + aiStopWord.get());
						if (loggerAnchor.equals(logger)) {
							aiStopWord.getAndIncrement();
						} else {
							loggerAnchor = logger;
							aiStopWord.getAndDecrement();
						}
						if (aiStopWord.get() < 100) {
							continue;
						}
						break;
					} catch (InterruptedException ex) {
						Logger.getLogger(Terminal.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
			}).start();
		}
	}
	
	public abstract void addLineFilter(String line);
	
}
