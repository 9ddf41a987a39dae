package database.entities;

/**
 * One row of the project's own log table.
 */
public class TblLog
{
    /**
     * The tests expect Log.save to refuse an identifier already saved.
     */
    private String identifier;

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }
}
