/*
 * Receives results from launched activities and applies them to the editor in MainActivity, with
 * the kind given at construction choosing the branch. Kind 0 refreshes the premium state when the
 * yearly unlock is active, and clears the selection when the result code is 0 (RESULT_CANCELED).
 * Any other kind reads the returned Intent. For param_type 17 it passes image_path to an
 * AddImageTask, and for 18 it builds a shape that fits the draw view and makes it the handled
 * sticker. For such kinds, a result code other than -1 (RESULT_OK) deselects every selectable
 * view. The draw view's sticker list, its handled sticker and the activity's selectableViews are
 * the state these branches change.
 */
package app.editing.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.binding.EditorBinding;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import com.evrolix.mystickers.StickerChangeListener;
import app.util.DensityUtils;
import com.privevel.artlab.editing.MainActivity;
import com.evrolix.mystickers.ADrawView;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import util.ads.AdsUtils;

import java.util.Iterator;

public final class ActivityResultListener implements ActivityResultCallback<ActivityResult> {
    /**
     * Fixed for the life of the listener: 0 takes the premium-result branch and any other value
     * takes the edit-result branch.
     */
    public final int kind;
    public final MainActivity activity;

    public ActivityResultListener(final MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final ActivityResult value) {
        switch (this.kind) {
            default: {
                final MainActivity activity = this.activity;
                final ActivityResult result = (ActivityResult) value;
                // Throws if the captured activity is null, before any of its fields are read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // For any result.getResultCode() other than -1, the edit is dropped and every view in
                // selectableViews is deselected.
                if (result.getResultCode() == -1) {
                    // An OK result with no Intent does nothing at all: no shape, no image and no
                    // deselection.
                    final Intent data = result.getData();
                    if (data != null) {
                        // 17 returns an edited image, 18 describes a new shape
                        final int paramType = data.getIntExtra("param_type", -1);
                        // param_type defaults to -1 when the extra is absent, so a missing type
                        // reaches the logging branch and changes nothing.
                        if (paramType != 17) {
                            if (paramType != 18) {
                                Log.d("_TAG_", " :: ");
                            } else {
                                final String widthExtra = data.getStringExtra("param_width");
                                // Both size extras must be present, since checkNotNull throws on a
                                // missing one, and Double.parseDouble throws NumberFormatException
                                // on text that is not a number.
                                Intrinsics.checkNotNull(widthExtra);
                                final double shapeWidthValue = Double.parseDouble(widthExtra);
                                final String heightExtra = data.getStringExtra("param_height");
                                Intrinsics.checkNotNull(heightExtra);
                                final double[] size = {shapeWidthValue, Double.parseDouble(heightExtra)};
                                final EditorBinding widthBinding = activity.binding;
                                if (widthBinding == null) {
                                    // binding is read again before each use, and a null binding
                                    // throws the uninitialized-property exception instead of
                                    // returning quietly.
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                double boundWidth;
                                final double viewWidth = boundWidth = widthBinding.drawView.getWidth();
                                final EditorBinding heightBinding = activity.binding;
                                if (heightBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final double viewHeight = boundWidth = heightBinding.drawView.getHeight();
                                // boundWidth ends as the smaller side of the draw view; a view
                                // 1080 wide and 1500 high gives 1080.
                                if (viewWidth < viewHeight) {
                                    boundWidth = viewWidth;
                                }
                                final EditorBinding widthBinding2 = activity.binding;
                                if (widthBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                double boundHeight;
                                final double viewWidth2 = boundHeight = widthBinding2.drawView.getWidth();
                                final EditorBinding heightBinding2 = activity.binding;
                                if (heightBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final double viewHeight2 = boundHeight = heightBinding2.drawView.getHeight();
                                // boundHeight is computed the same way, so both bounds hold that
                                // smaller side and the fit box is square.
                                if (viewWidth2 < viewHeight2) {
                                    boundHeight = viewWidth2;
                                }
                                // fitSize scales the requested width and height into the box, and
                                // its two results become the float shape size below.
                                final double[] scaled = DensityUtils.fitSize(size, boundWidth, boundHeight);
                                final EditorBinding binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final ADrawView drawView = binding.drawView;
                                final float shapeWidth = (float) scaled[0];
                                final float shapeHeight = (float) scaled[1];
                                final String colorExtra = data.getStringExtra("param_color");
                                final StickerItem current = drawView.handlingSticker;
                                // Any sticker handled so far is unlocked and hidden before the new
                                // shape replaces it, and wasShape records whether it was a
                                // ShapeItem so onStickerAdded can receive it.
                                boolean wasShape = false;
                                if (current != null) {
                                    current.setLocked(false);
                                    drawView.handlingSticker.setVisible(false);
                                    wasShape = drawView.handlingSticker instanceof ShapeItem;
                                }
                                // The constructor gets the current time in milliseconds, half the
                                // fitted width and height, and the centre of the draw view; a 600
                                // by 400 fit passes 300 and 200.
                                final ShapeItem shape = new ShapeItem(System.currentTimeMillis(), 1, shapeWidth * 0.5f, shapeHeight * 0.5f, drawView.getWidth() / 2.0f, drawView.getHeight() / 2.0f, true);
                                shape.type = 6;
                                shape.selected = true;
                                shape.setFontStyle(colorExtra, 10);
                                // The shape is appended last, which is why the index reported to
                                // onStickerAdded is stickers.size() - 1.
                                drawView.stickers.add(shape);
                                drawView.handlingSticker = shape;
                                final StickerChangeListener listener = drawView.stickerChangeListener;
                                if (listener != null) {
                                    listener.onStickerAdded(shape, drawView.stickers.size() - 1, wasShape, false);
                                }
                                // invalidate schedules a redraw so the new shape shows without
                                // waiting for another change.
                                drawView.invalidate();
                            }
                        } else {
                            final String imagePath = data.getStringExtra("image_path");
                            if (imagePath != null) {
                                // The task gets the path as its only argument, with is_changed
                                // taken as false when that extra is absent; a null path skips the
                                // task.
                                activity.new AddImageTask(4, data.getBooleanExtra("is_changed", false), 0).execute(new String[]{imagePath});
                            }
                        }
                    }
                } else {
                    final Iterator<View> iterator = activity.selectableViews.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setSelected(false);
                    }
                }
                break;
            }
            case 0: {
                final MainActivity activity = this.activity;
                final ActivityResult result = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The premium state is refreshed only when the yearly unlock is active, whatever
                // the value of result.getResultCode().
                if (AdsUtils.isYearlyUnlocked(activity)) {
                    activity.refreshPremiumState();
                }
                // Only a result.getResultCode() of 0 clears the selection. Every other value leaves the selected
                // views untouched.
                if (result.getResultCode() == 0) {
                    final Iterator<View> iterator = activity.selectableViews.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setSelected(false);
                    }
                    break;
                }
                break;
            }
        }
    }
}
