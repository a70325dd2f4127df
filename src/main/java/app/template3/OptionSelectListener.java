package app.template3;

import app.template.TemplateItem;

/**
 * Callback carrying the list position and its TemplateItem for each action.
 */
public interface OptionSelectListener {

    void onPrimaryAction(int position, TemplateItem item);

    void onSecondaryAction(int position, TemplateItem item);
}
