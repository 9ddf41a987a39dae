/*
 * Log table contract: look up an identifier, insert a TblLog row.
 */
package database.pattern;

import database.DatabasePattern;
import database.entities.TblLog;

public abstract class Log extends DatabasePattern
{
    public abstract boolean exists(String identifier);

    public abstract boolean save(TblLog table);
}
