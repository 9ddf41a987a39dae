/*
 * Plain settings bean with one getter and setter per field. ConnectionService takes the user name
 * and password from it when it opens a connection. ViewDatabase reaches its connection through
 * getPattern, so setPattern must be called before any query runs.
 */
package database;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Connection settings read by Jackson from mysql/*.json. The pattern that opens the connection is
 * set at run time, not read from JSON.
 */
public class ConnectionData
{
    private String hostAddress;
    private int port;
    private boolean databaseUse;
    private String databaseName;
    private String userName;
    private String password;
    /**
     * Jackson skips this field when binding, so an instance loaded from JSON has a null pattern
     * until setPattern is called.
     */
    @JsonIgnore
    private ConnectionPattern pattern;

    public String getHostAddress()
    {
        return hostAddress;
    }

    public void setHostAddress(final String hostAddress)
    {
        this.hostAddress = hostAddress;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(final int port)
    {
        this.port = port;
    }

    public boolean isDatabaseUse()
    {
        return databaseUse;
    }

    public void setDatabaseUse(final boolean databaseUse)
    {
        this.databaseUse = databaseUse;
    }

    public String getDatabaseName()
    {
        return databaseName;
    }

    public void setDatabaseName(final String databaseName)
    {
        this.databaseName = databaseName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(final String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(final String password)
    {
        this.password = password;
    }

    public ConnectionPattern getPattern()
    {
        return pattern;
    }

    public void setPattern(final ConnectionPattern pattern)
    {
        this.pattern = pattern;
    }
}
