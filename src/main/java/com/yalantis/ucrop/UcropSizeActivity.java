/*
 * Hosts a full-screen crop screen for an image whose input and output URIs arrive in the launching
 * intent. onCreate inflates the binding, wires the overlay, the horizontal size list and the
 * buttons, then reads the intent options into the crop view and starts loading the image. Any
 * crop-frame change after the first layout, a size pick, a wheel scroll or a rotate button marks
 * the edit as changed. The check button then either crops and saves through the view's callback or
 * hands back the input URI unchanged. Either way the result intent, or an error carrying the
 * throwable, is set before finish.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.CompressFormats;
import app.util.DensityUtils;

import ui.Context2;

import com.yalantis.ucrop.adapter.LayoutSizeAdapter;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.databinding.ActivityUcropLayoutBinding;
import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.util.List;
import java.util.Locale;

import layout.LayoutManagers;

import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;

/**
 * UCrop controller class that setups all CropImageView gestures and result.
 */
public class UcropSizeActivity extends Context2 implements LayoutSizeAdapter.OnLayoutSizeListener {

    /**
     * Resolved color ints, not resource ids; processOptions fills them from the intent before any
     * widget is tinted.
     */
    private int mActiveControlsWidgetColor;
    private int mInActiveControlsWidgetColor;
    private int mRootViewBackgroundColor;
    private int mRootViewBackgroundSurfaceColor;
    /**
     * Set at the start of cropAndSaveImage and cleared on every completion path, so repeated taps
     * on the check icon while a save runs are ignored.
     */
    private boolean isSaving;

    private Bitmap.CompressFormat mCompressFormat = CompressFormats.DEFAULT_FORMAT;
    /**
     * Default 100 is replaced in processOptions by the intent's CompressionQuality extra when
     * present.
     */
    private int mCompressQuality = 100;

    private OverlayView mOverlayView;
    private GestureCropImageView mGestureCropImageView;
    /**
     * Created lazily; a clickable full-area frame swallows touches on the crop area while it is
     * clickable, and it is made non-clickable once the image loads, scales or a save ends.
     */
    private FrameLayout mBlockingView;

    private ActivityUcropLayoutBinding binding;
    /**
     * Decides whether the check button runs a real crop or just returns the input URI.
     */
    private boolean isDataChanged;
    private LayoutSizeAdapter layoutSizeAdapter;
    /**
     * Counts overlay change callbacks so trackChange can ignore the first one.
     */
    private int count;

    private final TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {
            // Brings the crop view to full opacity over 300 ms, then swaps the loader animation on
            // the check icon for the done icon.
            binding.mCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator()).start();
            if (mBlockingView != null) {
                mBlockingView.setClickable(false);
            }
            binding.imageViewCrop.setImageResource(R.drawable.icon_done);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // The error result must be set before finish so the caller receives it.
            setResultError(e);
            if (mBlockingView != null) {
                mBlockingView.setClickable(false);
            }
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
            setAngleText(currentAngle);
        }

        @Override
        public void onScale(float currentScale) {
            if (mBlockingView != null) {
                mBlockingView.setClickable(false);
            }
        }

    };

    /**
     * Constrains the frame below the app bar and across the container so the toolbar buttons stay
     * reachable while the crop area is blocked. Only onCreate calls this; each call adds the view
     * to the container again.
     */
    private void addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = new FrameLayout(this);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomToBottom = binding.container.getId();
            lp.topToBottom = binding.appBarLayout.getId();
            lp.startToStart = binding.container.getId();
            lp.endToEnd = binding.container.getId();
            mBlockingView.setLayoutParams(lp);
            mBlockingView.setClickable(true);
        }
        binding.container.addView(mBlockingView);

        // Shows the animated loader on the check icon while the image is still loading.
        animateSaveIcon();
    }

    private void animateSaveIcon() {
        Drawable vectorDrawableCompat = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ucrop_vector_loader_animated);
        if (vectorDrawableCompat != null) {
            try {
                // mutate gives this drawable its own state, so the color filter does not tint
                // other users of the same resource.
                vectorDrawableCompat.mutate();
                vectorDrawableCompat.setColorFilter(new PorterDuffColorFilter(mActiveControlsWidgetColor, PorterDuff.Mode.SRC_IN));
                binding.imageViewCrop.setImageDrawable(vectorDrawableCompat);

                // The loader resource is expected to be animatable; starting it can throw
                // IllegalStateException, which is logged and leaves the icon without animation.
                Animatable animatableDrawable = (Animatable) vectorDrawableCompat;
                animatableDrawable.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Crops and saves {@link GestureCropImageView}'s current bitmap if it was changed,
     * otherwise returns the input URI as the result.
     */
    private void cropAndSaveImage() {
        if (isSaving) {
            return;
        }

        isSaving = true;

        if (mBlockingView != null) {
            mBlockingView.setClickable(true);
        }

        // When nothing changed, the else branch skips encoding and reports the input URI with a
        // fixed width and height of 100 each.
        if (isDataChanged) {
            animateSaveIcon();

            mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

                @Override
                public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                    if (mBlockingView != null) {
                        mBlockingView.setClickable(false);
                    }
                    isSaving = false;
                    // Offsets are passed as 0; the ratio comes from the view, so a free-style crop
                    // reports whatever ratio the view currently holds.
                    setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), 0, 0, imageWidth, imageHeight);
                    finish();
                }

                @Override
                public void onCropFailure(@NonNull Throwable t) {
                    if (mBlockingView != null) {
                        mBlockingView.setClickable(false);
                    }
                    isSaving = false;
                    setResultError(t);
                    finish();
                }

                public void onCropCancelled() {
                    if (mBlockingView != null) {
                        mBlockingView.setClickable(false);
                    }
                    isSaving = false;
                    setResultError(new Exception("Operation Cancelled by user."));
                    finish();
                }

            });
        } else {
            if (mBlockingView != null) {
                mBlockingView.setClickable(false);
            }
            isSaving = false;
            // Reads the same InputUri extra that setImageData loaded.
            Uri inputUri = getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
            setResultUri(inputUri, mGestureCropImageView.getTargetAspectRatio(), 0, 0, 100, 100);
            finish();
        }
    }

    private void cancelClick() {
        stopProcessWithExit();
    }

    private void stopProcessWithExit() {
        // uCrop 2.2.0 has no cancellable crop task, so the click always backs out.
        onBackPressed();
    }

    private void resetRotation() {
        isDataChanged = true;

        // Rotating by the negative of the current angle returns it to zero, for example 37.5
        // degrees turns by -37.5.
        mGestureCropImageView.postRotate(-mGestureCropImageView.getCurrentAngle());
        // After any rotation the image is animated back so it fully covers the crop rectangle
        // again.
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    private void rotate90() {
        isDataChanged = true;

        mGestureCropImageView.postRotate(90);
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    private void cropClick() {
        cropAndSaveImage();
    }

    // The first view update comes from the initial layout, so only later ones count as changes
    private void trackChange() {
        // With count at 0 the first callback only raises count to 1; the second and later
        // callbacks set isDataChanged.
        if (count != 0) {
            isDataChanged = true;
        }

        count++;
    }

    private void processOptions(@NonNull Intent intent) {
        // Init accent color
        mActiveControlsWidgetColor = ContextCompat.getColor(this, intent.getIntExtra("com.yalantis.ucrop.UcropColorControlsWidgetActive",
                R.color.ucrop_color_active_controls_color));
        mInActiveControlsWidgetColor = ContextCompat.getColor(this, intent.getIntExtra("com.yalantis.ucrop.UcropColorControlsWidgetInActive",
                R.color.ucrop_color_active_controls_color));
        mRootViewBackgroundColor = ContextCompat.getColor(this,
                intent.getIntExtra("com.yalantis.ucrop.UcropRootViewBackgroundColor", R.color.ucrop_color_crop_background));

        mRootViewBackgroundSurfaceColor = ContextCompat.getColor(this,
                intent.getIntExtra("com.yalantis.ucrop.UcropRootViewBackgroundColor", R.color.ucrop_color_crop_background));

        getWindow().setBackgroundDrawable(new ColorDrawable(mRootViewBackgroundColor));
        getWindow().setStatusBarColor(mRootViewBackgroundColor);
        getWindow().setNavigationBarColor(mRootViewBackgroundColor);

        // Retrieve image compression settings
        final String compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;

        // valueOf throws IllegalArgumentException for a name that is not a CompressFormat
        // constant; a null or empty name falls back to the default format.
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }

        mCompressFormat = (compressFormat == null) ? CompressFormats.DEFAULT_FORMAT : compressFormat;
        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 100);

        // Gestures configuration
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize",
                BitmapLoadUtils.calculateMaxBitmapSize(getApplicationContext())));
        // Clamps the size to the device-computed maximum, so the extra can only lower the limit.
        // For example, an extra of 8192 with a computed 4096 gives 4096.
        mGestureCropImageView.setMaxBitmapSize(Math.min(mGestureCropImageView.getMaxBitmapSize(), BitmapLoadUtils.calculateMaxBitmapSize(getApplicationContext())));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // Overlay configuration
        mOverlayView.setFreestyleCropEnabled(true);
        mOverlayView.setDimmedColor(ContextCompat.getColor(this, intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor",
                R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(ContextCompat.getColor(this, intent.getIntExtra("com.yalantis.ucrop.CropFrameColor",
                R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(ContextCompat.getColor(this, intent.getIntExtra("com.yalantis.ucrop.CropGridColor",
                R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        // Aspect ratio options
        mGestureCropImageView.setTargetAspectRatio(intent.getFloatExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0));

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    private void processWidget() {
        binding.imageViewPlaceholder.setColorFilter(new PorterDuffColorFilter(mInActiveControlsWidgetColor, PorterDuff.Mode.SRC_IN));
        // The wheel drives rotation directly because setImageData turns rotation gestures off.
        binding.rotateScrollWheel2.setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {

            @Override
            public void onScroll(float delta, float totalDistance) {
                // Any scroll counts as an edit, even one that ends at the starting angle.
                isDataChanged = true;
                mGestureCropImageView.postRotate(delta / 42);
            }

            @Override
            public void onScrollEnd() {
                mGestureCropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onScrollStart() {
                // Stops a running wrap-to-bounds animation so it does not fight the rotation the
                // scroll starts.
                mGestureCropImageView.cancelAllAnimations();
            }

        });

        binding.rotateScrollWheel2.setMiddleLineColor(mActiveControlsWidgetColor);

        binding.materialButtonReset2.setOnClickListener(v -> resetRotation());
        binding.materialButton90Angle2.setOnClickListener(v -> rotate90());

        binding.textViewRotate.setTextColor(mActiveControlsWidgetColor);
    }

    private void setImageData(@NonNull Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");

        // Options and widgets are configured before the URIs are handed to the crop view, so size
        // limits and colors are in place when loading begins.
        processOptions(intent);
        processWidget();

        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
                // Pinch scaling stays on while two-finger rotation is off, so rotation comes only
                // from the wheel and the two rotate buttons.
                mGestureCropImageView.setScaleEnabled(true);
                mGestureCropImageView.setRotateEnabled(false);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            // A missing input or output URI ends the screen with an error result instead of an
            // empty crop view.
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * Sends the URI of the saved result to the calling {@link Activity} inside an intent.
     */
    public final void setResultUri(Uri uri, float resultAspectRatio,
                                   int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Shifts the adapter position down by one so the free entry at 0 reports -1 and entry 3
        // reports 2. A selected position below 0 would give less than -1, so it is clamped to -1.
        int position = layoutSizeAdapter.getSelectedItemPosition() - 1;
        if (position < -1) {
            position = -1;
        }

        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.Position", position)
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
    }

    /**
     * Sends the error to the calling {@link Activity} inside an intent.
     */
    public final void setResultError(Throwable throwable) {
        // The result code 96 and the Error extra carry the throwable back to the caller.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    private void setAngleText(float angle) {
        // One decimal with a degree sign in the default locale, for example 12.345 becomes 12.3°
        // (the decimal separator depends on the locale).
        binding.textViewRotate.setText(String.format(Locale.getDefault(), "%.1f\u00B0", angle));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUcropLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Crop and overlay views come from the container view; every later setup step uses these
        // two fields.
        mGestureCropImageView = binding.mCropView.getCropImageView();
        mOverlayView = binding.mCropView.getOverlayView();

        // Each crop-frame change is pushed to the image view so both agree on the rectangle, then
        // counted as a possible edit.
        mOverlayView.setOverlayViewChangeListener(cropRect -> { mGestureCropImageView.setCropRect(cropRect); trackChange(); });

        layoutSizeAdapter = new LayoutSizeAdapter(this);
        binding.recyclerViewSize.setLayoutManager(LayoutManagers.createHorizontal(this));
        binding.recyclerViewSize.setAdapter(layoutSizeAdapter);
        // Keeping every item's view cached means the list does not rebind items while scrolling.
        binding.recyclerViewSize.setItemViewCacheSize(layoutSizeAdapter.getSize());

        int dp = DensityUtils.dpToPx(100);
        int widthPixels = this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // Side padding of half the screen minus 100 dp lets the first and last items scroll to the
        // center. For example, 1080 px wide with 300 px for 100 dp gives (1080 - 300) / 2 = 390 px
        // on each side.
        int minPadding = (widthPixels - dp) / 2;
        binding.recyclerViewSize.setPadding(minPadding, binding.recyclerViewSize.getPaddingTop(), minPadding, binding.recyclerViewSize.getPaddingBottom());

        // Added before loading so touches are blocked until onLoadComplete clears it.
        addBlockingView();
        mGestureCropImageView.setTransformImageListener(mImageListener);

        binding.imageViewClose.setOnClickListener(v -> cancelClick());
        binding.imageViewCrop.setOnClickListener(v -> cropClick());

        // Runs last because it needs the views, the listener and the adapter that the earlier
        // steps set up.
        setImageData(getIntent());
    }

    @Override
    public void onDestroy() {
        // Detaches the crop views from the container before the activity goes away, then asks the
        // runtime for a garbage collection.
        binding.container.removeAllViews();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public void onLayoutSizeSelected(int position, int width, int height, View view) {
        isDataChanged = true;

        // Scrolls the list so the picked item comes into view.
        binding.recyclerViewSize.scrollToPosition(position);

        // Entries are split on " x " into width and height text, for example "4 x 3" gives "4" and
        // "3".
        List<String> splits = StringsKt.split(layoutSizeAdapter.getList().get(position), new String[]{" x "}, false, 0);

        // Position 0 is the free size: free-style dragging on and target ratio 0. Other positions
        // lock the frame to width over height, so "4 x 3" gives 4 / 3 ≈ 1.33.
        if (position == 0) {
            mOverlayView.setFreestyleCropEnabled(true);
            mGestureCropImageView.setTargetAspectRatio(0);
        } else {
            mOverlayView.setFreestyleCropEnabled(false);
            mGestureCropImageView.setTargetAspectRatio(Float.parseFloat(splits.get(0)) / Float.parseFloat(splits.get(1)));
        }

        // Refits the image to the new crop rectangle after the ratio changes.
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops wrap and scale animations so none keep running while the activity is not visible.
        mGestureCropImageView.cancelAllAnimations();
    }

}
