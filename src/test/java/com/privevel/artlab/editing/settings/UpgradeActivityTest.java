/*
 * Drives UpgradeActivity against the billing library's PlayStore class, whose static paid flag and
 * owned list the tests set and read. With paid false, a purchase click leaves the app locked and
 * nothing owned. With paid true, it unlocks, acknowledges the purchase and ends the analytics log
 * with a purchase event. Restore with nothing owned shows a toast, and close returns the caller's
 * row. reset clears the static state so one test's purchase cannot leak into the next.
 */
package com.privevel.artlab.editing.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.android.billingclient.api.PlayStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import util.ads.AdsUtils;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    @After
    public void reset() {
        PlayStore.paid = false;
        PlayStore.owned.clear();
    }

    private static void settle() {
        // Advances the main looper's clock by one second and runs whatever falls due, so delayed
        // and posted work finishes before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheStorePriceAndAPurchaseLeavesTheAppUnpaid() {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        settle();
        // The button text is the price the store reports, so it is only set after settle.
        assertEquals("US$ 19.99", activity.binding.purchaseButton.getText().toString());

        activity.binding.purchaseButton.performClick();
        settle();
        assertFalse(AdsUtils.isYearlyUnlocked(activity));
        assertTrue(PlayStore.owned.isEmpty());
    }

    @Test
    public void aPaidPurchaseUnlocksAndIsLogged() {
        PlayStore.paid = true;
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        settle();
        activity.binding.purchaseButton.performClick();
        settle();
        assertTrue(AdsUtils.isYearlyUnlocked(activity));
        assertTrue(PlayStore.owned.get(0).isAcknowledged());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // Only the latest logged event is checked, so earlier events in the log do not matter.
        assertEquals("purchase", analytics.events.get(analytics.events.size() - 1).name);
    }

    @Test
    public void restoreFindsNothingAndCloseReturnsTheRow() throws Exception {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class,
                new Intent().putExtra("row", 3)).setup().get();
        settle();
        activity.binding.restorePurchaseButton.performClick();
        // Polls at most 100 times, 20 ms apart, which is about two seconds of real time. Each pass
        // idles the main looper, so a result handed back from another thread can reach the toast.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("No purchase found.", ShadowToast.getTextOfLatestToast());

        activity.binding.closeButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default is true, so a missing extra would also fail this check.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("is_unlocked", true));
        // The row given in the start intent comes back unchanged in the result.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("row", -1));
    }
}
