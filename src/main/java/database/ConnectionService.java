/*
 * Lazily opened, reusable JDBC connection built from the parent's JDBC URL and the ConnectionData
 * credentials; close releases it, and a later getConnection opens a fresh one.
 */
package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens one JDBC connection on first use and hands the same open connection to every caller.
 */
public class ConnectionService extends ConnectionPattern
{
    private Connection connection;

    public ConnectionService(final ConnectionData connectionData)
    {
        super(connectionData);
    }

    @Override
    public Connection getConnection()
    {
        try
        {
            // A connection that was closed, by close or otherwise, is replaced rather than
            // returned.
            if (null == this.connection || this.connection.isClosed())
            {
                this.connection = DriverManager.getConnection(getJdbcUrl(), this.connectionData.getUserName(), this.connectionData.getPassword());
            }
            return this.connection;
        } catch (final SQLException ex)
        {
            Logger.getLogger(ConnectionService.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached when isClosed or opening throws; the caller gets null, with the error only in
        // the log.
        return null;
    }

    @Override
    public void close()
    {
        if (null != this.connection)
        {
            try
            {
                this.connection.close();
            } catch (final SQLException ex)
            {
                Logger.getLogger(ConnectionService.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
