package utilities;

import java.text.Normalizer;

public class StringUtils {

	/**
	 * The value of the argument name=value, or null when no argument carries that name.
	 */
	public static String getArgValue(String[] args, String name) {
		for (String arg : args) {
			// The "=" keeps name "url" from matching "urls=..."; the first match wins, and "q=a=b"
			// gives "a=b".
			if (arg.startsWith(name + "=")) {
				return arg.substring(name.length() + 1);
			}
		}
		return null;
	}

	public static boolean textValid(String text) {
		return text != null && !text.isBlank();
	}

	/**
	 * The slug of a title: lower case without accents (đ becomes d), each run of other characters
	 * one "-", none at either end.
	 */
	public static String getPostName(String title) {
		if (title == null) {
			return "";
		}
		// Lowercase first so Đ becomes đ; NFD leaves đ whole, hence the manual swap.
		String postName = Normalizer.normalize(title.toLowerCase().replace('đ', 'd'), Normalizer.Form.NFD);
		postName = postName.replaceAll("\\p{M}", "").replaceAll("[^a-z0-9]+", "-");
		return postName.replaceAll("^-|-$", "");
	}
}
