package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.privevel.artlab.editing.room.TemplateDatabase;

import java.util.List;

import app.template.TemplateItem;
import app.template.TemplateItemDao;

/**
 * The user's projects in Room: the DAO and the live list it keeps up to date.
 */
public final class TemplateRepository {
    public final TemplateItemDao templateDao;
    public final LiveData<List<TemplateItem>> allTemplates;

    public TemplateRepository(Application application) {
        this.templateDao = TemplateDatabase.getDatabase(application).getTemplateItemDao();
        this.allTemplates = templateDao.getTemplateItems();
    }
}
