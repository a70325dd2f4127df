/*
 * Static helpers that start Glide loads into an AppCompatImageView, each adding the
 * ImageTransforms transform, a size multiplier and the link_boken error drawable. An int bit mask
 * lets a caller swap chosen arguments for fixed values instead of passing them.
 */
package app.image;

import androidx.appcompat.widget.AppCompatImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.privevel.artlab.R;

import app.share.ImageTransforms;


public final class ImageLoaderKt {
    // Set bits of defaults replace the matching parameters with their default values.
    public static void loadAsset(AppCompatImageView appCompatImageView, String image, String folder, float sizeMultiplier, int defaults) {
        if ((defaults & 1) != 0) {
            image = "";
        }
        if ((defaults & 2) != 0) {
            folder = "shape/";
        }
        if ((defaults & 4) != 0) {
            sizeMultiplier = 0.25f;
        }
        // The path is plain concatenation, so folder must end with a slash or its name runs into
        // the image name.
        RequestBuilder<Drawable> request = Glide.with(appCompatImageView).load("file:///android_asset/" + folder + image).error(R.drawable.link_boken);
        // Glide multiplies the target's size by sizeMultiplier before loading, so 0.25 decodes at
        // a quarter of each dimension.
        request.transform(ImageTransforms.create(appCompatImageView.getContext())).sizeMultiplier(sizeMultiplier).into(appCompatImageView);
    }

    public static void loadUrl(AppCompatImageView appCompatImageView, String url, float sizeMultiplier, int defaults) {
        // Bit 1 nulls the url and bit 2 forces 0.25; a null model makes the load fail, so the
        // error drawable shows.
        url = (defaults & 1) != 0 ? null : url;
        float multiplier = (defaults & 2) != 0 ? 0.25f : sizeMultiplier;
        RequestBuilder<Drawable> request = Glide.with(appCompatImageView).asDrawable().load(url).error(R.drawable.link_boken);
        request.transform(ImageTransforms.create(appCompatImageView.getContext())).sizeMultiplier(multiplier).into(appCompatImageView);
    }

    /**
     * Bits: 1 nulls url, 2 forces skipMemoryCache true, 4 uses DiskCacheStrategy.DATA, 8 sets the multiplier to
     * 0.25; defaults 10 applies bits 2 and 8.
     */
    public static void loadWithStrategy(AppCompatImageView appCompatImageView, String url, boolean skipMemoryCache, DiskCacheStrategy diskCacheStrategy, float sizeMultiplier, int defaults) {
        if ((defaults & 1) != 0) {
            url = null;
        }
        if ((defaults & 2) != 0) {
            skipMemoryCache = true;
        }
        if ((defaults & 4) != 0) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        }
        float multiplier = (defaults & 8) != 0 ? 0.25f : sizeMultiplier;
        RequestBuilder<Drawable> request = Glide.with(appCompatImageView).asDrawable().load(url).error(R.drawable.link_boken);
        // With bit 4, DATA keeps only the fetched source bytes on disk, so the transform runs
        // again on each load.
        request.transform(ImageTransforms.create(appCompatImageView.getContext())).sizeMultiplier(multiplier).skipMemoryCache(skipMemoryCache).diskCacheStrategy(diskCacheStrategy).into(appCompatImageView);
    }
}
