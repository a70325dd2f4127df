/*
 * Builds and launches Android share intents for a URI, optionally aimed at one installed app, and
 * also provides a close helper and a string interleaver. shareUri drives the flow: with no package
 * it shows a chooser, otherwise findShareTargetPackage picks the app. addShareExtras fills in the
 * subject and text, and below API 29 attachFileToIntent adds a FileProvider URI. A non-null return
 * reports a failure: an exception message or the package that was not found.
 */
package app.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.privevel.artlab.R;

import kotlin.ExceptionsKt;

import java.io.Closeable;
import java.io.File;
import java.util.List;







import ui.Context2;

import kotlin.text.StringsKt;


public class ShareHelper {


    /**
     * With no pending cause, a close failure propagates unchanged. With a cause, that failure is
     * added to the cause as suppressed and swallowed, so the caller's original exception stays
     * primary.
     */
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable suppressed) {
                        ExceptionsKt.addSuppressed(cause, suppressed);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so checked exceptions pass through; the
        // RuntimeException return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }

    /**
     * Sets an empty recipient list. The same line, app name plus package name in parentheses,
     * serves as both text and subject. Returns the same intent for chaining.
     */
    public static final Intent addShareExtras(Intent intent, Context2 act){
        intent.putExtra(Intent.EXTRA_EMAIL,   new String[]{""});
        String subName = "Shared from "+act.getString(R.string.app_name)+"("+act.getPackageName()+")";
        intent.putExtra(Intent.EXTRA_TEXT,subName);
        intent.putExtra(Intent.EXTRA_SUBJECT, subName);
        return intent;
    }
    /**
     * Puts one FileProvider URI into both data and EXTRA_STREAM, with read access granted. The
     * authority is the package name, so the manifest's provider must declare it and cover the
     * file's folder, or getUriForFile throws IllegalArgumentException.
     */
    public static final Intent attachFileToIntent(Intent intent, Context2 activity, File file, String type){
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName(), file), type);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName(), file));
        return intent;
    }


    /**
     * Returns null once a chooser starts. Without a package, exceptions are caught and their
     * message returned. With one, a missing app returns packageName and exceptions reach the
     * caller.
     */
    public static final String shareUri(Uri uri, Context2 activity, String packageName, String type){
                if (packageName == null){
                    try {
                        // From API 29 the URI is shared directly. Below it, the URI's path is read
                        // as a file path and re-shared through FileProvider, so the URI must name
                        // a real file.
                        if(Build.VERSION.SDK_INT >= 29){
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType(type);

                            addShareExtras(shareIntent, activity);

                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            activity.startActivity(Intent.createChooser(shareIntent, "Share to..."));
                        }else {
                            String fileUri = uri.getPath();
                            File file = new File(fileUri);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);

                            attachFileToIntent(shareIntent, activity, file, type);
                            addShareExtras(shareIntent, activity);

                            activity.startActivity(Intent.createChooser(shareIntent, "Share to..."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return e.getMessage();
                    }
                }else {
                    if(Build.VERSION.SDK_INT >= 29){
                        Intent shareIntent = findShareTargetPackage(activity, packageName);
                        if(shareIntent==null) return packageName;

                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType(type);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        addShareExtras(shareIntent, activity);
                        activity.startActivity(Intent.createChooser(shareIntent, "Share to..."));
                    }else {
                        Intent shareIntent = findShareTargetPackage(activity, packageName);
                        if(shareIntent==null) return packageName;
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType(type);
                        String fileUri = uri.getPath();
                        File file = new File(fileUri);
                        attachFileToIntent(shareIntent, activity, file, type);
                        addShareExtras(shareIntent, activity);
                        activity.startActivity(Intent.createChooser(shareIntent, "Share to..."));
                    }
                }

        return null;
    }

    public static final Intent findShareTargetPackage(Context2 activity, String packageName){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfo) {

            String packn = resolveInfo.activityInfo.packageName;
            if (packn != null && StringsKt.contains(packn, packageName, false)) {
                shareIntent.setPackage(packn);

                return  shareIntent;
            }
        }
        return null;
    }

    /**
     * Alternates characters starting with str1, which must equal str2 in length or be one longer.
     * For example, "ace" and "bd" give "abcde", while "ab" and "abc" throw
     * IllegalArgumentException.
     */
    public static String interleave(String str1, String str2) {
        int lengthDiff = str1.length() - str2.length();
        if(lengthDiff<0 || lengthDiff>1) throw new IllegalArgumentException("Invalid input received");

        final StringBuilder retStr = new StringBuilder(str1.length() + str2.length());
        for(int i=0;i<str1.length();i++) {
            retStr.append(str1.charAt(i));
            if (str2.length() > i) {
                retStr.append(str2.charAt(i));
            }
        }
        return retStr.toString();
    }


}
