/*
 * When an entry in a tool list is clicked, scrolls the editor's tool RecyclerView to that position
 * and then selects the tool through MainActivity.selectTool.
 */
package app.editing.listeners;

import android.view.View;

import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;
import app.tools.ToolItem;
import app.tools.ToolSelectListener;

public final class LayerItemClickListener implements ToolSelectListener {

    public final MainActivity activity;

    public LayerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolClick(int position, ToolItem toolItem, View view, int extra) {
        EditorBinding editorBinding = activity.binding;
        // binding is a late-initialised property, so a click before the activity sets it throws an
        // uninitialised-property exception.
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The smooth scroll is animated, so selectTool runs while the list may still be moving.
        editorBinding.recyclerTools.smoothScrollToPosition(position);
        MainActivity.selectTool(activity, position, view, false, 4);
    }
}
