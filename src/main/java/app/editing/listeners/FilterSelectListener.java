/*
 * Applies a tapped filter to the selected image layer. It scrolls the filter list to the tap,
 * styles the layer with the activity's current style, sets the filter, records an undo entry and
 * schedules a redraw. Nothing beyond the scroll happens when no sticker is selected or the
 * selected sticker is not an ImageLayer.
 */
package app.editing.listeners;

import android.view.View;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;

import app.binding.BlendBinding;
import app.binding.EditorBinding;
import app.imagefilter.FilterAdapter;
import app.imageedit.ImageLayer;
import app.imageedit.StickerItem;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSelectListener implements FilterAdapter.OnFilterClickListener {

    public final MainActivity activity;
    public FilterSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterClick(int group, final int position, View view, final String filterString) {
        Intrinsics.checkNotNullParameter(filterString, "filterString");

        // scroll to selected filter
        BlendBinding filterBinding = activity.bindingFilter;
        if (filterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingFilter");
        }
        filterBinding.recyclerView.scrollToPosition(position);
        // select filter
        EditorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ADrawView drawView = binding.drawView;
        StyleType styleType = activity.currentStyle;
        StickerItem stickerItem = drawView.handlingSticker;
        if (stickerItem != null) {
            if (stickerItem instanceof ImageLayer) {
                stickerItem.setStyle2(styleType);
                // The frame count and colour string are read before setFont, so the history entry
                // keeps the layer's state from before this filter next to the new position and
                // filter string.
                int frameCount = stickerItem.getFrameCount();
                String currentColorString = ((ImageLayer)stickerItem).colorString;
                stickerItem.setFont(filterString, position);
                drawView.editHistory.addFilterEdit(drawView.handlingSticker.getTimestamp(), frameCount
                        , currentColorString
                        , position
                        , filterString);
                // postInvalidate queues the redraw instead of drawing now, and it may be called
                // from any thread.
                drawView.postInvalidate();
            }
        }
    }
}
