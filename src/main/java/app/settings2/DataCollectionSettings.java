/*
 * Works out at construction whether data collection is on by default. It reads a preferences file
 * named from persistencePrefix and falls back to the app manifest. A stored
 * firebase_data_collection_default_enabled preference wins; otherwise a manifest meta-data entry
 * with that key is used; with neither, the result is true. On API 24 and later the preferences
 * come from device-protected storage, so they can be read before the user unlocks the device.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionSettings {
    public final Publisher delegate;
    public final SharedPreferences prefs;
    public final Context context;
    public boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String persistencePrefix, Publisher delegate) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 24) {
            // Device-protected storage context on API 24+
            if (sdkInt >= 24) {
                context = ContextCompat.createDeviceProtectedStorageContext(context);
            } else {
                context = null;
            }
        }
        this.context = context;
        // Mode 0 is MODE_PRIVATE, and a prefix of "x" opens the file
        // com.google.firebase.common.prefs:x.
        prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistencePrefix, 0);
        this.delegate = delegate;

        boolean containsOption = prefs.contains("firebase_data_collection_default_enabled");
        boolean enabled = true;
        if (containsOption) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data flag
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        dataCollectionEnabled = enabled;
    }
}
