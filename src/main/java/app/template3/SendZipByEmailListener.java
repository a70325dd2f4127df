/*
 * Dialog button handler that emails a zip file through Gmail. It checks that the Gmail package is
 * installed and builds a SEND intent for application/zip, aimed at a Gmail activity found among
 * that intent's handlers. It attaches the file as a FileProvider content URI, takes the subject
 * and body from the file name and starts the intent. Without Gmail it shows a toast instead, and
 * the dialog is dismissed in both cases.
 */
package app.template3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.privevel.artlab.editing.home.TemplateActivity;

import app.share.ToastHelper;
import app.util.DensityUtils;
import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SendZipByEmailListener implements DialogInterface.OnClickListener {
    public final ZipFile zipFile;
    public final TemplateActivity activity;

    public SendZipByEmailListener(ZipFile zipFile, TemplateActivity activity) {
        this.zipFile = zipFile;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ZipFile zipFile = this.zipFile;
        TemplateActivity activity = this.activity;
        int defaultType = TemplateActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(zipFile, "$zipFile");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        File zipFile2 = zipFile.getFile();
        String[] recipients = DensityUtils.recipients;
        Intrinsics.checkNotNullParameter(zipFile2, "<this>");
        Intrinsics.checkNotNullParameter(activity, "applicationContext");
        Context applicationContext = activity;
        Intrinsics.checkNotNullParameter(applicationContext, "<this>");
        boolean gmailInstalled = false;
        try {
            // Only the exception decides: if the package lookup throws NameNotFoundException,
            // Gmail is treated as absent, otherwise as present.
            applicationContext.getPackageManager().getPackageInfo("com.google.android.gm", 1);
            gmailInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            gmailInstalled = false;
        }
        if (gmailInstalled) {
            Intent gmailIntent = new Intent("android.intent.action.SEND");
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a plain Context, not only from an
            // activity.
            gmailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gmailIntent.setType("application/zip");
            List<ResolveInfo> resInfoList = applicationContext.getPackageManager().queryIntentActivities(gmailIntent, 0);
            Iterator<ResolveInfo> resIterator = resInfoList.iterator();
            ResolveInfo resolveInfo = null;
            // Keeps the last handler whose package ends in ".gm" or whose class name contains
            // "gmail" in any case; if none matches, no class is set and the system resolves the
            // intent as usual.
            while (resIterator.hasNext()) {
                ResolveInfo info = resIterator.next();
                String packageName = info.activityInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "info.activityInfo.packageName");
                if (!packageName.endsWith(".gm")) {
                    String name = info.activityInfo.name;
                    Intrinsics.checkNotNullExpressionValue(name, "info.activityInfo.name");
                    // Locale.ROOT keeps the lowercasing independent of the device language.
                    String lowerName = name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
                    if (!lowerName.contains("gmail")) {
                        continue;
                    }
                }
                resolveInfo = info;
            }
            if (resolveInfo != null) {
                gmailIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            }
            String[] strArr = new String[1];
            strArr[0] = "feedback@mail.example";
            gmailIntent.putExtra("android.intent.extra.EMAIL", strArr);
            // Subject and body come from the file name: a file named a.zip gives the subject
            // "a.zip" and the body "Zip file a.zip".
            gmailIntent.putExtra("android.intent.extra.SUBJECT", zipFile2.getName());
            gmailIntent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus("Zip file ", zipFile2.getName()));
            // The authority is the app's package name, so a FileProvider must be declared under
            // that authority and must cover the zip's directory, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName(), zipFile2);
            gmailIntent.putExtra("android.intent.extra.STREAM", uri);
            applicationContext.startActivity(gmailIntent);
        } else {
            ToastHelper.showToast(activity, "Gmail not installed");
        }
        dialogInterface.dismiss();
    }
}
