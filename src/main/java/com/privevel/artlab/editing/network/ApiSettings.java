package com.privevel.artlab.editing.network;

import android.content.Context;

import com.privevel.artlab.R;

/**
 * API addresses, read from the string resources by init. A run that sets a field before (or
 * after) init points that service elsewhere; the tests and the start runner set them to the
 * local stub server.
 */
public final class ApiSettings {
    public static String backend;
    public static String pixabay;
    public static String pixabayKey;
    public static String unsplash;
    public static String unsplashClientId;

    private ApiSettings() {
    }

    public static void init(Context context) {
        if (backend == null) backend = context.getString(R.string.base_api0);
        if (pixabay == null) pixabay = context.getString(R.string.pixabay_api);
        if (pixabayKey == null) pixabayKey = context.getString(R.string.pixabay_key);
        if (unsplash == null) unsplash = context.getString(R.string.unsplash_api);
        if (unsplashClientId == null) unsplashClientId = context.getString(R.string.unsplash_client_id);
    }

    /** The backend address: the set one, else the one the caller read from base_api0. */
    public static String backend(String baseUrl) {
        return backend != null ? backend : baseUrl;
    }
}
