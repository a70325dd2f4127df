/*
 * Responds to a download click on a template package. A package not marked free opens
 * UpgradeActivity. A free one opens at once if its folder already exists under
 * serverTemplateParent; otherwise, with a network, it is downloaded. The download is a
 * DownloadTask kept in the activity's exportTask. It reports to a TemplateDownloadListener, which
 * hands the zip on to the unzip callbacks and from there to openServerTemplate.
 */
package app.template3;

import android.content.Intent;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.home.TemplateActivity;
import com.privevel.artlab.editing.settings.UpgradeActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.util.Objects;

import download.DownloadTask;
import download.DownloadRequest;
import app.share.NetworkUtils;
import app.template2.TemplatePackageData;
import app.util.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateDownloadClickHandler implements TemplatePackageClickListener {
    public final TemplateActivity activity;

    public TemplateDownloadClickHandler(TemplateActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public final void onDownloadClick(TemplatePackageData templatePackageData) {
        TemplatePackageData templatePackageData2 = templatePackageData;
        TemplateActivity templateActivity = this.activity;
        int i = TemplateActivity.DEFAULT_TYPE;
        Objects.requireNonNull(templateActivity);
        Integer isPaid = templatePackageData2.getIsPaid();
        // Only an isPaid of exactly 0 counts as free. A null or any other value launches the
        // upgrade screen with event_purchase set to purchase_template.
        if (isPaid == null || isPaid.intValue() != 0) {
            templateActivity.upgradeLauncher.launch(new Intent(templateActivity, UpgradeActivity.class).putExtra("event_purchase", "purchase_template"), null);
            return;
        }
        String zipUrl = templatePackageData2.getZipUrl();
        // A package with a null zipUrl makes the click do nothing.
        if (zipUrl != null) {
            // The folder name is the zip's file name with ".zip" removed, cut after the first
            // "__". For example, a/12__roses.zip gives replace 12__roses and substring roses. With
            // no "__", indexOf returns -1, and the +2 drops only the first character.
            String replace = new File(zipUrl).getName().replace(".zip", "");
            String substring = replace.substring(replace.indexOf("__") + 2);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            String str = templateActivity.serverTemplateParent;
            File file = null;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serverTemplateParent");
                throw null;
            } else if (new File(str, substring).exists()) {
                templateActivity.openServerTemplate(substring, true);
            } else if (!NetworkUtils.isNetworkAvailable(templateActivity)) {
                DensityUtils.showError(templateActivity, new Exception(templateActivity.getString(R.string.warn_no_internet)));
            } else {
                String string = templateActivity.getString(R.string.txt_getting_template);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_getting_template)");
                // On failure, this dialog is hidden again by TemplateDownloadListener or
                // TemplateDownloadErrorCallback.
                templateActivity.showProgressDialog(string);
                String zipUrl2 = templatePackageData2.getZipUrl();
                Intrinsics.checkNotNull(zipUrl2);
                String str2 = templateActivity.serverTemplateParent;
                if (str2 != null) {
                    // The download target keeps the full zip name, such as 12__roses.zip, while
                    // the existence check above uses the shortened name.
                    File file2 = new File(str2, Intrinsics.stringPlus(replace, ".zip"));
                    String absolutePath = templateActivity.serverTemplateParent;
                    if (absolutePath != null) {
                        TemplateDownloadListener templateDownloadListener = new TemplateDownloadListener(templateActivity, file2);
                        // An empty URL throws MalformedURLException unchecked through sneakyThrow,
                        // after the progress dialog has already been shown.
                        if (zipUrl2.length() == 0) {
                            throw sneakyThrow(new MalformedURLException("The entered URL is not valid"));
                        }
                        // An empty parent path falls back to the app's external files directory,
                        // or to null if that directory is unavailable.
                        if (absolutePath.length() == 0) {
                            file = templateActivity.getExternalFilesDir((String) null);
                            absolutePath = null;
                            if (file != null) {
                                absolutePath = file.toString();
                            }
                        }
                        (templateActivity.exportTask = new DownloadTask(new DownloadRequest(zipUrl2, new WeakReference(templateActivity), absolutePath, 60000, templateDownloadListener, null, null, null))).start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("serverTemplateParent");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("serverTemplateParent");
                throw null;
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
