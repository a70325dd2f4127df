/*
 * Carries one progress number to one of four activities as a Runnable, so the update can be handed
 * to whatever runs it later. Each constructor fixes a kind code from 0 to 3 by its argument type,
 * stored alongside the target as a plain Object. run() switches on that code, casts the target
 * back and calls its updateProgressDialog with the stored value.
 */
package app.handlers;

import com.privevel.artlab.editing.background.Background2Activity;
import com.privevel.artlab.editing.background.BackgroundActivity;
import com.privevel.artlab.editing.background.BackgroundDetailsActivity;
import com.privevel.artlab.editing.home.TemplateActivity;

public final class FileDownloadTask implements java.lang.Runnable {
    public final java.lang.Object target;
    /**
     * Captured once at construction, so every run shows this same number. Reporting a new value
     * needs a new task.
     */
    public final int progress;
    public final int kind;
    public FileDownloadTask(Background2Activity background2Activity, int i) {
        this.kind = 0;
        this.target = background2Activity;
        this.progress = i;
    }
    public FileDownloadTask(BackgroundActivity backgroundActivity, int i) {
        this.kind = 1;
        this.target = backgroundActivity;
        this.progress = i;
    }
    public FileDownloadTask(BackgroundDetailsActivity backgroundDetailsActivity, int i) {
        this.kind = 2;
        this.target = backgroundDetailsActivity;
        this.progress = i;
    }
    public FileDownloadTask(TemplateActivity templateActivity, int i) {
        this.kind = 3;
        this.target = templateActivity;
        this.progress = i;
    }
    @Override
    public final void run() {
        // Every kind shows the progress in its activity's progress dialog.
        switch (kind) {
            case 0:
                ((Background2Activity) target).updateProgressDialog(progress);
                break;
            case 1:
                ((BackgroundActivity) target).updateProgressDialog(progress);
                break;
            case 2:
                ((BackgroundDetailsActivity) target).updateProgressDialog(progress);
                break;
            // The default branch covers kind 3, the TemplateActivity constructor.
            default:
                ((TemplateActivity) target).updateProgressDialog(progress);
                break;
        }
    }
}
