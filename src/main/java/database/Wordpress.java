/*
 * Holds one process-wide WordpressTable, created on the first call whose ConnectionData reaches an
 * open port and yields a working connection pattern. Later calls return that same instance
 * whatever data they pass. Calls return null until such an attempt succeeds.
 */
package database;

public class Wordpress
{
    private static WordpressTable table;

    private static ConnectionData connectionData;

    public static WordpressTable getTable(ConnectionData connectionData)
    {
        if (null == table && null != getConnectionData(connectionData))
        {
            table = new WordpressTable(connectionData);
        }
        return table;
    }

    private static ConnectionData getConnectionData(ConnectionData data)
    {
        // Once a ConnectionData is stored, it is returned unchanged. Otherwise the port is probed
        // first, and a ConnectionService is attached as the pattern only if it returns a non-null
        // connection.
        if (null == connectionData && ConnectionUtils.checkOpenPort(data))
        {
            //<Pattern>
            if (null == data.getPattern())
            {
                ConnectionService connectionService = new ConnectionService(data);
                if (null != connectionService.getConnection())
                {
                    data.setPattern(connectionService);
                }
            }
            //</Pattern>
            if (null != data.getPattern())
            {
                connectionData = data;
            }
        }
        return connectionData;
    }
}
