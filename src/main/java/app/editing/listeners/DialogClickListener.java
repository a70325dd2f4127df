/*
 * Routes a click to one of four actions, chosen by the constructor that built the listener:
 * forwarding to a MainActivity handler, reporting a tapped search photo's URL, turning the
 * template options popup into a delete prompt, or deleting a layer row. Each constructor stores a
 * fixed kind code together with a receiver and an argument. onClick casts those two fields back to
 * the types that constructor took, so the kind and the stored pair must come from the same
 * constructor.
 */
package app.editing.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.MainActivity;

import app.core.PopupBinding;
import app.layers.DeleteLayerListener;
import app.layers.DismissDialogListener;
import app.layers.LayerAdapter;
import app.template3.OptionsFragment;
import search.SearchResultsAdapter;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Branch selector set only by the constructors: 0 is the activity button, 1 the search result,
     * 2 the options popup, and any other value (3 here) the layer row.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DialogClickListener(RecyclerView.ViewHolder viewHolder, SearchResultsAdapter adapter) {
        kind = 1;
        this.receiver = viewHolder;
        this.argument = adapter;
    }

    public DialogClickListener(MainActivity activity, View panelSticker) {
        kind = 0;
        this.receiver = activity;
        this.argument = panelSticker;
    }

    public DialogClickListener(PopupBinding binding, OptionsFragment fragment) {
        kind = 2;
        this.receiver = binding;
        this.argument = fragment;
    }

    public DialogClickListener(LayerAdapter.LayerViewHolder viewHolder, LayerAdapter adapter) {
        kind = 3;
        this.receiver = viewHolder;
        this.argument = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Passes the stored panel view along with the clicked view; the handling itself
                // lives in MainActivity.
                MainActivity.handleButtonClick((MainActivity) receiver, (View) argument, v);
                return;
            case 1: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) receiver;
                SearchResultsAdapter adapter = (SearchResultsAdapter) argument;
                // RecyclerView reports NO_POSITION when the holder has no current adapter
                // position, so the click is dropped instead of indexing items with -1.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    SearchResultsAdapter.Listener listener = adapter.listener;
                    if (listener != null) {
                        // The URL comes from the list item at the holder's current position; when
                        // no listener is set, the click does nothing.
                        listener.onSearchPhotoClick(adapter.items.get(viewHolder.getAdapterPosition()).getLinks().getUrl());
                    }
                }
                return;
            }
            case 2: {
                PopupBinding binding = (PopupBinding) receiver;
                Fragment fragment = (OptionsFragment) argument;
                // Switch the options dialog to the delete confirmation
                ((AppCompatTextView) binding.textTitle).setText(fragment.getString(R.string.warn_delete_template));
                ((MaterialButton) binding.buttonDelete).setVisibility(View.GONE);
                ((MaterialButton) binding.buttonPositive).setText(fragment.getString(R.string.yes));
                ((MaterialButton) binding.buttonNegative).setText(fragment.getString(R.string.no));
                return;
            }
            default: {
                LayerAdapter.LayerViewHolder viewHolder = (LayerAdapter.LayerViewHolder) receiver;
                LayerAdapter adapter = (LayerAdapter) argument;
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // While the host activity is finishing, the layer is removed straight away
                    // with no dialog: the listener hears of the removal before the adapter is told
                    // the row is gone.
                    if (adapter.context.isFinishing()) {
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            adapter.listener.onLayerRemoved(adapterPosition, adapter.items.get(adapterPosition));
                            adapter.notifyItemRemoved(adapterPosition);
                        }
                    } else {
                        // Ask for confirmation before deleting the layer
                        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(viewHolder.binding.getRoot().getContext(),
                                R.style.AppTheme_Material_Dark_Alert_Dialog);
                        builder.setMessage(R.string.item_delete_warning_desc);
                        // The negative button shares the single DismissDialogListener instance.
                        builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
                        // The position is captured at click time and handed with the adapter to
                        // DeleteLayerListener, so the deletion uses that index, not one read at
                        // confirmation.
                        builder.setPositiveButton(R.string.yes, new DeleteLayerListener(adapterPosition, adapter));
                        builder.show();
                    }
                }
                return;
            }
        }
    }
}
