package app.template3;

import app.template2.TemplatePackageData;

/**
 * Told which server template the preview sheet's use button was pressed for.
 */
public interface TemplatePackageClickListener {
    void onDownloadClick(TemplatePackageData templatePackageData);
}
