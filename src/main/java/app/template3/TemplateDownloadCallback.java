/*
 * Handles the result of unzipping a downloaded template archive. On success it deletes the archive
 * at zipPath and opens the extracted template, named by the second argument, with false. On error
 * it calls DensityUtils.unzip again on the same file, now with false and a
 * TemplateDownloadErrorCallback, which shows the error if that attempt also fails.
 */
package app.template3;

import com.privevel.artlab.editing.home.TemplateActivity;

import java.io.File;

import app.unzip.UnzipCallback;
import app.util.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateDownloadCallback implements UnzipCallback {

    public final TemplateActivity activity;
    public final File zipFile;

    public TemplateDownloadCallback(TemplateActivity frameActivity, File file) {
        this.activity = frameActivity;
        this.zipFile = file;
    }

    @Override
    public final void onError(Throwable th, boolean z) {
        TemplateActivity templateActivity = this.activity;
        DensityUtils.unzip(templateActivity, this.zipFile, new TemplateDownloadErrorCallback(templateActivity), false);
    }

    @Override
    public final void onSuccess(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "zipPath");
        new File(str).delete();
        int i = TemplateActivity.DEFAULT_TYPE;
        this.activity.openServerTemplate(str2, false);
    }

}
