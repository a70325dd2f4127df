/*
 * Drives the web content screen's WebView. After each page finishes, it posts a DeferredUiTask to
 * the main thread one second later, and it takes over every link. A mailto link becomes an email
 * send intent whose body lists app and device details, after which the page reloads; any other URL
 * is loaded into the same WebView. Returning true means the WebView never navigates by itself.
 */
package app.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.MailTo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callback.DeferredUiTask;
import app.util.DensityUtils;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.settings.WebContentActivity;

import kotlin.jvm.internal.Intrinsics;
import util.ads.AdsUtils;

import java.util.Objects;

public final class MailtoWebViewClient extends WebViewClient {
    public static final int DEFAULT_FLAG = 0;
    public final WebContentActivity activity;

    public MailtoWebViewClient(WebContentActivity webContentActivity) {
        this.activity = webContentActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        // The 1000 ms delay runs on the main looper, so the task touches the activity on the UI
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredUiTask(this.activity), 1000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The URL is turned into text with String.valueOf, so a null request yields the text null
        // rather than an exception.
        if (String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl()).startsWith("mailto:")) {
            // A finishing activity skips the mailto handling entirely, yet true is still returned,
            // so nothing loads.
            if (!this.activity.isFinishing()) {
                WebContentActivity webContentActivity = this.activity;
                // Only the recipient of the mailto link is kept; its subject and body are replaced
                // below.
                String to = MailTo.parse(String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl())).getTo();
                Intrinsics.checkNotNullExpressionValue(to, "mt.to");
                boolean canWrite = false;
                Objects.requireNonNull(webContentActivity);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{to});
                StringBuilder builder = new StringBuilder();
                // App name and version go in a separate try, so a failed package lookup drops the
                // remaining lines of this block, but the device details below are still added.
                try {
                    builder.append("App                  : ");
                    builder.append(webContentActivity.getApplicationContext().getString(R.string.app_name));
                    builder.append("\n");
                    PackageInfo packageInfo = webContentActivity.getPackageManager().getPackageInfo(webContentActivity.getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and up read the long version code, older releases the int
                    // versionCode; either way the value is cast to int.
                    int longVersionCode = (int) (sdkInt >= 28 ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode);
                    builder.append("Version              : ");
                    builder.append(versionName);
                    builder.append("\n");
                    builder.append("Version Code         : ");
                    builder.append(longVersionCode);
                    builder.append("\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The CLIENT line is added only when AdsUtils reports the yearly unlock.
                    if (AdsUtils.isYearlyUnlocked(webContentActivity)) {
                        builder.append("CLIENT               : ");
                        builder.append(DensityUtils.clientLabel(10));
                        builder.append("\n");
                    }
                    builder.append("MODEL                : ");
                    builder.append(Build.MODEL);
                    builder.append("\n");
                    builder.append("Manufacture          : ");
                    builder.append(Build.MANUFACTURER);
                    builder.append("\n");
                    builder.append("Brand                : ");
                    builder.append(Build.BRAND);
                    builder.append("\n");
                    int sdkVersion = Build.VERSION.SDK_INT;
                    builder.append("SDK                  : ");
                    builder.append(sdkVersion);
                    builder.append("\n");
                    builder.append("BOARD                : ");
                    builder.append(Build.BOARD);
                    builder.append("\n");
                    builder.append("Android Version Code : ");
                    builder.append(Build.VERSION.RELEASE);
                    builder.append("\n");
                    // Storage write permission is reported only from API 23, where runtime
                    // permissions exist; canWrite stays false unless checkSelfPermission returns
                    // 0, which is PERMISSION_GRANTED.
                    if (sdkVersion >= 23) {
                        builder.append("Permission Write     : ");
                        if (webContentActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                            canWrite = true;
                        }
                        builder.append(canWrite);
                        builder.append("\n");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.append("\n");
                builder.append("\n");
                String body = builder.toString();
                Intrinsics.checkNotNullExpressionValue(body, "stringBuilder.toString()");
                intent.putExtra("android.intent.extra.TEXT", body);
                // The subject reads Request from followed by the activity's sourceName.
                intent.putExtra("android.intent.extra.SUBJECT", Intrinsics.stringPlus("Request from ", webContentActivity.sourceName));
                // The message/rfc822 type asks for apps that handle email.
                intent.setType("message/rfc822");
                webContentActivity.startActivity(intent);
                if (webView != null) {
                    webView.reload();
                }
            }
        } else if (webView != null) {
            // Non-mailto links are loaded in place, keeping navigation inside this WebView.
            webView.loadUrl(String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl()));
        }
        return true;
    }
}
