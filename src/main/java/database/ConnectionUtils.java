/*
 * Probes whether a TCP host and port accept a connection, without speaking any database protocol.
 */
package database;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectionUtils
{
    public static boolean checkOpenPort(final ConnectionData connectionData)
    {
        try
        {
            try (final Socket socket = new Socket())
            {
                // Waits at most 6000 ms. A refused, timed-out or unresolvable address raises
                // IOException and yields false, and try-with-resources closes the socket either
                // way.
                socket.connect(new InetSocketAddress(connectionData.getHostAddress(), connectionData.getPort()), 6000);
            }
            return true;
        }
        catch (final IOException e)
        {
            return false;
        }
    }
}
