/*
 * Term table contract: a term or its ID by name or ID, a name check, and an insert; the tests
 * expect null for an absent name.
 */
package database.pattern;

import database.DatabasePattern;

import wordpress.database.entities.TblTerm;

public abstract class Term extends DatabasePattern
{
    public abstract Long getIDWith(String name);

    public abstract TblTerm getValueWith(Long id);

    public abstract TblTerm getValueWith(String name);

    public abstract boolean exists(String name);

    public abstract boolean save(TblTerm tblTerms);
}
