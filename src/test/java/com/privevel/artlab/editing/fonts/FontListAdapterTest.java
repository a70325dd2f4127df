/*
 * Builds FontListAdapter from two FontEntry rows holding three FontTemplates in total. It checks
 * that the adapter lists every template, that filter narrows the list by title without regard to
 * case while keeping the source order, and that an empty query brings all three back.
 */
package com.privevel.artlab.editing.fonts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fonts.db.FontEntry;
import app.fonts.db.FontTemplate;

/** The font list of the text panel shows the fonts of every font-table row and filters them by title. */
@RunWith(RobolectricTestRunner.class)
public class FontListAdapterTest {

    @Test
    public void searchFiltersByTitleIgnoringCase() {
        FontEntry sans = new FontEntry(false, 0, true, false);
        sans.setItems(new ArrayList<>(Arrays.asList(new FontTemplate("Poppins", "Poppins-Regular.ttf", 0), new FontTemplate("Roboto", "Roboto.ttf", 0))));
        FontEntry serif = new FontEntry(false, 1, true, false);
        serif.setItems(new ArrayList<>(Arrays.asList(new FontTemplate("Pacifico", "Pacifico.ttf", 0))));
        List<FontTemplate> clicked = new ArrayList<>();
        // The click callback only collects items and is not used by the assertions.
        FontListAdapter adapter = new FontListAdapter(Arrays.asList(sans, serif), (position, item) -> clicked.add(item));

        // Both entries are flattened into one list: two templates plus one makes 3.
        assertEquals(3, adapter.getItemCount());
        adapter.filter("p");
        // "p" matches Poppins and Pacifico but not Roboto. Source order is kept, so Pacifico comes
        // second, at index 1.
        assertEquals(2, adapter.getItemCount());
        assertEquals("Pacifico", adapter.items.get(1).getTitle());
        adapter.filter("ROB");
        // "ROB" in capitals still matches "Roboto", so matching ignores case.
        assertEquals(1, adapter.getItemCount());
        adapter.filter("");
        assertEquals(3, adapter.getItemCount());
    }
}
