/*
 * Connects layer-list events to the editor. Removing a layer removes its sticker from the draw
 * view. Editing a layer makes it the draw view's selected sticker and notifies the activity. A
 * visibility change pushes a LayerAction onto the undo history, and a drag start hands the row to
 * the activity's ItemTouchHelper. Each handler reads a late-initialised property of MainActivity
 * and throws if it has not been set yet.
 */
package app.editing.listeners;

import android.util.Log;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;
import history.LayerAction;
import app.imageedit.StickerItem;
import app.layers.LayerActionListener;
import app.playback.UndoHistory;

public final class StickerActionListener2 implements LayerActionListener {

    public final MainActivity activity;

    public StickerActionListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayerRemoved(int position, StickerItem stickerItem) {
        // A null sticker fails here, before the draw view is touched.
        Intrinsics.checkNotNullParameter(stickerItem, "sticker");
        EditorBinding editorBinding = activity.binding;
        if (editorBinding != null) {
            // Removal goes by the sticker object, with true passed as removeSticker's second
            // argument.
            editorBinding.drawView.removeSticker(stickerItem, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onLayerEdited(int position, StickerItem stickerItem) {
        Intrinsics.checkNotNullParameter(stickerItem, "sticker");
        EditorBinding editorBinding = activity.binding;
        if (editorBinding != null) {
            // The selection is set first, then the view is redrawn and onStickerSelected runs, so
            // the activity acts on the newly selected sticker.
            editorBinding.drawView.setHandlingSticker(stickerItem);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditorBinding editorBinding2 = activity.binding;
        if (editorBinding2 != null) {
            editorBinding2.drawView.invalidate();
            activity.onStickerSelected();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onLayerVisibilityChanged(long layerId, boolean visible, boolean flag) {
        UndoHistory undoHistory = activity.undoRedoManager;
        if (undoHistory != null) {
            // Records the layer id and its new visibility as one undo entry.
            LayerAction layerAction = new LayerAction();
            layerAction.layerId = layerId;
            layerAction.visible = visible;
            undoHistory.push(layerAction);
            activity.updateUndoRedoButtons();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
            throw null;
        }
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder, int position) {
        // The activity must create mLayerItemTouchHelper before any drag can start here.
        ItemTouchHelper itemTouchHelper = activity.mLayerItemTouchHelper;
        if (itemTouchHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayerItemTouchHelper");
            throw null;
        }
        // starts dragging the layer item through the touch helper
        itemTouchHelper.startDrag(viewHolder);
    }
}
