package app.image;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.engine.GlideException;

import app.callback.ImageCallback;

import j3.e_2;

import k3.h_2;

/**
 * Holds an optional callback and the view that receives the loaded drawable; both methods return
 * true.
 */
public final class ImageLoadListenerCopy implements e_2 {
    public final ImageCallback callback;
    public final AppCompatImageView imageView;

    public ImageLoadListenerCopy(ImageCallback callback, AppCompatImageView imageView) {
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public boolean a(GlideException glideException, Object model, h_2 target, boolean isFirstResource) {
        ImageCallback imageCallback = this.callback;
        // A null callback only skips notification; System.err still receives the exception.
        if (imageCallback != null) {
            imageCallback.onFailed();
        }
        glideException.e(System.err);
        return true;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
        // A non-Drawable resource throws ClassCastException here, before onLoaded runs.
        Drawable drawable = (Drawable) resource;
        ImageCallback imageCallback = this.callback;
        if (imageCallback != null) {
            imageCallback.onLoaded();
        }
        // Runs after onLoaded, so the callback still sees the previous image.
        this.imageView.setImageDrawable(drawable);
        return true;
    }
}
