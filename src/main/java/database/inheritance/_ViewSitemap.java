/*
 * Tracks which rows of a table are in a sitemap through a sitemap column holding 0 or 1. getMaxId
 * finds the highest flagged id, update flags more unflagged rows above a given id, and
 * getNextNames reads the names of flagged rows in an id window.
 */
package database.inheritance;

import database.pattern.ViewSitemap;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class _ViewSitemap extends ViewSitemap {

    @Override
    public Long getMaxId() {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // The inner query takes the largest id among flagged rows. If no row is flagged, MAX
            // is NULL, nothing matches, and null is returned.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT `id` FROM " + tableName + " WHERE id = (SELECT MAX(id) FROM " + tableName + "  WHERE `sitemap`=1 LIMIT 1)  LIMIT 1");
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                return resultSet.getLong("id");
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewSitemap.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return null;
    }

    @Override
    public List<String> getNextNames(Long id, int count, String condition) {
        List<String> names = new ArrayList<>();
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // The window is half-open: id=100 with count=50 selects ids 100 through 149. A
            // non-null condition is appended after AND as SQL text.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("SELECT `sitemap`,`name` FROM `" + tableName + "` WHERE `id`>=? AND id<? " + (condition == null ? "" : "AND " + condition));
            prepareStatement.setLong(1, id);
            prepareStatement.setLong(2, id + count);
            resultSet = prepareStatement.executeQuery();
            while (resultSet.next()) {
                // stop at the first row not yet flagged for the sitemap
                if (resultSet.getInt("sitemap") == 0) {
                    break;
                }
                names.add(resultSet.getString("name"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(_ViewSitemap.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return names;
    }

    @Override
    public boolean update(Long id, int count) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            // Flags at most count unflagged rows whose id is strictly above the given id, so with
            // id=100 and count=50, row 100 itself is never touched. True means the statement ran,
            // not that any row changed.
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement("UPDATE `" + tableName + "` SET `sitemap`=1 WHERE `id`>? AND `sitemap`=0 LIMIT ?");
            prepareStatement.setLong(1, id);
            prepareStatement.setInt(2, count);
            prepareStatement.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(_ViewSitemap.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return false;
    }

}
