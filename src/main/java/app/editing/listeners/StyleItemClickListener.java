package app.editing.listeners;

import android.view.View;

import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import g3.f_2;
import app.tools.ToolItem;
import app.tools.ToolSelectListener;

public final class StyleItemClickListener implements ToolSelectListener {

    public final MainActivity activity;

    public StyleItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolClick(int position, ToolItem toolItem, View view, int extra) {
        // Throws if binding is not yet set.
        EditorBinding editorBinding = activity.binding;
        if (editorBinding == null) {
            f_2.m("binding");
            throw null;
        }
        // The tools list gets the position before the tool is selected.
        editorBinding.toolsRecyclerView.v0(position);
        MainActivity.selectTool(activity, position, view, false, 4);
    }
}
