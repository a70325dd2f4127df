/*
 * Listens to one image download started from UnsplashActivity and updates the activity's UI as the
 * download proceeds. Progress reaches the progress dialog through a runnable run on the UI thread.
 * On completion the dialog is closed and the file goes to the activity's crop step; on failure the
 * dialog is closed and an error toast is shown. onCancel does nothing.
 */
package app.unsplash;

import android.net.Uri;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;

import app.share.ToastHelper;
import download.FileDownloadListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Locale;

public final class UnsplashDownloadCallback implements FileDownloadListener {
    public final UnsplashActivity activity;


    public UnsplashDownloadCallback(UnsplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // downloadId is 1 while a download runs and -1 after completion or failure; cancel leaves
        // it unchanged.
        this.activity.downloadId = 1;
    }

    @Override
    public void onProgressUpdate(int progress, int total, int percentage) {
        // Action 2 has no case in UnsplashProgressRunnable, so run takes the default branch and
        // calls updateProgressDialog with this progress value as its position. total and
        // percentage are not used.
        activity.runOnUiThread(new UnsplashProgressRunnable(this.activity, progress, 2));
    }

    @Override
    public void onCompleted(File file) {
        this.activity.hideProgressDialog();
        this.activity.downloadId = (-1);
        // A null file only hides the dialog and resets downloadId; no crop starts.
        if (file != null) {
            String path = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(path, "file.absolutePath");
            // The lowercased copy is used only for the extension test, so IMG.PNG counts as a PNG.
            // The path in its original case is what becomes the URI.
            String lcPath = path.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lcPath, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
            if (StringsKt.endsWith(lcPath, ".png", false)) {
                try {
                    if (!StringsKt.startsWith(path, "file:", false) &&
                            !StringsKt.startsWith(path, "content:", false)) {
                        Uri imageUri = Uri.fromFile(new File(path));
                        // The path is known to end in .png, so lastIndexOf finds a dot and the
                        // substring cannot start at -1.
                        String substring = path.substring(path.lastIndexOf("."), path.length());
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        Intrinsics.areEqual(substring.toLowerCase(Locale.ROOT), ".png");
                        activity.startCrop(imageUri);
                    } else {
                        Uri imageUri = Uri.parse(path);
                        String ext = path.substring(path.lastIndexOf("."), path.length());
                        Intrinsics.checkNotNullExpressionValue(ext, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        Intrinsics.areEqual(ext.toLowerCase(Locale.ROOT), ".png");
                        this.activity.startCrop(imageUri);
                    }
                } catch (java.lang.Exception e) {
                    if (!StringsKt.startsWith(path, "file:", false) &&
                            !StringsKt.startsWith(path, "content:", false)) {
                        this.activity.startCrop(Uri.fromFile(new File(path)));
                    } else {
                        this.activity.startCrop(Uri.parse(path));
                    }
                }
            } else if (!StringsKt.startsWith(path, "file:", false) &&
                    !StringsKt.startsWith(path, "content:", false)) {
                this.activity.startCrop(Uri.fromFile(new File(path)));
            } else {
                this.activity.startCrop(Uri.parse(path));
            }
        }
    }

    @Override
    public void onFailure(String message) {
        this.activity.hideProgressDialog();
        // Hides the dialog, ends the download and shows a toast.
        this.activity.downloadId = -1;
        ToastHelper.showToast(this.activity, R.string.error_download_unsplash);
    }

    @Override
    public void onCancel() {
    }
}
