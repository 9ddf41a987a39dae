/*
 * Reads and writes rows of a term-taxonomy table, where each row links a term_id to a taxonomy
 * string with a description, parent and count. Every method prepares a statement on the shared
 * connection from connectionData and releases statement and result set in finally. getValues and
 * getValue turn rows into entities through getTblTermTaxonomy. SQLExceptions are logged, not
 * thrown, so callers see an empty list, null or false instead.
 */
package database.inheritance;

import database.pattern.TermTaxonomy;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import wordpress.database.entities.TblTermTaxonomy;

public class _TermTaxonomy extends TermTaxonomy {

    /**
     * Returns each row the condition selects, in whatever order the database yields them; the
     * condition text passes through getCondition and is appended to the query. If reading fails
     * midway, the rows mapped so far are still returned, so an empty list can mean no match or a
     * logged error.
     */
    @Override
    public List<TblTermTaxonomy> getValues(String condition) {
        List<TblTermTaxonomy> tblTermTaxonomys = new ArrayList<>();
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT * FROM `" + tableName + "`" + getCondition(condition));
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                tblTermTaxonomys.add(getTblTermTaxonomy(resultSet));
            }
        } catch (SQLException ex) {
            Logger.getLogger(_TermTaxonomy.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return tblTermTaxonomys;
    }

    /**
     * Finds one term's row in one taxonomy; the category argument is bound to the taxonomy column.
     * Only the first matching row is mapped, and null means no match or a logged SQL error.
     */
    @Override
    public TblTermTaxonomy getValue(Long tblTermId, String category) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT * FROM `" + tableName + "` WHERE `term_id`=? AND `taxonomy`=?");
            prepareStatement.setLong(1, tblTermId);
            prepareStatement.setString(2, category);
            resultSet = prepareStatement.executeQuery();
            if (resultSet.next()) {
                return getTblTermTaxonomy(resultSet);
            }
        } catch (SQLException ex) {
            Logger.getLogger(_TermTaxonomy.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return null;
    }

    /**
     * Matches the same way as getValue but returns only term_taxonomy_id, or null when no row
     * matches or the query fails.
     */
    @Override
    public Long getID(Long tblTermId, String category) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT `term_taxonomy_id` FROM `" + tableName + "` WHERE `term_id`=? AND `taxonomy`=?");
            prepareStatement.setLong(1, tblTermId);
            prepareStatement.setString(2, category);
            resultSet = prepareStatement.executeQuery();
            if (resultSet.next()) {
                return resultSet.getLong("term_taxonomy_id");
            }
        } catch (SQLException ex) {
            Logger.getLogger(_TermTaxonomy.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return null;
    }

    /**
     * Inserts without an id so the database assigns term_taxonomy_id, then writes that generated
     * key back into the passed object, which update later relies on.
     */
    @Override
    public boolean save(TblTermTaxonomy tblTermTaxonomy) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("INSERT INTO `" + tableName + "`(`term_id`,`taxonomy`,`description`,`parent`,`count`) VALUES (?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            prepareStatement.setLong(1, tblTermTaxonomy.getTermId());
            prepareStatement.setString(2, tblTermTaxonomy.getTaxonomy());
            prepareStatement.setString(3, tblTermTaxonomy.getDescription());
            prepareStatement.setLong(4, tblTermTaxonomy.getParent());
            prepareStatement.setLong(5, tblTermTaxonomy.getCount());
            prepareStatement.executeUpdate();
            resultSet = prepareStatement.getGeneratedKeys();
            // If the driver returns no key, the object keeps its old id, yet the method still
            // reports true.
            if (resultSet.next()) {
                tblTermTaxonomy.setTermTaxonomyId(resultSet.getLong(1));
            }
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(_TermTaxonomy.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            close(prepareStatement, resultSet);
        }
    }

    /**
     * Writes only the count column, keyed by term_taxonomy_id, so the object must already carry
     * that id, as save or getValue leave it. True means the statement ran, not that a row changed:
     * an id matching no row still gives true.
     */
    @Override
    public boolean update(TblTermTaxonomy tblTermTaxonomy, Update count) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("UPDATE `" + tableName + "` SET `count`=? WHERE term_taxonomy_id=?");
            prepareStatement.setLong(1, tblTermTaxonomy.getCount());
            prepareStatement.setLong(2, tblTermTaxonomy.getTermTaxonomyId());
            prepareStatement.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(_TermTaxonomy.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            close(prepareStatement, resultSet);
        }
    }

    /**
     * Copies six columns of the row under the cursor into a new entity, so callers must have moved
     * the cursor with next() first. getLong reads SQL NULL as 0, so a NULL parent becomes 0.
     */
    private TblTermTaxonomy getTblTermTaxonomy(ResultSet resultSet) throws SQLException {
        TblTermTaxonomy tblTermTaxonomy = new TblTermTaxonomy();
        tblTermTaxonomy.setTermTaxonomyId(resultSet.getLong("term_taxonomy_id"));
        tblTermTaxonomy.setTermId(resultSet.getLong("term_id"));
        tblTermTaxonomy.setTaxonomy(resultSet.getString("taxonomy"));
        tblTermTaxonomy.setDescription(resultSet.getString("description"));
        tblTermTaxonomy.setParent(resultSet.getLong("parent"));
        tblTermTaxonomy.setCount(resultSet.getLong("count"));
        return tblTermTaxonomy;
    }

}
