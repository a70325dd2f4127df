/*
 * Keeps one map of typefaces, shared by all instances and keyed by asset path; lookup and insert
 * run under its lock, so concurrent calls load a path once it succeeds.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads typefaces from the assets once and keeps them by path.
 */
public class TypefaceLoader {
    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public Typeface loadTypeface(Context context, String path) {
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(path);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                    typefaceCache.put(path, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }
}
