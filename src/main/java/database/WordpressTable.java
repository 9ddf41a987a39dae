/*
 * Groups one accessor per table or view, all sharing one ConnectionData. The constructor creates
 * each concrete accessor from the inheritance package and gives the five table accessors their
 * table names. It also hands every accessor the connection data, so callers get ready accessors
 * through the getters. The fields are final, so each getter returns the same instance for the life
 * of this object.
 */
package database;

import database.inheritance._Log;
import database.inheritance._Post;
import database.inheritance._Term;
import database.inheritance._TermRelationship;
import database.inheritance._TermTaxonomy;
import database.inheritance._ViewDatabase;
import database.inheritance._ViewSitemap;
import database.inheritance._ViewTemplate;
import database.pattern.Log;
import database.pattern.Post;
import database.pattern.Term;
import database.pattern.TermRelationship;
import database.pattern.TermTaxonomy;
import database.pattern.ViewDatabase;
import database.pattern.ViewSitemap;
import database.pattern.ViewTemplate;

public class WordpressTable
{
    private final ConnectionData connectionData;
    private final Log log;
    private final Post post;
    private final Term term;
    private final TermRelationship termRelationship;
    private final TermTaxonomy termTaxonomy;
    private final ViewDatabase viewDatabase;
    private final ViewSitemap viewSitemap;
    private final ViewTemplate viewTemplate;

    //<Constructor>
    public WordpressTable(ConnectionData connectionData)
    {
        // The shown accessors read connectionData and tableName when a query runs, so both setters
        // must be called before an accessor is used.
        this.connectionData = connectionData;
        this.log = new _Log();
        // The log table uses the www_ prefix, while the other four use wp_. Each name is pasted
        // into SQL between backticks, so it must be a bare table name.
        this.log.setTableName("www_log");
        this.log.setConnectionData(connectionData);

        this.post = new _Post();
        this.post.setTableName("wp_posts");
        this.post.setConnectionData(connectionData);

        this.term = new _Term();
        this.term.setTableName("wp_terms");
        this.term.setConnectionData(connectionData);

        this.termRelationship = new _TermRelationship();
        this.termRelationship.setTableName("wp_term_relationships");
        this.termRelationship.setConnectionData(connectionData);

        this.termTaxonomy = new _TermTaxonomy();
        this.termTaxonomy.setTableName("wp_term_taxonomy");
        this.termTaxonomy.setConnectionData(connectionData);

        // Unlike the table accessors above, the view accessors receive only the connection data;
        // no table name is assigned to them here.
        this.viewDatabase = new _ViewDatabase();
        this.viewDatabase.setConnectionData(connectionData);

        this.viewSitemap = new _ViewSitemap();
        this.viewSitemap.setConnectionData(connectionData);

        this.viewTemplate = new _ViewTemplate();
        this.viewTemplate.setConnectionData(connectionData);
    }
    //</Constructor>

    //<Getter>
    public ConnectionData getConnectionData()
    {
        // Returns the ConnectionData passed to the constructor, the same object every accessor
        // holds.
        return connectionData;
    }

    public Log getLog()
    {
        return log;
    }

    public Post getPost()
    {
        return post;
    }

    public Term getTerm()
    {
        return term;
    }

    public TermRelationship getTermRelationship()
    {
        return termRelationship;
    }

    public TermTaxonomy getTermTaxonomy()
    {
        return termTaxonomy;
    }

    public ViewDatabase getViewDatabase()
    {
        return viewDatabase;
    }

    public ViewSitemap getViewSitemap()
    {
        return viewSitemap;
    }

    public ViewTemplate getViewTemplate()
    {
        return viewTemplate;
    }
    //</Getter>
}
