/*
 * Relationship contract: check whether a post ID and taxonomy ID pair is linked, and insert such a
 * link.
 */
package database.pattern;

import database.DatabasePattern;

import wordpress.database.entities.TblTermRelationships;

public abstract class TermRelationship extends DatabasePattern
{
    public abstract boolean exists(Long tblPostID, Long tblTermTaxonomy);

    public abstract boolean save(TblTermRelationships tblTermRelationships);
}
