package app.converters;

import com.privevel.artlab.editing.settings.UpgradeActivity;

import app.converters.b_2;

import java.nio.charset.Charset;

import u3.e_2;

import z7.v_2;

/** Encodes a value to UTF-8 bytes; also serves as a callback that only touches {@link UpgradeActivity}. */
public final class BytesConverter implements e_2, l2.b_2 {
    public static final BytesConverter DEFAULT_CODEC = new BytesConverter(0);

    public static final BytesConverter ALT_CODEC = new BytesConverter(1);

    /**
     * The index is ignored, so DEFAULT_CODEC and ALT_CODEC behave the same.
     */
    public BytesConverter(int index) {
    }

    @Override
    public Object a(Object input) {
        v_2 value = (v_2) input;
        // Always encodes as UTF-8, whatever the platform default charset is.
        return b_2.b.g(value).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void b(l2.e_2 result) {
        int status = UpgradeActivity.status;
    }
}
