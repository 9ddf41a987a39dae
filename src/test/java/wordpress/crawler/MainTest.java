/*
 * Tests the crawler job end to end: each test starts local HTTP servers on free ports, runs
 * WordpressApp.main with local.json and captures what it prints, then checks the database rows and
 * files it left. Servers go into the shared servers list so cleanUp can stop them after every
 * test, along with the data directory and proxy.txt.
 */
package wordpress.crawler;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import database.ConnectionData;
import database.Wordpress;
import database.WordpressTable;
import database.entities.TblPost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wordpress.WordpressApp;

/**
 * Runs the crawler job through WordpressApp.main against the database of stubs/setup.sh and pages
 * served by this test.
 */
class MainTest {

	/**
	 * Base-36 nanoTime suffix put into tags, titles and post names, so the LIKE queries below
	 * match only rows from this run in a database that keeps earlier runs.
	 */
	static final String RUN = Long.toString(System.nanoTime(), 36);
	final List<HttpServer> servers = new ArrayList<>();

	@AfterEach
	void cleanUp() throws IOException {
		// Stops each server at once, without waiting for open exchanges.
		servers.forEach(server -> server.stop(0));
		// Removes what a test or the job wrote to disk, such as data/post_tag.crawl and proxy.txt,
		// so a later test does not see it.
		FileUtils.deleteDirectory(new File("data"));
		Files.deleteIfExists(Path.of("proxy.txt"));
	}

	/**
	 * Serves a page titled name and the requested URI; each URI it was asked for goes into asked.
	 */
	HttpServer serve(String name, List<String> asked) throws IOException {
		// Port 0 lets the system pick a free port, which callers read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().toString());
			// The title holds the name and the request URI, so a test can tell which server
			// answered which path.
			byte[] page = ("<html><head><title>" + name + " " + exchange.getRequestURI() + "</title></head><body class=\"page\">\n<p>Page " + name + "</p>\n</body></html>").getBytes(StandardCharsets.UTF_8);
			// The length sent is the UTF-8 byte count, not the character count.
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		servers.add(server);
		return server;
	}

	static String crawl(String tags, String urls) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Redirects the job's printed lines into a buffer; finally restores System.out even if
		// main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			WordpressApp.main(new String[] { "path=local.json", "package=crawler", "tags=" + tags, "urls=" + urls });
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	static long count(WordpressTable table, String sql) throws SQLException {
		// Expects a single-value query and returns the first column of its first row.
		try (ResultSet resultSet = table.getConnectionData().getPattern().getConnection().createStatement().executeQuery(sql)) {
			resultSet.next();
			return resultSet.getLong(1);
		}
	}

	@Test
	void crawlSavesEachPageOnceAsAPostLinkedToTheTags() throws Exception {
		String site = "http://localhost:" + serve("Crawl " + RUN, new ArrayList<>()).getAddress().getPort();
		// The empty entry between the commas yields no tag: only two are expected back.
		String tags = "news-" + RUN + ",,sport-" + RUN;
		String urls = site + "/one," + site + "/two,";

		// One Executed line per page on the first run.
		assertEquals(2, crawl(tags, urls).lines().filter(line -> line.startsWith("[Wordpress]\tExecuted")).count());
		// Same input again; the counts of 2 posts and 4 links below show the rerun adds no
		// duplicates.
		crawl(tags, urls);

		WordpressTable table = Wordpress.getTable(new ObjectMapper().readValue(new File("mysql/local.json"), ConnectionData.class));
		assertEquals(List.of("news-" + RUN, "sport-" + RUN), Files.readAllLines(Path.of("data/post_tag.crawl")));
		assertEquals(2, count(table, "SELECT COUNT(*) FROM wp_terms t JOIN wp_term_taxonomy x ON x.term_id=t.term_id AND x.taxonomy='post_tag' WHERE t.name LIKE '%-" + RUN + "'"));
		List<TblPost> posts = table.getPost().getValues("WHERE post_name LIKE 'crawl-" + RUN + "-%' ORDER BY post_name");
		assertEquals(2, posts.size());
		// The name is the title as a slug: "Crawl RUN /one" becomes crawl-RUN-one.
		assertEquals("crawl-" + RUN + "-one", posts.get(0).getPostName());
		assertEquals("Crawl " + RUN + " /one", posts.get(0).getPostTitle());
		assertEquals("<p>Page Crawl " + RUN + "</p>", posts.get(0).getPostContent());
		assertNotEquals("0000-00-00 00:00:00", posts.get(0).getPostDate());
		assertEquals(posts.get(0).getPostDate(), posts.get(0).getPostModifiedGmt());
		// Two posts each linked to two tags gives 4.
		assertEquals(4, count(table, "SELECT COUNT(*) FROM wp_term_relationships r JOIN wp_posts p ON p.ID=r.object_id WHERE p.post_name LIKE 'crawl-" + RUN + "-%'"));
	}

	@Test
	void eachPageTakesTheNextProxyAndTheListIsReadAgain() throws Exception {
		List<String> askedFirst = new ArrayList<>();
		List<String> askedSecond = new ArrayList<>();
		int first = serve("Proxy one " + RUN, askedFirst).getAddress().getPort();
		int second = serve("Proxy two " + RUN, askedSecond).getAddress().getPort();
		// Both servers act as proxies, so they receive the full crawl.test URL as the request URI.
		Files.writeString(Path.of("proxy.txt"), "localhost:" + first + "\nlocalhost:" + second + "\n");

		crawl("", "http://crawl.test/1,http://crawl.test/2,http://crawl.test/3");

		// Pages 1, 2, 3 go to the first, second, then the first proxy again.
		assertEquals(List.of("http://crawl.test/1", "http://crawl.test/3"), askedFirst);
		assertEquals(List.of("http://crawl.test/2"), askedSecond);
	}
}
