/*
 * Data-access contract for TemplateItem rows: a live list, an update keyed by zipUrl, deletion by
 * id, and insertion returning a row id.
 */
package app.template;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface TemplateItemDao {

    LiveData<List<TemplateItem>> getTemplateItems();

    public void updateDetails(String oldZipUrl, String newThumbimage, long newOrder, int newWidth, int newHeight);

    void deleteById(long id);

    public long insert(TemplateItem item);

}
