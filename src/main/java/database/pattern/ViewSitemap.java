/*
 * Sitemap contract: the highest marked ID, the names that follow an ID, and marking count rows
 * after an ID.
 */
package database.pattern;

import database.DatabasePattern;

import java.util.List;

public abstract class ViewSitemap extends DatabasePattern
{
    public abstract Long getMaxId();

    public abstract List<String> getNextNames(Long id, int count, String condition);

    public abstract boolean update(Long id, int count);
}
