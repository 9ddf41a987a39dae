/*
 * Checks for and inserts links between an object and a term taxonomy in the relationships table.
 * exists tests the pair of ids, and save writes the pair with its order. Both log SQLException,
 * return false on failure and release the statement in finally.
 */
package database.inheritance;

import database.pattern.TermRelationship;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import wordpress.database.entities.TblTermRelationships;

public class _TermRelationship extends TermRelationship
{
    @Override
    public boolean exists(Long tblPostID, Long tblTermTaxonomy)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            // Both ids must match in the same row; EXISTS yields 1 for such a row and 0 otherwise.
            // Both Long arguments are unboxed for setLong, so neither may be null.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT EXISTS(SELECT 1 FROM `" + this.tableName + "` WHERE `object_id`=? AND `term_taxonomy_id`=?);");
            preparedStatement.setLong(1, tblPostID);
            preparedStatement.setLong(2, tblTermTaxonomy);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                return (resultSet.getLong(1) == 1L);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(_TermRelationship.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }

    @Override
    public boolean save(TblTermRelationships tblTermRelationships)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try 
        {
            // No generated keys are requested, and the result set stays null, so close skips it.
            // True means the insert ran without SQLException, for example for object 10 with
            // taxonomy 3 and order 0.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("INSERT INTO `" + this.tableName + "`(`object_id`,`term_taxonomy_id`,`term_order`) VALUES (?,?,?)");
            preparedStatement.setLong(1, tblTermRelationships.getObjectId());
            preparedStatement.setLong(2, tblTermRelationships.getTermTaxonomyId());
            preparedStatement.setInt(3, tblTermRelationships.getTermOrder());
            preparedStatement.executeUpdate();
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(_TermRelationship.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally 
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }
}
