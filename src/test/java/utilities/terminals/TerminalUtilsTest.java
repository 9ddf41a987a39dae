/*
 * Runs TerminalUtils and TerminalService against real processes and files in a JUnit temporary
 * folder. The tests list, count and kill a process by its image name, zip and unzip a file, delete
 * a folder tree, start a command directly, and stop a Terminal from its own line filter.
 */
package utilities.terminals;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs with stubs/ on PATH (see pom.xml), so tasklist is the stand-in there.
 */
class TerminalUtilsTest {

	@TempDir
	Path dir;

	@Test
	void processUnderItsOwnNameIsListedCountedAndKilled() throws Exception {
		// A copy of sleep under a unique name gives a process that the image-name lookups can find
		// and kill without touching other processes.
		Path sleep = Files.copy(Path.of("/bin/sleep"), dir.resolve("wpsleeptest"));
		Process process = new ProcessBuilder(sleep.toString(), "60").start();
		try {
			assertTrue(TerminalUtils.getImageNames().contains("wpsleeptest"));
			assertEquals(1, TerminalUtils.taskListCount("wpsleeptest"));
			assertEquals(0, TerminalUtils.taskListCount("wpnotrunning"));
			// The upper-case name still matches, so the lookup ignores case; the second argument
			// is the command line that sleep was started with.
			assertTrue(TerminalUtils.taskListExists("WPSLEEPTEST", sleep + " 60"));
			assertFalse(TerminalUtils.taskListExists("wpnotrunning"));
			assertTrue(TerminalUtils.taskList("wpsleeptest").contains(sleep + " 60"));
			TerminalUtils.taskkill("wpsleeptest");
			// waitFor returning true shows taskkill ended the process within ten seconds; finally
			// destroys it otherwise.
			assertTrue(process.waitFor(10, TimeUnit.SECONDS));
		} finally {
			process.destroyForcibly();
		}
	}

	@Test
	void compressedFileComesBackInTheFolder() throws Exception {
		Path file = Files.writeString(dir.resolve("a.txt"), "hello");
		TerminalUtils.compressFile(dir.resolve("a.zip").toString(), file.toString());
		TerminalUtils.decompressedFile(dir.resolve("a.zip").toString(), dir.resolve("out").toString());
		// file is absolute, e.g. /tmp/x/a.txt, so the expected path is out/tmp/x/a.txt under dir:
		// the archive keeps the full path.
		assertEquals("hello", Files.readString(dir.resolve("out" + file)));
	}

	@Test
	void deleteFolderRemovesTheTree() throws Exception {
		Files.createDirectories(dir.resolve("tree/sub"));
		Files.writeString(dir.resolve("tree/sub/b.txt"), "b");
		assertFalse(TerminalUtils.deleteFolder(dir.resolve("tree").toString()).exists());
	}

	@Test
	void directModeStartsTheCommand() {
		// DIRECT mode returns null instead of output, and the test expects the file to exist as
		// soon as exec returns.
		assertNull(new TerminalService(new TerminalData("touch " + dir.resolve("direct"), TerminalData.Mode.DIRECT)).exec());
		assertTrue(Files.exists(dir.resolve("direct")));
	}

	@Test
	void automaticFixWatcherEndsWithTheCommand() throws Exception {
		new TerminalService(new TerminalData("true", TerminalData.Mode.DIRECT, true)).exec();
		TimeUnit.SECONDS.sleep(2);
		// No thread may still be running a lambda from automaticFix, so its watcher must end when
		// the command ends.
		assertFalse(Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).anyMatch(frame -> frame.getMethodName().startsWith("lambda$automaticFix")));
	}

	@Test
	void lineFilterThatStopsTheTerminalEndsTheReading() {
		List<String> lines = new ArrayList<>();
		new Terminal(new TerminalData("seq 1 100", TerminalData.Mode.SILENT)) {
			@Override
			public void addLineFilter(String line) {
				lines.add(line);
				if (line.equals("3")) {
					// Stopping from inside the filter at the value 3 must end the reading, so 4 to
					// 100 never reach it.
					TerminalUtils.stopTerminal(terminalData);
				}
			}
		}.exec();
		assertEquals(List.of("1", "2", "3"), lines);
	}
}
