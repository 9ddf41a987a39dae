/*
 * Post table contract: rows for a raw SQL condition such as a WHERE clause, a lookup by slug, and
 * an insert.
 */
package database.pattern;

import database.DatabasePattern;
import database.entities.TblPost;

import java.util.List;

public abstract class Post extends DatabasePattern
{
    public abstract List<TblPost> getValues(String condition);

    public abstract boolean exists(String postName);

    public abstract boolean save(TblPost table);
}
