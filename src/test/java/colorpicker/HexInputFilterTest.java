/*
 * Checks that the hex input filter follows the InputFilter contract. It returns null when the
 * typed text can stay as it is. Otherwise it returns the text with every non-hex character
 * removed.
 */
package colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The hex field of the colour picker takes '#', digits and a-f / A-F only. */
public class HexInputFilterTest {

    @Test
    public void keepsHexCharactersAndDropsOthers() {
        assertNull(HexInputFilter.INSTANCE.filter("#", 0, 1, null, 0, 0));
        assertNull(HexInputFilter.INSTANCE.filter("F", 0, 1, null, 0, 0));
        assertNull(HexInputFilter.INSTANCE.filter("7", 0, 1, null, 0, 0));
        // A capital O is rejected, even though it looks like a zero.
        assertEquals("", HexInputFilter.INSTANCE.filter("O", 0, 1, null, 0, 0));
        assertEquals("", HexInputFilter.INSTANCE.filter("g", 0, 1, null, 0, 0));
    }

    @Test
    public void keepsEachHexCharacterOfAWholeCode() {
        assertNull(HexInputFilter.INSTANCE.filter("#00AAFF", 0, 7, null, 0, 0));
        // Of "#zz12G3", only '#', '1', '2' and '3' are kept, giving "#123".
        assertEquals("#123", HexInputFilter.INSTANCE.filter("#zz12G3", 0, 7, null, 0, 0).toString());
    }
}
