package backgrounds;

/**
 * DAO of the BackgroundsJson table (meta and data as JSON text); no query is called on it.
 */
public interface BackgroundsJsonDao {
}
