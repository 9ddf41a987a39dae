/*
 * Looks up, checks and inserts rows of the terms table, mapped to TblTerm by getTblTerm. The
 * lookups by name return the first matching row's id or full row, and the lookup by id returns
 * that row. Every lookup returns null when nothing matches or an SQLException is logged. save
 * writes name, slug and group and copies the generated term_id back into the passed object.
 */
package database.inheritance;

import database.pattern.Term;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import wordpress.database.entities.TblTerm;

public class _Term extends Term
{

    @Override
    public Long getIDWith(String name)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            // Only the first matching row is used. If several terms share a name, which one comes
            // back depends on the order the database returns them.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT `term_id` FROM `" + this.tableName + "` WHERE `name`=?");
            preparedStatement.setString(1, name);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                // The primitive long is boxed into the Long result; null is kept for no match or
                // an error.
                return resultSet.getLong("term_id");
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(_Term.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            close(preparedStatement, resultSet);
        }
        return null;
    }

    @Override
    public TblTerm getValueWith(Long id)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT * FROM `" + this.tableName + "` WHERE `term_id`=?");
            // Precondition: id must be non-null. Unboxing it for setLong would otherwise throw
            // NullPointerException, which this method does not catch.
            preparedStatement.setLong(1, id);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                return getTblTerm(resultSet);
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(_Term.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            close(preparedStatement, resultSet);
        }
        return null;
    }

    @Override
    public TblTerm getValueWith(String name)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            // Uses the same name filter as getIDWith but maps the whole row; with duplicate names,
            // the first returned row wins.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT * FROM `" + this.tableName + "` WHERE `name`=?");
            preparedStatement.setString(1, name);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                return getTblTerm(resultSet);
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(_Term.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            close(preparedStatement, resultSet);
        }
        return null;
    }

    @Override
    public boolean exists(String name)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            // EXISTS gives 1 when any term has this name and 0 otherwise, so only 1 maps to true.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT EXISTS(SELECT 1 FROM `" + this.tableName + "` WHERE `name`=?);");
            preparedStatement.setString(1, name);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                return (resultSet.getLong(1) == 1L);
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(_Term.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }

    @Override
    public boolean save(TblTerm tblTerms)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            // term_id is omitted so the database assigns it, and RETURN_GENERATED_KEYS lets the
            // new id be read back.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("INSERT INTO `" + this.tableName + "`(`name`,`slug`,`term_group`) VALUES (?,?,?)", Statement.RETURN_GENERATED_KEYS);
            preparedStatement.setString(1, tblTerms.getName());
            preparedStatement.setString(2, tblTerms.getSlug());
            preparedStatement.setLong(3, tblTerms.getTermGroup());
            preparedStatement.executeUpdate();
            resultSet = preparedStatement.getGeneratedKeys();
            // When a key comes back, it is stored as the term id; for example, an insert assigned
            // 42 leaves getTermId() returning 42. With no key, the object keeps its previous id
            // but true is still returned.
            if (resultSet.next())
            {
                tblTerms.setTermId(resultSet.getLong(1));
            }
            return true;
        } catch (SQLException ex)
        {
            Logger.getLogger(_Term.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }

    /**
     * Reads the four columns by name. term_group is read as a long, so SQL NULL there becomes 0.
     */
    private TblTerm getTblTerm(ResultSet resultSet) throws SQLException
    {
        TblTerm tblTerm = new TblTerm();
        tblTerm.setTermId(resultSet.getLong("term_id"));
        tblTerm.setName(resultSet.getString("name"));
        tblTerm.setSlug(resultSet.getString("slug"));
        tblTerm.setTermGroup(resultSet.getLong("term_group"));
        return tblTerm;
    }
}
