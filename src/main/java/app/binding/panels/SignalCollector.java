/*
 * Reacts to ad-loaded and context lifecycle callbacks using the ok state passed to its
 * constructor. On ad load it reads the AdConfig in that state's X field. When the config is
 * non-null and enabled and its value is a non-empty String, it adds that value to a local list.
 * The pause, resume and destroy callbacks have empty bodies.
 */
package app.binding.panels;

import android.content.Context;

import java.util.ArrayList;

import options.CollectorOptions;

public final class SignalCollector implements AdLoadedListener, ContextLifecycleListener {

    public final com.google.android.gms.internal.ads.ok adState;

    public SignalCollector(Context context, com.google.android.gms.internal.ads.ok playerState, CollectorOptions playerViewModel) {
        this.adState = playerState;
    }

    @Override
    public final void onAdLoaded() {
        AdConfig adConfig = this.adState.X;
        if (adConfig != null && adConfig.enabled) {
            ArrayList dynamicFrameRateList = new ArrayList();
            AdConfig adConfig2 = this.adState.X;
            // value is cast to String. A value of another type throws ClassCastException, and a
            // null value throws NullPointerException.
            if (!((String) adConfig2.value).isEmpty()) {
                AdConfig adConfig3 = this.adState.X;
                dynamicFrameRateList.add((String) adConfig3.value);
            }
        }
    }

    @Override
    public final void onPause(Context context) {
    }

    @Override
    public final void onResume(Context context) {
    }

    @Override
    public final void onDestroy(Context context) {
    }
}
