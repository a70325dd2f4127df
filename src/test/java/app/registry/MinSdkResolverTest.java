/*
 * Checks that the MIN_SDK extractor reads the application's minimum SDK and returns it as a
 * decimal string.
 */
package app.registry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MinSdkResolverTest {

    @Test
    public void extractsTheMinSdkOfTheApp() {
        // the manifest's minSdkVersion
        assertEquals("21", MinSdkResolver.MIN_SDK.extract(RuntimeEnvironment.getApplication()));
    }
}
