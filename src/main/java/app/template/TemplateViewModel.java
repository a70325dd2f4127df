/*
 * ViewModel that exposes the repository's live template list and an insert path. The constructor
 * creates a TemplateRepository from the application and reuses its allTemplates LiveData.
 * insertTemplate calls the DAO's insert directly, so the database write runs synchronously on the
 * caller's thread.
 */
package app.template;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.TemplateRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class TemplateViewModel extends androidx.lifecycle.AndroidViewModel {
    public final TemplateRepository repository;
    public final LiveData<List<TemplateItem>> templates;

    public TemplateViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = new TemplateRepository(application);

        // The cast does not copy, so templates is the same LiveData object the repository holds.
        this.templates = (LiveData) repository.allTemplates;
    }

    // Inserts the item through the repository's DAO and returns its row id.
    public long insertTemplate(final TemplateItem templateItem) {
        Intrinsics.checkNotNullParameter(templateItem, "templateItem");
        TemplateRepository repository = this.repository;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(templateItem, "word");
        // A null templateDao fails at checkNotNull here before any insert is tried.
        TemplateItemDao dao = (TemplateItemDao) repository.templateDao;
        Intrinsics.checkNotNull(dao);
        return dao.insert(templateItem);
    }
}
