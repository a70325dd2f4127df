package app.colors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A custom colour goes right after the two fixed entries of the swatch list and becomes selected. */
@RunWith(RobolectricTestRunner.class)
public class ColorSwatchAdapterTest {

    @Test
    public void addedColourFollowsFixedEntries() {
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(new ArrayList<>(), (position, item) -> { });
        adapter.addColor("#123456");
        assertEquals("#123456", adapter.colors.get(2).color);
        assertEquals(2, adapter.selectedIndex);
    }
}
