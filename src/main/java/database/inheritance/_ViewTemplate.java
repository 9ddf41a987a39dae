/*
 * Answers single-value questions about the table in tableName: the highest id, an id matching a
 * condition or a name, a row count, and whether an id or name exists. Each method prepares a
 * statement on the shared connection, uses only the first row returned, and closes statement and
 * result set in finally. SQL errors are logged and become null or false.
 */
package database.inheritance;

import database.pattern.ViewTemplate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class _ViewTemplate extends ViewTemplate {

    @Override
    public Long getMaxId() {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // For an empty table MAX(id) is NULL, the outer WHERE matches nothing, and null is
            // returned.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT id FROM " + tableName + " WHERE id=(SELECT MAX(id) FROM " + tableName + ")");
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                return resultSet.getLong("id");
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewTemplate.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return null;
    }

    @Override
    public Long getId(String condition) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // The condition passes through getCondition and is appended to the query. Only the
            // first returned id is used, and the query has no ORDER BY, so with several matches
            // the database decides which id comes back.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT `id` FROM `" + tableName + "` " + getCondition(condition));
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                return resultSet.getLong(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewTemplate.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }

        return null;
    }

    @Override
    public Long getCount(String condition) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // COUNT always yields one row, even for zero matches, so null here signals only a
            // logged SQL error, never an empty result.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT count(`id`) FROM `" + tableName + "`" + getCondition(condition));
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                return resultSet.getLong(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewTemplate.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return null;
    }

    @Override
    public Long getIdWith(String name) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // Returns the id of the first row whose name equals the argument, or null when none
            // does.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT `id` FROM `" + tableName + "` WHERE `name`=?");
            prepareStatement.setString(1, name);
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                return resultSet.getLong(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewTemplate.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return null;
    }

    @Override
    public boolean checkIdExists(Long id) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // EXISTS yields one row holding 1 or 0, so false covers both a missing id and a logged
            // error.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT EXISTS(SELECT 1 FROM `" + tableName + "` WHERE `id`=?);");
            prepareStatement.setLong(1, id);
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                if (resultSet.getLong(1) == 1) {
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewTemplate.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return false;
    }

    @Override
    public boolean checkNameExists(String name) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // Runs the same EXISTS test as checkIdExists, matched on the name column instead of
            // id.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT EXISTS(SELECT 1 FROM `" + tableName + "` WHERE `name`=?);");
            prepareStatement.setString(1, name);
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                if (resultSet.getLong(1) == 1) {
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewTemplate.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return false;
    }

}
