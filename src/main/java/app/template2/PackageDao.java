/*
 * Declares inserting, per-category reading and per-category deletion of stored template packages.
 */
package app.template2;

import java.util.List;

public interface PackageDao {

    List<Long> insert(TemplatePackageData... templatePackageDataArr);

    List<TemplatePackageData> getByCategory(int categoryId);

    int deleteByCategory(int categoryId);
}
