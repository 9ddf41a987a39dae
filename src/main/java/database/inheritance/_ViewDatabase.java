/*
 * Runs schema-level statements: it lists columns, tables and databases through getStrings,
 * executes raw SQL, and builds tables and stored procedures from scripts loaded by
 * getResourcesContent. execute logs SQL failures and reports them as false, and createTable and
 * createProcedure pass that result on.
 */
package database.inheritance;

import database.pattern.ViewDatabase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class _ViewDatabase extends ViewDatabase {

    @Override
    public List<String> getFieldNames() {
        return getStrings("show columns from " + tableName);

    }

    @Override
    public List<String> getTableNames() {
        return getStrings("show tables");
    }

    @Override
    public List<String> getDatabaseNames() {
        return getStrings("show databases");
    }

    /**
     * Runs the text through executeUpdate, which suits DDL and data changes. Under JDBC, a
     * statement that yields a result set throws here, ending in the catch and returning false.
     */
    @Override
    public boolean execute(String sql) {
        PreparedStatement prepareStatement = null;
        ResultSet resultSet = null;
        try {
            prepareStatement = connectionData.getPattern().getConnection().prepareStatement(sql);
            prepareStatement.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(_ViewDatabase.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            close(prepareStatement, resultSet);
        }
        return false;
    }

    @Override
    public boolean createTable(String tableNameBase, String tableNameTarget) {
        String resourcesContent = getResourcesContent(tableNameBase);
        if (resourcesContent != null && !resourcesContent.isEmpty()) {
            // String.replace swaps every occurrence of the base name, even inside longer
            // identifiers: with base "post" and target "page", "post_meta" also becomes
            // "page_meta".
            return execute(resourcesContent.replace(tableNameBase, tableNameTarget));
        }
        return false;
    }

    @Override
    public boolean createProcedure(String nameProcedure) {
        // Dropping first lets the procedure be redefined on each call. The drop's result is
        // ignored, so creation is still tried when the drop fails.
        execute("DROP PROCEDURE IF EXISTS " + nameProcedure);
        String resourcesContent = getResourcesContent(nameProcedure);
        if (resourcesContent != null && !resourcesContent.isEmpty()) {
            return execute(resourcesContent);
        }
        return false;
    }

}
