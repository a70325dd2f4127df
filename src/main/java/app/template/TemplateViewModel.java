package app.template;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.TemplateRepository;

import g3.f_2;

import java.util.List;
import java.util.Objects;

public final class TemplateViewModel extends f1.a_2 {
    public final TemplateRepository repository;
    public final LiveData<List<TemplateItem>> templates;

    public TemplateViewModel(Application application) {
        super(application);
        f_2.f(application, "application");
        this.repository = new TemplateRepository(application);

        // Exposes repository.allTemplates as the same object; the cast copies nothing.
        this.templates = (LiveData) repository.allTemplates;
    }

    // Inserts the item through the repository's DAO and returns its row id.
    public long insertTemplate(final TemplateItem templateItem) {
        f_2.f(templateItem, "templateItem");
        TemplateRepository repository = this.repository;
        Objects.requireNonNull(repository);
        f_2.f(templateItem, "word");
        // Calls insert synchronously on the caller's thread, which waits until the DAO's
        // transaction ends.
        TemplateItemDao dao = (TemplateItemDao) repository.templateDao;
        f_2.d(dao);
        return dao.insert(templateItem);
    }
}
