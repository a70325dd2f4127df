/*
 * Checks under Robolectric that the app's string and theme resources load. It reads the app name,
 * then resolves the Material colorPrimary attribute through the DarkThemeApp_Home style applied to
 * the application context.
 */
package com.privevel.artlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesAndThemeLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("ArtLab", app.getString(R.string.app_name));
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.DarkThemeApp_Home);
        TypedValue tv = new TypedValue();
        // The final true follows references, so tv.data holds the packed ARGB colour itself rather
        // than a resource id.
        assertTrue(themed.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, tv, true));
        assertEquals(0xFF3F51B5, tv.data);
    }
}
