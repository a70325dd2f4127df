package backgrounds;

/**
 * DAO of the BackgroundsJson table: the last backgrounds answer, its meta and data as JSON text.
 */
public interface BackgroundsJsonDao {
    /** The data column of the newest row, or null when the table is empty. */
    String getData();

    /** Deletes every row and inserts one; both in one transaction. */
    void replace(String meta, String data);
}
