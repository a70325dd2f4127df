/*
 * Static helpers for starting Kotlin coroutines, boxing primitive classes, resolving storage
 * folders, clamping numbers and escaping a protobuf ByteString into printable text. The four
 * Context-based folder getters build on getFilesDirPath. That method returns an absolute path
 * ending in a slash, so each getter appends a subfolder name and creates the folder on demand.
 */
package app.share;

import android.content.Context;
import android.os.Environment;

import com.google.protobuf.ByteString;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import java.io.File;

import kotlin.text.StringsKt;

import kotlin.Unit;

public class AppFileUtils {
    /**
     * Creates the coroutine from block with receiver, wraps it with the dispatcher's interceptor
     * and resumes it with Unit so it starts there. Anything thrown while creating or dispatching
     * is not rethrown; completion receives it as a failed Result.
     */
    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion, Function1 handler, int mask) {
        Continuation probeCoroutineCreated;
        try {
            probeCoroutineCreated = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(probeCoroutineCreated, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            completion.resumeWith(ResultKt.createFailure(exception));
        }
    }

    /**
     * Maps a primitive class to its wrapper, e.g. int.class to Integer.class and void to
     * Void.class. Any other class, such as String.class, leaves cls null and is returned
     * unchanged.
     */
    public static final <T> Class<T> wrapPrimitiveClass(Class<T> type) {
        Class cls;
        if (Intrinsics.areEqual(type, Integer.TYPE)) {
            cls = Integer.class;
        } else if (Intrinsics.areEqual(type, Float.TYPE)) {
            cls = Float.class;
        } else if (Intrinsics.areEqual(type, Byte.TYPE)) {
            cls = Byte.class;
        } else if (Intrinsics.areEqual(type, Double.TYPE)) {
            cls = Double.class;
        } else if (Intrinsics.areEqual(type, Long.TYPE)) {
            cls = Long.class;
        } else if (Intrinsics.areEqual(type, Character.TYPE)) {
            cls = Character.class;
        } else if (Intrinsics.areEqual(type, Boolean.TYPE)) {
            cls = Boolean.class;
        } else if (Intrinsics.areEqual(type, Short.TYPE)) {
            cls = Short.class;
        } else {
            cls = Void.TYPE.equals(type) ? Void.class : null;
        }
        return null != cls ? (Class<T>) cls : type;
    }

    /**
     * Intercepts an already created continuation and resumes it with Unit. The failure path casts
     * completion to AbstractCoroutine, so callers must pass one or a ClassCastException replaces
     * the original error.
     */
    public static final void startCoroutineSafely(Continuation<? super Unit> continuation, Continuation<?> completion) {
        Continuation probeCompletion;
        try {
            probeCompletion = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(probeCompletion, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            ((AbstractCoroutine) completion).resumeWith(ResultKt.createFailure(exception));
        }
    }

    /**
     * Returns the server_template folder path, creating the folder if missing. Any exception,
     * including one from a null context, is printed and yields null.
     */
    public static final String getServerTemplateDir(Context context) {
        try {
            String path = getFilesDirPath(context) + "server_template/";
            File filesDir = new File(path);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern for my_creation; null on any exception.
     */
    public static final String getCreationDir(Context context) {
        try {
            String path = getFilesDirPath(context) + "my_creation/";
            File filesDir = new File(path);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern for my_cache; the trailing slash lets callers append file names directly.
     */
    public static final String getMyCacheDir(Context context) {
        try {
            String path = getFilesDirPath(context) + "my_cache/";
            File filesDir = new File(path);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern for graphics; if getFilesDirPath fell back to an empty string, the result is
     * the relative path graphics/.
     */
    public static final String getGraphicsDir(Context context) {
        try {
            String path = getFilesDirPath(context) + "graphics/";
            File filesDir = new File(path);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a folder under the public Documents directory with spaces turned into underscores,
     * so "My Art" becomes My_Art. Unlike the Context-based getters, nothing is caught here.
     */
    public static final File getDocumentsDir(String dirName) {
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                StringsKt.replace(dirName, " ", "_", false)
        );
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Same as getDocumentsDir, under the public Pictures directory.
     */
    public static final File getPicturesDir(String dirName) {
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                StringsKt.replace(dirName, " ", "_", false)
        );
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Yields the internal files directory plus a trailing slash. On an exception it falls back to
     * the external files subfolder named files, and if that is null it returns an empty string.
     */
    public static final String getFilesDirPath(Context context) {
        File file;
        try {
            file = context.getFilesDir();
            if (!file.exists()) {
                file.mkdirs();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(file.getAbsolutePath());
            stringBuilder.append("/");
            return stringBuilder.toString();
        } catch (Exception e) {
            File externalFilesDir = context.getExternalFilesDir("files");
            if (externalFilesDir != null) {
                file = externalFilesDir;
                if (!file.exists()) {
                    file.mkdirs();
                }
                return externalFilesDir.getAbsolutePath() + "/";
            }
            return "";
        }
    }

    /**
     * For example, clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10) gives 0. The min test runs
     * first, so if min exceeds max, values below min give min and all others give max.
     */
    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Same order of tests; a NaN value fails both comparisons and comes back unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Named escapes cover bytes 7 to 13, quotes and backslash, and the builder starts at the byte
     * count, the shortest possible output.
     */
    public static String escapeBytes(ByteString bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte bite = bytes.byteAt(i);
            switch (bite) {
                case 7:

                    builder.append("\\a");
                    break;

                case 8:

                    builder.append("\\b");
                    break;

                case 9:

                    builder.append("\\t");
                    break;

                case 10:

                    builder.append("\\n");
                    break;

                case 11:

                    builder.append("\\v");
                    break;

                case 12:

                    builder.append("\\f");
                    break;

                case 13:

                    builder.append("\\r");
                    break;


                case '\"':
                    builder.append("\\\"");
                    break;

                case '\'':
                    builder.append("\\\'");
                    break;

                case '\\':
                    builder.append("\\\\");
                    break;

                default:
                    // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                    // printed as-is.
                    if (bite >= 0x20 && bite <= 0x7e) {
                        builder.append((char) bite);
                    } else {
                        // Everything else is written as a three-digit octal escape.
                        builder.append('\\');
                        // The byte is sign-extended, but the masks keep only its low eight bits,
                        // so 0x7f gives \177 and -1 gives \377.
                        builder.append((char) ((bite >>> 6 & 0x03) + '0'));
                        builder.append((char) ((bite >>> 3 & 0x07) + '0'));
                        builder.append((char) ((bite & 0x07) + '0'));


                    }
                    break;
            }
        }
        return builder.toString();
    }
}
