/*
 * Applies slider movements to the editor's draw view, with the type given at construction choosing
 * what changes. Type 0 sets line spacing on the draw view itself. Type 1 routes the value by the
 * adjustment chosen in the effects list, type 2 starts a background filter task, and any other
 * type sets a colour. Every branch ignores changes that did not come from the user. Where a branch
 * edits the handled sticker, it first applies activity.currentStyle through setStyle2, then sets
 * the value and redraws.
 */
package app.editing.listeners;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditorBinding;
import app.core.TemplateViewBinding;
import app.imageedit.ImageLayer;
import app.imageedit.StickerItem;
import app.imagefilter.GraphicsAdjustAdapter;
import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class StickerSliderListener implements Slider.OnChangeListener {
    /**
     * Fixed for the life of the listener: 0 is line spacing, 1 the adjustment list, 2 the filter,
     * and any other value colour.
     */
    public final int type;
    public final MainActivity activity;

    public StickerSliderListener(final MainActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(final Slider source, final float value, final boolean fromUser) {
        switch (this.type) {
            case 0: {
                final MainActivity activity = this.activity;
                final Slider slider = (Slider) source;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Calls made from code report fromUser as false and are skipped, so setting the
                // slider from code leaves the drawing unchanged.
                if (fromUser) {
                    final EditorBinding binding = activity.binding;
                    if (binding != null) {
                        // Unlike the other branches, this one sets the value on the draw view
                        // rather than on a sticker, so it needs no handled sticker.
                        binding.drawView.setLineSpacing(value);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 1: {
                final MainActivity activity = this.activity;
                final Slider slider = (Slider) source;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!fromUser) {
                    return;
                }
                final TemplateViewBinding effectsBinding = activity.bindingEffects;
                if (effectsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingEffects");
                    throw null;
                }
                // The adjustment list lives in bindingEffects.secondView, and if no adapter is
                // attached the change is dropped.
                final GraphicsAdjustAdapter adapter = (GraphicsAdjustAdapter) ((RecyclerView) effectsBinding.secondView).getAdapter();
                if (adapter == null) {
                    return;
                }
                // Each adjustment type of the selected item drives a different sticker property
                final int ordinal = adapter.adjustTypes.get(adapter.selectedPosition).ordinal();
                // Ordinal 7 sets padding, 6 border width, 5 alignment, 4 stroke size, 3 spacing, 2
                // corner radius, 1 text size and 0 alpha.
                if (ordinal == 7) {
                    final EditorBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                    // Only an ImageLayer is edited; any other handled sticker, or none at all,
                    // makes the move a no-op.
                    if (handlingSticker instanceof ImageLayer) {
                        final EditorBinding viewBinding = activity.binding;
                        if (viewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final ADrawView drawView = viewBinding.drawView;
                        final StyleType style = activity.currentStyle;
                        final StickerItem sticker = drawView.handlingSticker;
                        // handlingSticker is read again from the draw view and must pass a second
                        // ImageLayer check before it is changed.
                        if (sticker instanceof ImageLayer) {
                            // The current style is applied first and the padding second, both on
                            // the same handled sticker.
                            sticker.setStyle2(style);
                            drawView.handlingSticker.setPadding(value);
                            // postInvalidate queues a redraw and can be called from any thread.
                            drawView.postInvalidate();
                            return;
                        }
                        return;
                    }
                    return;
                }
                else if (ordinal != 5) {
                    if (ordinal == 6) {
                        final EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                        if (handlingSticker instanceof ImageLayer) {
                            final EditorBinding viewBinding = activity.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final ADrawView drawView = viewBinding.drawView;
                            final StyleType style = activity.currentStyle;
                            final StickerItem sticker = drawView.handlingSticker;
                            if (sticker instanceof ImageLayer) {
                                sticker.setStyle2(style);
                                // The slider value reaches setBorderWidth unchanged, with no
                                // scaling.
                                drawView.handlingSticker.setBorderWidth(value);
                                drawView.postInvalidate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    else if (ordinal == 4) {
                        final EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                        if (handlingSticker instanceof ImageLayer) {
                            final EditorBinding viewBinding = activity.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final ADrawView drawView = viewBinding.drawView;
                            final StyleType style = activity.currentStyle;
                            final StickerItem sticker = drawView.handlingSticker;
                            if (sticker instanceof ImageLayer) {
                                sticker.setStyle2(style);
                                // Stroke size also takes the raw slider value, and the change
                                // shows after the queued redraw.
                                drawView.handlingSticker.setStrokeSize(value);
                                drawView.postInvalidate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    else if (ordinal == 3) {
                        final EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                        if (handlingSticker instanceof ImageLayer) {
                            final EditorBinding viewBinding = activity.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final ADrawView drawView = viewBinding.drawView;
                            final StyleType style = activity.currentStyle;
                            final StickerItem sticker = drawView.handlingSticker;
                            if (sticker instanceof ImageLayer) {
                                sticker.setStyle2(style);
                                // Spacing is set from the raw float, like the other branches
                                // except alignment.
                                drawView.handlingSticker.setSpacing(value);
                                drawView.postInvalidate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    else if (ordinal == 2) {
                        final EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                        if (handlingSticker instanceof ImageLayer) {
                            final EditorBinding viewBinding = activity.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final ADrawView drawView = viewBinding.drawView;
                            final StyleType style = activity.currentStyle;
                            final StickerItem sticker = drawView.handlingSticker;
                            if (sticker instanceof ImageLayer) {
                                sticker.setStyle2(style);
                                // Corner radius takes the slider value as is, after the style is
                                // applied.
                                drawView.handlingSticker.setCornerRadius(value);
                                drawView.postInvalidate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    else if (ordinal == 1) {
                        final EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                        if (handlingSticker instanceof ImageLayer) {
                            final EditorBinding viewBinding = activity.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final ADrawView drawView = viewBinding.drawView;
                            final StyleType style = activity.currentStyle;
                            final StickerItem sticker = drawView.handlingSticker;
                            if (sticker instanceof ImageLayer) {
                                sticker.setStyle2(style);
                                // Text size is set straight from the slider value under the
                                // current style.
                                drawView.handlingSticker.setTextSize(value);
                                drawView.postInvalidate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    else {
                        // Ordinal 0 is the last accepted value; anything not matched above throws
                        // NoWhenBranchMatchedException.
                        if (ordinal != 0) {
                            throw new NoWhenBranchMatchedException();
                        }
                        final EditorBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                        if (handlingSticker instanceof ImageLayer) {
                            final EditorBinding viewBinding = activity.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final ADrawView drawView = viewBinding.drawView;
                            final StyleType style = activity.currentStyle;
                            final StickerItem sticker = drawView.handlingSticker;
                            if (sticker instanceof ImageLayer) {
                                sticker.setStyle2(style);
                                // Alpha takes the raw float and is not multiplied by 100 as
                                // alignment is.
                                drawView.handlingSticker.setAlpha(value);
                                drawView.postInvalidate();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                else {
                    final EditorBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final StickerItem handlingSticker = binding.drawView.getHandlingSticker();
                    // Alignment passes the same ImageLayer gate, but its second read only requires
                    // the handled sticker to be non-null.
                    if (handlingSticker instanceof ImageLayer) {
                        final EditorBinding viewBinding = activity.binding;
                        if (viewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final ADrawView drawView = viewBinding.drawView;
                        final StyleType style = activity.currentStyle;
                        // The value is scaled to a whole percent and truncated, so 0.257 gives 25
                        // and 1.0 gives 100.
                        final int percent = (int)(value * 100.0f);
                        final StickerItem sticker = drawView.handlingSticker;
                        if (sticker != null) {
                            sticker.setStyle2(style);
                            drawView.handlingSticker.setAlign(percent);
                            // invalidate, unlike postInvalidate in the other branches, must be
                            // called on the UI thread, which is where slider touch callbacks
                            // arrive.
                            drawView.invalidate();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            // Every path in type 1 returns or throws, so control never falls through into this
            // case.
            case 2: {
                final MainActivity activity = this.activity;
                final Slider slider = (Slider) source;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (fromUser) {
                    final EditorBinding binding = activity.binding;
                    if (binding != null) {
                        final ADrawView drawView = binding.drawView;
                        final StyleType style = activity.currentStyle;
                        final StickerItem sticker = drawView.handlingSticker;
                        // The filter needs a handled ImageLayer; with none, or with another
                        // sticker type, the change is dropped.
                        if (sticker != null && sticker instanceof ImageLayer) {
                            sticker.setStyle2(style);
                            // Only one filter task runs at a time; a running one is cancelled first
                            final AsyncTask task = drawView.filterTask;
                            // Only a task in RUNNING state is cancelled, while a pending or
                            // finished one is left as it is and its reference is overwritten. A
                            // new FilterTask for the handled ImageLayer is then stored in
                            // filterTask and executed with the slider value as its only argument.
                            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                                drawView.filterTask.cancel(true);
                            }
                            (drawView.filterTask = drawView.new FilterTask((ImageLayer) drawView.handlingSticker)).execute(new Float[] { value });
                            return;
                        }
                        return;
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            default: {
                final MainActivity activity = this.activity;
                final Slider slider = (Slider) source;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (fromUser) {
                    final EditorBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final ADrawView drawView = binding.drawView;
                    final StyleType style = activity.currentStyle;
                    // The float is truncated before use, so 255.9 becomes 255, and that int goes
                    // straight to setColor2 as the colour.
                    final int intValue = (int) value;
                    final StickerItem sticker = drawView.handlingSticker;
                    // Any handled sticker type is accepted here, not only ImageLayer; with no
                    // handled sticker the change is dropped.
                    if (sticker != null) {
                        sticker.setStyle2(style);
                        drawView.handlingSticker.setColor2(intValue);
                        drawView.invalidate();
                        return;
                    }
                    return;
                }
                break;
            }
        }
    }
}
