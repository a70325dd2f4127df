package app.image;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.b_2;

import com.privevel.artlab.R;

import app.share.ImageTransforms;

import j3.a_2;

import t2.e_2;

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
        a_2 request = (b_2) o2.b_2.d(appCompatImageView).l("file:///android_asset/" + folder + image).e(R.drawable.link_boken);
        ((b_2) request.i(ImageTransforms.create(appCompatImageView.getContext()))).D(sizeMultiplier).z(appCompatImageView);
    }

    /**
     * Here bit 1 nulls url and bit 2 sets the multiplier to 0.25; other bits are ignored.
     */
    public static void loadUrl(AppCompatImageView appCompatImageView, String url, float sizeMultiplier, int defaults) {
        url = (defaults & 1) != 0 ? null : url;
        float multiplier = (defaults & 2) != 0 ? 0.25f : sizeMultiplier;
        a_2 request = (b_2) o2.b_2.d(appCompatImageView).j().B(url).e(R.drawable.link_boken);
        ((b_2) request.i(ImageTransforms.create(appCompatImageView.getContext()))).D(multiplier).z(appCompatImageView);
    }

    /**
     * Bits: 1 nulls url, 2 forces skipMemoryCache true, 4 uses e_2.c, 8 sets the multiplier to
     * 0.25; defaults 10 applies bits 2 and 8.
     */
    public static void loadWithStrategy(AppCompatImageView appCompatImageView, String url, boolean skipMemoryCache, e_2 diskCacheStrategy, float sizeMultiplier, int defaults) {
        if ((defaults & 1) != 0) {
            url = null;
        }
        if ((defaults & 2) != 0) {
            skipMemoryCache = true;
        }
        if ((defaults & 4) != 0) {
            diskCacheStrategy = e_2.c;
        }
        float multiplier = (defaults & 8) != 0 ? 0.25f : sizeMultiplier;
        a_2 request = (b_2) o2.b_2.d(appCompatImageView).j().B(url).e(R.drawable.link_boken);
        ((b_2) ((b_2) ((b_2) request.i(ImageTransforms.create(appCompatImageView.getContext()))).D(multiplier).o(skipMemoryCache)).d(diskCacheStrategy)).z(appCompatImageView);
    }
}
