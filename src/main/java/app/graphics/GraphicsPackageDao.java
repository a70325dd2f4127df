/*
 * Declares listing, bulk inserting and clearing all graphics packages.
 */
package app.graphics;

import java.util.List;

public interface GraphicsPackageDao {

    List<GraphicsPackageData> getAll();

    void insertAll(GraphicsPackageData... graphicsPackageData);

    void deleteAll();
}
