/*
 * Listener for Glide drawable requests: it notifies an optional ImageCallback of failure or
 * success and, on success, sets the drawable on its image view directly. Returning true from each
 * handler marks the event as consumed, so Glide leaves the target alone, and any error drawable is
 * not applied by Glide either.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import app.callback.ImageCallback;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListenerCopy implements RequestListener<Drawable> {
    public final ImageCallback callback;
    public final AppCompatImageView imageView;

    public ImageLoadListenerCopy(ImageCallback callback, AppCompatImageView imageView) {
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        ImageCallback imageCallback = this.callback;
        if (imageCallback != null) {
            imageCallback.onFailed();
        }
        // The exception may be null, hence the check before printing to standard error.
        if (glideException != null) glideException.printStackTrace(System.err);
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ImageCallback imageCallback = this.callback;
        if (imageCallback != null) {
            imageCallback.onLoaded();
        }
        // The only place the view gets the image, since Glide skips the target here.
        this.imageView.setImageDrawable(drawable);
        return true;
    }
}
