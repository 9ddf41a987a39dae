/*
 * Integration tests that read connection settings from mysql/local.json, get a WordpressTable from
 * Wordpress.getTable, and drive each accessor against a live MySQL database, checking saves,
 * lookups and misses. A per-run suffix keeps each run's names apart from earlier runs, so rows
 * left behind do not collide. Every test except the last shares the static table.
 */
package database;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;

import database.entities.TblLog;
import database.entities.TblPost;
import database.pattern.TermTaxonomy;
import database.pattern.ViewDatabase;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import wordpress.database.entities.TblTerm;
import wordpress.database.entities.TblTermRelationships;
import wordpress.database.entities.TblTermTaxonomy;

/**
 * Runs against the database that stubs/setup.sh starts, through the accessors Wordpress hands out.
 */
class WordpressTableTest
{
    /**
     * nanoTime written in base 36 gives a short suffix that changes between runs; a value of 1295,
     * for example, becomes "zz".
     */
    static final String RUN = Long.toString(System.nanoTime(), 36);
    static WordpressTable table;

    @BeforeAll
    static void connect() throws IOException
    {
        // Jackson fills ConnectionData through its setters, and the pattern is left for
        // Wordpress.getTable to set.
        table = Wordpress.getTable(new ObjectMapper().readValue(new File("mysql/local.json"), ConnectionData.class));
        assertNotNull(table);
    }

    @Test
    void postSavesAndIsFoundBySlug()
    {
        TblPost post = new TblPost();
        post.setPostTitle("Post " + RUN);
        post.setPostContent("content");
        post.setPostName("post-" + RUN);
        assertTrue(table.getPost().save(post));
        assertTrue(table.getPost().exists("post-" + RUN));
        assertFalse(table.getPost().exists("post-" + RUN + "-none"));
        // Uses the ID that save is expected to write back into post; if it stayed 0, this query
        // would not select the new row and the size check would fail.
        List<TblPost> posts = table.getPost().getValues("WHERE ID=" + post.getID());
        assertEquals(1, posts.size());
        assertEquals("Post " + RUN, posts.get(0).getPostTitle());
        // postStatus was never set, so this checks that the publish default survives the round
        // trip.
        assertEquals("publish", posts.get(0).getPostStatus());
    }

    @Test
    void postAndRelationshipGoToTheTablesTheyAreGiven()
    {
        // A second WordpressTable on the same settings, so renaming its tables leaves the shared
        // table as it is.
        WordpressTable other = new WordpressTable(table.getConnectionData());
        // LIKE copies the layout of wp_posts, and IF NOT EXISTS lets a rerun reuse the copy.
        other.getViewDatabase().execute("CREATE TABLE IF NOT EXISTS wp_test_posts LIKE wp_posts");
        other.getViewDatabase().execute("CREATE TABLE IF NOT EXISTS wp_test_term_relationships LIKE wp_term_relationships");
        other.getPost().setTableName("wp_test_posts");
        other.getTermRelationship().setTableName("wp_test_term_relationships");
        TblPost post = new TblPost();
        post.setPostName("other-" + RUN);
        assertTrue(other.getPost().save(post));
        assertEquals(1, other.getPost().getValues("WHERE post_name='other-" + RUN + "'").size());
        // The post went only into wp_test_posts, so the default accessor must not find it.
        assertFalse(table.getPost().exists("other-" + RUN));
        // nanoTime as a taxonomy ID makes the pair unlikely to match any existing row.
        long taxonomyId = System.nanoTime();
        TblTermRelationships relationship = new TblTermRelationships();
        relationship.setObjectId(post.getID());
        relationship.setTermTaxonomyId(taxonomyId);
        relationship.setTermOrder(0);
        assertTrue(other.getTermRelationship().save(relationship));
        assertTrue(other.getTermRelationship().exists(post.getID(), taxonomyId));
        assertFalse(table.getTermRelationship().exists(post.getID(), taxonomyId));
    }

    @Test
    void termIsFoundByNameAndById()
    {
        TblTerm term = new TblTerm();
        term.setName("Term " + RUN);
        term.setSlug("term-" + RUN);
        term.setTermGroup(0l);
        assertTrue(table.getTerm().save(term));
        // getIDWith must return the termId that the save wrote back.
        assertEquals(term.getTermId(), table.getTerm().getIDWith("Term " + RUN));
        assertEquals("term-" + RUN, table.getTerm().getValueWith("Term " + RUN).getSlug());
        assertEquals("Term " + RUN, table.getTerm().getValueWith(term.getTermId()).getName());
        assertTrue(table.getTerm().exists("Term " + RUN));
        // A missing name gives null from both lookups, not an empty term or 0.
        assertNull(table.getTerm().getValueWith("Term " + RUN + " none"));
        assertNull(table.getTerm().getIDWith("Term " + RUN + " none"));
    }

    @Test
    void termTaxonomySavesAndUpdatesItsCount()
    {
        TblTermTaxonomy taxonomy = new TblTermTaxonomy();
        // A term ID that no other taxonomy row is likely to hold, so getID finds only this row.
        taxonomy.setTermId(System.nanoTime());
        taxonomy.setTaxonomy("post_tag");
        taxonomy.setDescription("");
        taxonomy.setParent(0l);
        taxonomy.setCount(0l);
        assertTrue(table.getTermTaxonomy().save(taxonomy));
        assertEquals(taxonomy.getTermTaxonomyId(), table.getTermTaxonomy().getID(taxonomy.getTermId(), "post_tag"));
        // Same term under a different taxonomy name gives null, so lookups must match on both
        // values.
        assertNull(table.getTermTaxonomy().getValue(taxonomy.getTermId(), "category"));
        taxonomy.setCount(5l);
        assertTrue(table.getTermTaxonomy().update(taxonomy, TermTaxonomy.Update.COUNT));
        assertEquals(5l, table.getTermTaxonomy().getValue(taxonomy.getTermId(), "post_tag").getCount());
        // The condition is raw SQL with its own leading space and WHERE, and the key matches
        // exactly one row.
        assertEquals(1, table.getTermTaxonomy().getValues(" WHERE `term_taxonomy_id`=" + taxonomy.getTermTaxonomyId()).size());
    }

    @Test
    void termRelationshipExistsOnceSaved()
    {
        TblTermRelationships relationship = new TblTermRelationships();
        relationship.setObjectId(System.nanoTime());
        relationship.setTermTaxonomyId(7l);
        relationship.setTermOrder(0);
        // Checked absent first, so the true below can only come from this save.
        assertFalse(table.getTermRelationship().exists(relationship.getObjectId(), 7l));
        assertTrue(table.getTermRelationship().save(relationship));
        assertTrue(table.getTermRelationship().exists(relationship.getObjectId(), 7l));
        // A second save of the same pair must fail, so the pair acts as a key.
        assertFalse(table.getTermRelationship().save(relationship));
    }

    @Test
    void logExistsOnceSavedAndRefusesADuplicate()
    {
        TblLog log = new TblLog();
        log.setIdentifier("log-" + RUN);
        assertFalse(table.getLog().exists("log-" + RUN));
        assertTrue(table.getLog().save(log));
        assertTrue(table.getLog().exists("log-" + RUN));
        // The same rule holds for log identifiers: the duplicate is refused.
        assertFalse(table.getLog().save(log));
    }

    @Test
    void viewDatabaseReadsTheSchemaAndRunsResources()
    {
        ViewDatabase view = table.getViewDatabase();
        assertTrue(view.getTableNames().contains("wp_posts"));
        // getFieldNames lists the columns of whichever table is set, so the name must be set
        // first.
        view.setTableName("wp_posts");
        assertTrue(view.getFieldNames().contains("post_name"));
        assertTrue(view.createTable("www_log", "wp_test_log"));
        assertTrue(view.getTableNames().contains("wp_test_log"));
        assertTrue(view.execute("DROP TABLE wp_test_log"));
        // No wp_none base table exists, so createTable must report false.
        assertFalse(view.createTable("wp_none", "wp_test_none"));
        // The table was just dropped, so a second DROP fails and execute reports false instead of
        // throwing.
        assertFalse(view.execute("DROP TABLE wp_test_log"));
        assertTrue(view.createProcedure("wp_test_procedure"));
        assertTrue(view.execute("CALL wp_test_procedure('procedure-" + RUN + "')"));
        // Calling the procedure must insert a log row with the identifier passed in, which the Log
        // accessor then finds.
        assertTrue(table.getLog().exists("procedure-" + RUN));
    }

    @Test
    void viewSitemapAndViewTemplateWalkATable()
    {
        ViewDatabase view = table.getViewDatabase();
        view.execute("DROP TABLE IF EXISTS wp_test_view");
        // Dropped and recreated each run, so the three inserted rows get IDs 1, 2 and 3, all with
        // sitemap 0.
        view.execute("CREATE TABLE wp_test_view (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(50), sitemap INT NOT NULL DEFAULT 0)");
        view.execute("INSERT INTO wp_test_view(name) VALUES ('a'),('b'),('c')");
        table.getViewSitemap().setTableName("wp_test_view");
        // No row is marked yet, so the highest marked ID is null, not 0 and not 3.
        assertNull(table.getViewSitemap().getMaxId());
        // update(0, 2) marks the two rows after ID 0, which are IDs 1 and 2; getMaxId then gives
        // 2, and the count of rows with sitemap=1 below gives 2.
        assertTrue(table.getViewSitemap().update(0l, 2));
        assertEquals(2l, table.getViewSitemap().getMaxId());
        // From ID 1 with room for ten, only a and b come back; c is still unmarked.
        assertEquals(List.of("a", "b"), table.getViewSitemap().getNextNames(1l, 10, null));
        // The extra condition narrows the same set to b.
        assertEquals(List.of("b"), table.getViewSitemap().getNextNames(1l, 10, "`name`<>'a'"));

        table.getViewTemplate().setTableName("wp_test_view");
        // ViewTemplate ignores marking, so its highest ID is 3.
        assertEquals(3l, table.getViewTemplate().getMaxId());
        assertEquals(2l, table.getViewTemplate().getId("WHERE `name`='b'"));
        assertEquals(2l, table.getViewTemplate().getCount(" WHERE `sitemap`=1"));
        assertEquals(3l, table.getViewTemplate().getIdWith("c"));
        assertTrue(table.getViewTemplate().checkIdExists(3l));
        assertFalse(table.getViewTemplate().checkIdExists(4l));
        assertTrue(table.getViewTemplate().checkNameExists("a"));
        assertFalse(table.getViewTemplate().checkNameExists("d"));
        view.execute("DROP TABLE wp_test_view");
    }

    @Test
    void closedPortIsReportedClosed()
    {
        ConnectionData connectionData = new ConnectionData();
        connectionData.setHostAddress("localhost");
        connectionData.setPort(1);
        // No listener is expected on port 1, so checkOpenPort must report false without any
        // credentials.
        assertFalse(ConnectionUtils.checkOpenPort(connectionData));
    }
}
