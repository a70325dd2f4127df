package app.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.firebase_auth_api.v5_2;
import com.google.android.gms.internal.firebase_auth_api.w5_2;
import com.google.android.gms.internal.firebase_auth_api.x5_2;
import com.google.android.gms.internal.firebase_auth_api.zzpz;
import com.privevel.artlab.R;

import kotlin.ExceptionsKt;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.List;

import app.binding.panels.ConnectionConfigurer;

import app.events.ScriptValue;
import app.events.ScriptObject;
import app.events.FunctionCall;
import app.events.ScriptFunction;

import binding.BackgroundColorBinding;

import bytes.SegmentedBytes;

import callbacks.ResponseCallback;

import checks.ArgumentChecks;

import ui.Context2;

import kotlin.text.StringsKt;

import org.json.JSONException;

public class ShareHelper {


    /**
     * A null closeable is ignored. When cause is null, a failing close propagates unchanged. When
     * cause is set, the close failure is attached to cause as suppressed and is not thrown.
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
            // rethrow throws the original throwable unwrapped, even a checked one. The "throw"
            // only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so a checked exception passes through without being
        // declared.
        throw (T) thrown;
    }

    public static final Intent addShareExtras(Intent intent, Context2 act){
        // The email extra is an array holding one empty string. The subject and the body text are
        // set to the same string.
        intent.putExtra(Intent.EXTRA_EMAIL,   new String[]{""});
        String subName = "Shared from "+act.getString(R.string.app_name)+"("+act.getPackageName()+")";
        intent.putExtra(Intent.EXTRA_TEXT,subName);
        intent.putExtra(Intent.EXTRA_SUBJECT, subName);
        return intent;
    }
    public static final Intent attachFileToIntent(Intent intent, Context2 activity, File file, String type){
        // Without the read grant, the receiving app cannot open the content URI. The FileProvider
        // authority is the package name, and getUriForFile throws IllegalArgumentException if no
        // provider with that authority is declared.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName(), file), type);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName(), file));
        return intent;
    }


    /**
     * Returns null once a chooser is started. Returns packageName when no installed app matches
     * it, and the exception message when the chooser path fails. A caught exception with no
     * message also yields null. Only the chooser path catches exceptions; in the targeted path
     * they propagate.
     */
    public static final String shareUri(Uri uri, Context2 activity, String packageName, String type){
                if (packageName == null){
                    try {
                        if(Build.VERSION.SDK_INT >= 29){
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType(type);

                            addShareExtras(shareIntent, activity);

                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            activity.startActivity(Intent.createChooser(shareIntent, "Share to..."));
                        }else {
                            // Below API 29 the URI's path is treated as a file path and re-exposed
                            // through FileProvider, so the URI must point to a file the provider
                            // can serve.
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
                        // The returned intent is already pinned to the matched package. Setting
                        // the action and type again keeps it consistent with the shared content.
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
            // The first resolved activity whose package name StringUtils.contains accepts against
            // packageName wins. Resolution order decides between several matches.
            if (packn != null && StringsKt.contains(packn, packageName, false)) {
                shareIntent.setPackage(packn);

                return  shareIntent;
            }
        }
        return null;
    }

    public static String interleave(String str1, String str2) {
        // str1 must be the same length as str2 or exactly one character longer. For example,
        // ("abc", "xy") gives "axbyc", and ("", "") gives "".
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

    /**
     * The search looks for pos + 1 in offsets. It returns the index of an equal entry, or else the
     * first index whose entry is larger. With offsets {3, 7, 10}, pos 2 gives 0 and pos 5 gives 1.
     */
    public static final int segmentIndex(SegmentedBytes bytes, int pos) {
        int[] offsets = bytes.offsets;
        int key = pos + 1;
        int low = 0;
        int high = bytes.segments.length - 1;
        // Binary search over the segment offsets
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows an int.
            int mid = (low + high) >>> 1;
            int value = offsets[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Not found: the insertion point
        return low;
    }

    public static ScriptValue callFunction(ScriptObject interp, ScriptValue functionCall, BackgroundColorBinding parentScope, List<ScriptValue> parameters) {
        FunctionCall callWrapper = (FunctionCall) functionCall;
        // A property of that name on the object takes precedence, even over the built-in
        // hasOwnProperty. If it exists but is not a ScriptFunction, the call fails.
        if(interp.has(callWrapper.name)) {

            ScriptValue function = interp.get(callWrapper.name);

            if (function instanceof ScriptFunction) {
                return  ((ScriptFunction)function).call(parentScope, parameters);
            } else{
               throw  new IllegalArgumentException(String.format("%s is not a function", callWrapper.name));
            }
        } else if("hasOwnProperty".equals(callWrapper.name)){
            ArgumentChecks.requireCount("hasOwnProperty", 1, parameters);
            // The single argument is evaluated in the caller's scope, and the object is tested for
            // a property with that string name.
            if(interp.has(parentScope.evaluate(parameters.get(0)).asString())){
                return  ScriptValue.TRUE;
            } else {
                return  ScriptValue.FALSE;
            }
        } else {
           throw  new IllegalArgumentException(String.format("Object has no function %s", callWrapper.name));
        }
    }

    public static void postJson(final String url, final w5_2 request, final ResponseCallback callback, Type outputType, ConnectionConfigurer mxInterceptor) {
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conn=(HttpURLConnection)urlObj.openConnection();
            conn.setDoOutput(true);
            // Send post request
            byte[] postData = request.zza( ).getBytes(Charset.defaultCharset() );
            int    postDataLength = postData.length;
            conn.setFixedLengthStreamingMode(postDataLength);
            conn.setRequestProperty( "Content-Type", "application/json" );
            conn.setConnectTimeout(60*1000);

            // The configurer runs after the defaults, so it can override the headers and timeouts.
            // It must run before the output stream is opened, because request properties cannot
            // change once the connection is made.
            mxInterceptor.configure(conn);

            try(OutputStream os = new BufferedOutputStream(conn.getOutputStream(),  postDataLength)) {
                os.write(postData,0, postDataLength);
            }

            String result;

            int resCode = conn.getResponseCode();
            InputStream inputS = (( resCode >=200 && resCode< 300)?(conn.getInputStream()):(conn.getErrorStream()));

            StringBuilder builder = new StringBuilder();
            try(BufferedReader br = new BufferedReader(new InputStreamReader(inputS, "UTF-8"))) {
                String newLine;
                // readLine strips line breaks, so a multi-line response is joined into one string
                // with no separators.
                while((newLine=br.readLine()) != null){
                    builder.append(newLine);
                }
            }

            result =builder.toString();

            if(resCode >=200 && resCode< 300) {
                callback.onSuccess(
                        (x5_2) v5_2.a(result, outputType)
                );
            }else {
                callback.onError((String)v5_2.a(result, String.class));
            }
        } catch (SocketTimeoutException timeout) {
            // Timeouts and unknown hosts map to fixed error strings. Other I/O, JSON and zzpz
            // failures pass their own message, which may be null. Other runtime exceptions
            // propagate to the caller.
            callback.onError("TIMEOUT");
        } catch (UnknownHostException network_error) {
            callback.onError("<<Network Error>>");
        } catch (IOException | JSONException | zzpz er ) {
            callback.onError(er.getMessage());
        }
    }
}
