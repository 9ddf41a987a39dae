/*
 * Shared state and helpers for table accessors. A subclass gets its ConnectionData and table name
 * through setters before it runs queries. After each query it calls close to release the statement
 * and result set. Only these two JDBC objects are released here; the connection stays with the
 * pattern held by ConnectionData.
 */
package database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class DatabasePattern
{
    protected ConnectionData connectionData;
    protected String tableName;
    protected String fields;

    public void setConnectionData(final ConnectionData connectionData)
    {
        this.connectionData = connectionData;
    }

    public void setTableName(final String table_name)
    {
        this.tableName = table_name;
    }

    public String getFields()
    {
        // Lazily replaces a null or empty field list with * and stores it, so both an unset list
        // and setFields("") end up selecting all columns.
        if (null == this.fields || this.fields.isEmpty()) this.fields = "*";
        return this.fields;
    }

    public void setFields(final String fields)
    {
        this.fields = fields;
    }

    public String getTableName()
    {
        return tableName;
    }

    /**
     * Maps null to an empty string, so a condition can be appended to a query without inserting
     * the text null.
     */
    protected String getCondition(final String condition)
    {
        if (null == condition)
        {
            return "";
        }
        return condition;
    }

    protected void close(final PreparedStatement preparedStatement, final ResultSet resultSet)
    {
        // The result set is closed before its statement. A failure on either is logged and does
        // not stop the other close. Null arguments are skipped, so callers can pass whatever they
        // obtained before an exception.
        if (null != resultSet)
        {
            try
            {
                resultSet.close();
            } catch (final SQLException ex)
            {
                Logger.getLogger(DatabasePattern.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        if (null != preparedStatement)
        {
            try
            {
                preparedStatement.close();
            } catch (final SQLException ex)
            {
                Logger.getLogger(DatabasePattern.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

}
