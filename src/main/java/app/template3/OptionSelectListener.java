/*
 * Reports a template item and its position for options or choice.
 */
package app.template3;

import app.template.TemplateItem;

public interface OptionSelectListener {

    void onOptionsRequested(int position, TemplateItem item);

    void onTemplateChosen(int position, TemplateItem item);
}
