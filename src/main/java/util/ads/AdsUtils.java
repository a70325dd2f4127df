package util.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The app's flags in the "my_pref" preferences: the yearly unlock (set only from the billing
 * answers), the licence check, the font seeding and call times; and the app's log lines.
 */
public final class AdsUtils {
    public static final String PREFS = "my_pref";
    private static final String TAG = "ArtLab";

    private AdsUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isYearlyUnlocked(Context context) {
        return getPrefs(context).getBoolean("is_yearly_unlocked", false);
    }

    /** Stores the yearly unlock as the billing client answered it, with its label. */
    public static void setYearlyUnlock(Context context, boolean unlocked, String label) {
        getPrefs(context).edit().putBoolean("is_yearly_unlocked", unlocked)
                .putString("yearly_unlock_label", label).apply();
    }

    public static void setLicenceChecked(Context context) {
        getPrefs(context).edit().putBoolean("is_licence_checked", true).apply();
    }

    public static void setFontsInserted(Context context, boolean inserted) {
        getPrefs(context).edit().putBoolean("fonts_inserted", inserted).apply();
    }

    public static void saveCallTime(Context context, String key) {
        getPrefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
