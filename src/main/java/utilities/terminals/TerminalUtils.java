/*
 * Static helpers that build command strings in Windows or Unix syntax, quote each path or name
 * they insert, and run them through TerminalService or, when output must be scanned, an anonymous
 * Terminal. Query helpers either split the captured output or stop reading as soon as a line
 * matches.
 */
package utilities.terminals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.SystemUtils;

public class TerminalUtils {

	private static final boolean IS_OS_WINDOWS = SystemUtils.IS_OS_WINDOWS;

	/**
	 * Prints each image name that getImageNames reports, one per line.
	 */
	public static void main(String[] args) {
		for (String imageName : TerminalUtils.getImageNames()) {
			System.out.println(imageName);
		}
	}

	public static File deleteFolder(String pathFolder) {
		return deleteFolder(new File(pathFolder));
	}

	/**
	 * Does nothing for a missing folder and returns the same File whatever the commands do; on
	 * Windows files are deleted first, then the tree is removed.
	 */
	public static File deleteFolder(File folder) {
		if (folder.exists()) {
			if (IS_OS_WINDOWS) {
				new TerminalService(new TerminalData("del /f /s /q " + quote(folder.getAbsolutePath()) + " 1>nul", TerminalData.Mode.ONLY_SHOW)).exec();
				new TerminalService(new TerminalData("rd /s /q " + quote(folder.getAbsolutePath()), TerminalData.Mode.ONLY_SHOW)).exec();
			} else {
				new TerminalService(new TerminalData("sudo rm -rf " + quote(folder.getAbsolutePath()), TerminalData.Mode.ONLY_SHOW)).exec();
			}
		}
		return folder;
	}

	/**
	 * Windows wraps the value in double quotes after dropping any it contains; elsewhere it uses
	 * single quotes and writes each inner quote as '\'' so the shell closes, adds a literal quote
	 * and reopens: it's becomes 'it'\''s'.
	 */
	private static String quote(String value) {
		if (IS_OS_WINDOWS) {
			return "\"" + value.replace("\"", "") + "\"";
		}
		return "'" + value.replace("'", "'\\''") + "'";
	}

	public static void taskkill(String name) {
		if (IS_OS_WINDOWS) {
			new TerminalService(new TerminalData("taskkill /f /im " + quote(name), TerminalData.Mode.ONLY_SHOW)).exec();
		} else {
			new TerminalService(new TerminalData("pkill " + quote(name), TerminalData.Mode.ONLY_SHOW)).exec();
		}
	}

	public static List<String> getImageNames() {
		List<String> imageNames = new ArrayList<>();
		// Keeps the text before the first space of each captured line; an empty line yields an
		// empty name.
		for (String line : new TerminalService(new TerminalData("tasklist", TerminalData.Mode.RESULT_SILENT)).exec().split("\n")) {
			imageNames.add(line.split(" ")[0]);
		}
		return imageNames;
	}

	public static int taskListCount(String name) {
		// Counts captured output lines minus two, so five lines give 3.
		return new TerminalService(new TerminalData("tasklist /fi " + quote("imagename eq " + name), TerminalData.Mode.RESULT_SILENT)).exec().split("\n").length - 2;
	}

	public static boolean taskListExists(String imageName) {
		return taskListExists(imageName, imageName);
	}

	public static boolean taskListExists(String imageName, String search) {
		AtomicBoolean abStatus = new AtomicBoolean();
		// SILENT mode collects nothing; the filter sets the flag on the first line containing
		// search and stops reading, and exec runs in this thread, so the flag is settled when read
		// below.
		new Terminal(new TerminalData("tasklist /fi " + quote("IMAGENAME eq " + imageName) + " /v", TerminalData.Mode.SILENT)) {
			@Override
			public void addLineFilter(String line) {
				if (line.contains(search)) {
					abStatus.set(true);
					TerminalUtils.stopTerminal(terminalData);
				}
			}
		}.exec();
		return abStatus.get();
	}

	public static String taskList(String name) {
		return new TerminalService(new TerminalData("tasklist /fi " + quote("IMAGENAME eq " + name) + " /v", TerminalData.Mode.RESULT_SILENT)).exec();
	}

	public static void compressFile(String compressedFile, String file) {
		if (new File(file).exists()) {
			if (IS_OS_WINDOWS) {
				new TerminalService(new TerminalData("\"C:\\Program Files\\WinRAR\\winrar\" a -afzip -ibck -y " + quote(compressedFile) + " " + quote(file), TerminalData.Mode.ONLY_SHOW)).exec();
			} else {
				new TerminalService(new TerminalData("zip " + quote(compressedFile) + " " + quote(file), TerminalData.Mode.ONLY_SHOW)).exec();
			}
		}
	}

	public static void decompressedFile(String compressedFile, String folder) {
		if (new File(compressedFile).exists()) {
			if (IS_OS_WINDOWS) {
				new TerminalService(new TerminalData("\"C:\\Program Files\\WinRAR\\winrar\" x -ibck " + quote(compressedFile), TerminalData.Mode.ONLY_SHOW)).exec();
			} else {
				// Only the Unix branch uses folder; without one, unzip extracts into the working
				// directory.
				if (folder == null || folder.isEmpty()) {
					new TerminalService(new TerminalData("unzip " + quote(compressedFile), TerminalData.Mode.ONLY_SHOW)).exec();
				} else {
					new TerminalService(new TerminalData("unzip " + quote(compressedFile) + " -d " + quote(folder), TerminalData.Mode.ONLY_SHOW)).exec();
				}
			}
		}
	}

	/**
	 * The read loop checks stopLineFilter before its next line, and clearing waitFor lets
	 * showProcess return the collected text without checking the exit code.
	 */
	public static void stopTerminal(TerminalData terminalData) {
		terminalData.setWaitFor(false);
		terminalData.setStopLineFilter(true);
	}

}
