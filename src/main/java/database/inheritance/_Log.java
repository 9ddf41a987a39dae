/*
 * Checks for and records identifiers in the log table over the connection held by ConnectionData.
 * Both methods prepare a parameterized statement and log any SQLException instead of throwing it.
 * Each releases its statement in finally through the inherited close.
 */
package database.inheritance;

import database.entities.TblLog;
import database.pattern.Log;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class _Log extends Log
{
    @Override
    public boolean exists(String identifier)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT EXISTS(SELECT 1 FROM `" + this.tableName + "` WHERE `identifier`=?);");
            preparedStatement.setString(1, identifier);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                // SELECT EXISTS yields one row holding 1 or 0, so an identifier already present
                // gives 1 and true. A missing row or an SQLException leads to false.
                return (resultSet.getLong(1) == 1L);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(_Log.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }

    @Override
    public boolean save(TblLog table)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try 
        {
            // Only the identifier column is written, so any other columns take their table
            // defaults. The result set stays null here, and close skips it.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("INSERT INTO `" + this.tableName + "`(`identifier`) VALUES(?)");
            preparedStatement.setString(1, table.getIdentifier());
            preparedStatement.executeUpdate();
            // True means the insert ran without SQLException; the affected-row count is not
            // checked.
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(_Log.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally 
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }    
}
