/*
 * Base for schema-level accessors: subclasses list fields, tables and databases, run SQL, and
 * create tables and procedures. Two shared helpers sit here: getStrings runs a query on the
 * connection held by the ConnectionData's pattern and collects the first column, and
 * getResourcesContent loads a bundled SQL script by name.
 */
package database.pattern;

import database.DatabasePattern;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

public abstract class ViewDatabase extends DatabasePattern
{
    public abstract List<String> getFieldNames();

    public abstract List<String> getTableNames();

    public abstract List<String> getDatabaseNames();

    public abstract boolean execute(String sql);

    public abstract boolean createTable(String tableNameBase, String tableNameTarget);

    public abstract boolean createProcedure(String nameProcedure);

    /**
     * The first column of every row. An SQL error is logged and ends the list where it stands.
     */
    protected List<String> getStrings(String sql)
    {
        List<String> strings = new ArrayList<>();
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            // Needs connectionData, its pattern and an open connection; ConnectionService returns
            // null when opening fails.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement(sql);
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next())
            {
                // Column 1 is read as text whatever its SQL type, and an SQL NULL adds null to the
                // list.
                strings.add(resultSet.getString(1));
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(ViewDatabase.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            // Runs on success and on error alike; when preparing failed, both arguments are still
            // null.
            close(preparedStatement, resultSet);
        }
        return strings;
    }

    /**
     * The text of the classpath resource sql/name.sql, or null when there is none.
     */
    protected String getResourcesContent(String name)
    {
        // The leading slash makes the path absolute on the classpath, so the name
        // wp_test_procedure reads /sql/wp_test_procedure.sql whatever the package;
        // try-with-resources closes the stream.
        try (InputStream inputStream = ViewDatabase.class.getResourceAsStream("/sql/" + name + ".sql"))
        {
            if (null != inputStream)
            {
                return IOUtils.toString(inputStream, StandardCharsets.UTF_8);
            }
        } catch (IOException ex)
        {
            // A read error falls through to the same null that a missing resource gives.
            Logger.getLogger(ViewDatabase.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}
