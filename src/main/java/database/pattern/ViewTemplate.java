/*
 * Template contract on one table: the highest ID, an ID or row count for a raw SQL condition, an
 * ID by name, and existence checks.
 */
package database.pattern;

import database.DatabasePattern;

public abstract class ViewTemplate extends DatabasePattern
{
    public abstract Long getMaxId();

    public abstract Long getId(String condition);

    public abstract Long getCount(String condition);

    public abstract Long getIdWith(String name);

    public abstract boolean checkIdExists(Long id);

    public abstract boolean checkNameExists(String name);
}
