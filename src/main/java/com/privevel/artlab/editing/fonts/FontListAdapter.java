/*
 * Flattens the items of every FontEntry into one master list and keeps a second list of the rows
 * that are shown. Each filter call rebuilds that second list from the master and redraws. A row
 * tap reports the font and its current adapter position.
 */
package com.privevel.artlab.editing.fonts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ToolItemBinding;
import app.fonts.db.FontEntry;
import app.fonts.db.FontTemplate;
import fontlist.OnFontClickListener;

/** The font list of the text panel: every font of the font table, filtered by title. */
public final class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {

    /**
     * The master list, filled once in the constructor and never changed afterwards; filter always
     * starts from it.
     */
    public final List<FontTemplate> fonts = new ArrayList<>();
    /**
     * The rows currently shown; it starts as a full copy of fonts.
     */
    public final List<FontTemplate> items = new ArrayList<>();
    public final OnFontClickListener listener;

    public FontListAdapter(List<FontEntry> entries, OnFontClickListener listener) {
        this.listener = listener;
        for (FontEntry entry : entries) {
            // Entries with null items add nothing.
            if (entry.getItems() != null) {
                fonts.addAll(entry.getItems());
            }
        }
        items.addAll(fonts);
    }

    /** Shows the fonts whose title contains query (case-insensitive); an empty query shows all. */
    public void filter(String query) {
        items.clear();
        // A null query becomes empty, and the empty string is contained in every title, so every
        // font with a non-null title shows; "SAN" becomes "san" and matches "Open Sans".
        // Locale.ROOT keeps the lower-casing the same under every device locale.
        String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (FontTemplate font : fonts) {
            if (font.getTitle() != null && font.getTitle().toLowerCase(Locale.ROOT).contains(text)) {
                items.add(font);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(ToolItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        FontTemplate font = items.get(position);
        holder.binding.button.setText(font.getTitle());
        // The position is read when the row is clicked, not when it is bound, so it reflects later
        // list changes; it is RecyclerView.NO_POSITION if the row is no longer bound.
        holder.binding.button.setOnClickListener(v -> listener.onFontClick(holder.getAdapterPosition(), font));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public final ToolItemBinding binding;

        public FontViewHolder(ToolItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
