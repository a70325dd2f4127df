/*
 * Declares reading, bulk inserting and deleting graphic items grouped under a parent id.
 */
package app.graphics;

import java.util.List;

public interface GraphicsItemsDao {

    List<GraphicsPackageItemsData> getItemsByParentId(int parentId);

    void insertItems(GraphicsPackageItemsData... items);

    void deleteByParentId(int parentId);
}
