/*
 * Declares deleting and inserting favorite rows keyed by category id.
 */
package app.graphics;

public interface GraphicsFavoriteDao {

    void deleteFavorite(int categoryId);

    void insertFavorite(int categoryId, long id);

}
