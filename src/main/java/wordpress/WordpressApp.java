/*
 * Entry point that reads database settings from a JSON file under mysql/, points the WordPress
 * table names at the prefix found in the database, then loads the job class named by the package
 * argument and runs it.
 */
package wordpress;

import com.fasterxml.jackson.databind.ObjectMapper;

import database.ConnectionData;
import database.Wordpress;
import database.WordpressTable;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import utilities.StringUtils;
import utilities.launcher.LauncherData;

public class WordpressApp {
	
	public static void main(String[] args) {
		try {
			WordpressTable wordpressTable = Wordpress.getTable(new ObjectMapper().readValue(new File("mysql/" + StringUtils.getArgValue(args, "path")), ConnectionData.class));
			if (wordpressTable == null) {
				return;
			}

			defaultConfig(wordpressTable);

			WordpressPattern wordpressPattern = getWordpressPattern(args);
			if (wordpressPattern == null) {
				return;
			}
			// All three setters must come before run, which reads args and the table.
			wordpressPattern.setLauncherData(new LauncherData());
			wordpressPattern.setWordpressTable(wordpressTable);
			wordpressPattern.setArgs(args);
			wordpressPattern.run();

		} catch (IOException ex) {
			Logger.getLogger(WordpressApp.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private static WordpressPattern getWordpressPattern(String[] args) {
		String packageName = StringUtils.getArgValue(args, "package");
		if (StringUtils.textValid(packageName)) {
			try {
				// The class must be wordpress.<package>.Main with an accessible no-argument
				// constructor; a missing class or failed creation is logged and yields null, which
				// ends the run.
				return (WordpressPattern) Class.forName("wordpress." + packageName + ".Main").newInstance();
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
				Logger.getLogger(WordpressApp.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return null;
	}

	private static void defaultConfig(WordpressTable wordpressTable) {
		String prefix = "";
		// The table prefix is taken from the first table name
		for (String tableName : wordpressTable.getViewDatabase().getTableNames()) {
			// Takes text before the first underscore: wp_options gives wp, so posts go to
			// wp_posts; with no tables the prefix stays empty and each name starts with an
			// underscore.
			prefix = tableName.split("_")[0];
			break;
		}
		wordpressTable.getPost().setTableName(prefix + "_posts");
		wordpressTable.getTerm().setTableName(prefix + "_terms");
		wordpressTable.getTermTaxonomy().setTableName(prefix + "_term_taxonomy");
		wordpressTable.getTermRelationship().setTableName(prefix + "_term_relationships");
	}

}
