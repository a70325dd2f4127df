/*
 * Handles a tap on an effect tool by scrolling the editor's tools list toward the tapped position
 * and then selecting that position through MainActivity.selectTool. It passes the tapped view,
 * false and 4, and never reads toolItem or extra.
 */
package app.editing.listeners;

import android.view.View;

import app.binding.EditorBinding;
import app.tools.ToolItem;
import app.tools.ToolSelectListener;
import com.privevel.artlab.editing.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EffectClickListener implements ToolSelectListener {
    public final MainActivity activity;

    public EffectClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolClick(final int position, final ToolItem toolItem, final View view, final int extra) {
        final MainActivity activity = this.activity;
        final EditorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recyclerTools.smoothScrollToPosition(position);
        // selectTool runs at once and does not wait for the animated scroll to finish.
        MainActivity.selectTool(activity, position, view, false, 4);
    }
}
