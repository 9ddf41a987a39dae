package utilities;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class StorageUtils {

	/**
	 * The lines of the file, read as UTF-8. A missing file gives an empty list.
	 */
	public static List<String> getFileLines(String path) {
		File file = new File(path);
		if (file.exists()) {
			try {
				return FileUtils.readLines(file, StandardCharsets.UTF_8);
			} catch (IOException ex) {
				// An unreadable file also yields the empty list, so callers cannot tell it from a
				// missing one.
				Logger.getLogger(StorageUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return new ArrayList<>();
	}

	/**
	 * Writes or appends the text as UTF-8, making the missing folders first.
	 */
	public static void saveData(String path, String data, boolean append) {
		try {
			FileUtils.writeStringToFile(new File(path), data, StandardCharsets.UTF_8, append);
		} catch (IOException ex) {
			// A failed write is only logged; the caller is not told.
			Logger.getLogger(StorageUtils.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
