/*
 * A Volley response listener for one Pixabay request. It does not parse the raw response string.
 * It passes that string, together with the listener it was built with, to
 * NetworkCallManager.deliverPixabayResponse.
 */
package app.callback;

import com.android.volley.Response;
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity;
import com.privevel.artlab.editing.network.NetworkCallManager;

import app.photo.PixabayListener;

/**
 * Hands one Pixabay answer of Pixabay2Activity's request to its listener.
 */
public final class PixabayResponseCallback implements Response.Listener<String> {
    public final Pixabay2Activity activity;
    public final PixabayListener listener;

    public PixabayResponseCallback(Pixabay2Activity activity, PixabayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        NetworkCallManager.deliverPixabayResponse(listener, response);
    }
}
