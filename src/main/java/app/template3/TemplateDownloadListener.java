/*
 * Follows one template zip download for TemplateActivity, using pendingExportId as a flag. onStart
 * sets it to 1, and cancel, completion and failure each reset it to -1. Progress updates go to the
 * UI thread only while the flag is not -1. Completion passes the file to DensityUtils.unzip with a
 * TemplateDownloadCallback; failure deletes the target file, hides the dialog and shows a toast.
 */
package app.template3;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.home.TemplateActivity;

import java.io.File;
import java.util.Objects;

import download.FileDownloadListener;
import app.handlers.FileDownloadTask;
import app.share.ToastHelper;
import app.util.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateDownloadListener implements FileDownloadListener {

    public final TemplateActivity activity;
    public final File file;

    public TemplateDownloadListener(TemplateActivity frameActivity, File file) {
        this.activity = frameActivity;
        this.file = file;
    }

    @Override
    public final void onCancel() {
        this.activity.pendingExportId = -1L;
    }

    @Override
    public final void onCompleted(File file) {
        this.activity.pendingExportId = -1L;
        // A null file clears the flag but starts no unzip.
        if (file != null) {
            TemplateActivity frameActivity = this.activity;
            Objects.requireNonNull(frameActivity);
            DensityUtils.unzip(frameActivity, file, new TemplateDownloadCallback(frameActivity, file), true);
        }
    }

    @Override
    public final void onFailure(String str) {
        this.activity.pendingExportId = -1L;
        // The target file is deleted before the message is shown; a null message falls back to the
        // template-download error text.
        this.file.delete();
        this.activity.hideProgressDialog();
        TemplateActivity frameActivity = this.activity;
        if (str == null) {
            str = frameActivity.getString(R.string.txt_template_download_error);
            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.txt_template_download_error)");
        }
        ToastHelper.showToast(frameActivity, str);
    }

    @Override
    public final void onProgressUpdate(int i, int i2, int i3) {
        TemplateActivity frameActivity = this.activity;
        // Updates that arrive after the flag is reset are dropped, and only the first argument
        // reaches FileDownloadTask.
        if(frameActivity.pendingExportId != -1L) {
            frameActivity.runOnUiThread(new FileDownloadTask(frameActivity, i));
        }
    }

    @Override
    public final void onStart() {
        this.activity.pendingExportId = 1L;
    }
}
