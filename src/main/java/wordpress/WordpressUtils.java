package wordpress;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WordpressUtils {

	/**
	 * Now, in the yyyy-MM-dd HH:mm:ss form of the wp_posts dates.
	 */
	public static String currentDate() {
		// Local time of the JVM's default zone, in 24-hour HH.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
