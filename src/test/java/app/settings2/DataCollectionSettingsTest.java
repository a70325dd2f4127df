/*
 * Checks how DataCollectionSettings decides its dataCollectionEnabled flag. The flag is enabled
 * when nothing is stored, and a stored boolean for the same persistence key overrides that.
 */
package app.settings2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionSettingsTest {

    @Test
    public void storedPreferenceWinsOverTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        DataCollectionSettings first = new DataCollectionSettings(context, "app", null);
        // A fresh key with nothing stored falls back to enabled.
        assertTrue(first.dataCollectionEnabled);

        // commit writes synchronously, so the next instance built for "app" reads false.
        first.prefs.edit().putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(new DataCollectionSettings(context, "app", null).dataCollectionEnabled);
        // another persistence key keeps its own flag
        assertTrue(new DataCollectionSettings(context, "other", null).dataCollectionEnabled);
    }
}
