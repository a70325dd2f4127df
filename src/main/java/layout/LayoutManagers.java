/*
 * Creates left-to-right horizontal LinearLayoutManagers; the private constructor leaves the static
 * factory as the only entry point.
 */
package layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout managers of the horizontal strips.
 */
public final class LayoutManagers {
    private LayoutManagers() {
    }

    public static LinearLayoutManager createHorizontal(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
