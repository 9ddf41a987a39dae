/*
 * Taxonomy contract: rows for a raw SQL condition, one row or its ID by term ID and taxonomy name,
 * an insert, and an update of the column an Update value names.
 */
package database.pattern;

import database.DatabasePattern;

import java.util.List;

import wordpress.database.entities.TblTermTaxonomy;

public abstract class TermTaxonomy extends DatabasePattern
{
    /**
     * The column that update writes.
     */
    public enum Update
    {
        /**
         * The only value, so update writes the count alone; the test sets 5 and reads 5 back.
         */
        COUNT
    }

    public abstract List<TblTermTaxonomy> getValues(String condition);

    public abstract TblTermTaxonomy getValue(Long tblTermId, String category);

    public abstract Long getID(Long tblTermId, String category);

    public abstract boolean save(TblTermTaxonomy tblTermTaxonomy);

    public abstract boolean update(TblTermTaxonomy tblTermTaxonomy, Update count);
}
