/*
 * Last unzip callback in the template download chain. On error it prints the stack trace, shows
 * the template-download error toast and hides the progress dialog. On success, like
 * TemplateDownloadCallback, it deletes the archive and opens the extracted template with false.
 */
package app.template3;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.home.TemplateActivity;

import java.io.File;

import app.share.ToastHelper;
import app.unzip.UnzipCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateDownloadErrorCallback implements UnzipCallback {
    public final TemplateActivity activity;

    public TemplateDownloadErrorCallback(TemplateActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public void onError(Throwable th, boolean z) {
        th.printStackTrace();
        ToastHelper.showToast(this.activity, R.string.txt_template_download_error);
        this.activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "zipPath");
        new File(str).delete();
        int i = TemplateActivity.DEFAULT_TYPE;
        this.activity.openServerTemplate(str2, false);
    }
}
