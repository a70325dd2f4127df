/*
 * Declares clearing, inserting and ordered reading of stored template categories.
 */
package app.template2;

import java.util.List;

public interface CategoryDao {
    void clear();

    void insert(TemplateCategoryData... templateCategoryDataArr);

    List<TemplateCategoryData> getCategories();
}
