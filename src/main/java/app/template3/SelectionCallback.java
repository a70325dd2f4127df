/*
 * One-method callback that hands over a chosen TemplatePackageData value.
 */
package app.template3;

import app.template2.TemplatePackageData;

public interface SelectionCallback {
    void onSelected(TemplatePackageData value);
}
