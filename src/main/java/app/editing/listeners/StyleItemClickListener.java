/*
 * When an entry in a style tool list is clicked, scrolls the editor's tool RecyclerView to that
 * position and selects the tool through MainActivity.selectTool.
 */
package app.editing.listeners;

import android.view.View;

import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;
import app.tools.ToolItem;
import app.tools.ToolSelectListener;

public final class StyleItemClickListener implements ToolSelectListener {

    public final MainActivity activity;

    public StyleItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolClick(int position, ToolItem toolItem, View view, int extra) {
        EditorBinding editorBinding = activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editorBinding.recyclerTools.smoothScrollToPosition(position);
        // false and 4 are passed unchanged, the same arguments LayerItemClickListener uses for its
        // selectTool call.
        MainActivity.selectTool(activity, position, view, false, 4);
    }
}
