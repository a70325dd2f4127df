/*
 * Plain holder that keeps references to the views of one screen, so callers read them as final
 * fields instead of looking them up. It does no inflating or lookups itself.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/** Holds the views of layout activity_graphics2 (GraphicsActivity); root and rootLayout are the same view. */
public final class RotationBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final MaterialButton buttonPurchase;
    public final ConstraintLayout rootLayout;
    public final LinearLayout loading;
    public final RecyclerView recyclerView;
    public final TextView textViewLoading;
    public final Toolbar toolbar;

    /**
     * Arguments are stored in the order given, with no null checks. Callers must pass each view in
     * its matching parameter position, because most share a type only loosely and a swap would not
     * be caught by the compiler where the types match.
     */
    public RotationBinding(ConstraintLayout root, AppBarLayout appBarLayout, MaterialButton buttonPurchase, ConstraintLayout rootLayout,
                           LinearLayout loading, RecyclerView recyclerView, TextView textViewLoading, Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.buttonPurchase = buttonPurchase;
        this.rootLayout = rootLayout;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.textViewLoading = textViewLoading;
        this.toolbar = toolbar;
    }
}
