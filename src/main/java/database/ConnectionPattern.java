/*
 * Base for connection providers. Subclasses supply getConnection and close, and the shared
 * ConnectionData drives getJdbcUrl, which builds a MySQL JDBC URL with Unicode UTF-8 parameters.
 */
package database;

import java.sql.Connection;

public abstract class ConnectionPattern
{
    protected ConnectionData connectionData;

    public ConnectionPattern(final ConnectionData connectionData)
    {
        this.connectionData = connectionData;
    }

    public abstract Connection getConnection();

    protected String getJdbcUrl()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("jdbc:mysql://");
        stringBuilder.append(this.connectionData.getHostAddress());
        stringBuilder.append(":");
        stringBuilder.append(this.connectionData.getPort());
        stringBuilder.append("/");
        if (this.connectionData.isDatabaseUse())
            stringBuilder.append(this.connectionData.getDatabaseName());
        stringBuilder.append("?useUnicode=true");
        stringBuilder.append("&characterEncoding=utf-8");
        return stringBuilder.toString();
    }

    public abstract void close();
}
