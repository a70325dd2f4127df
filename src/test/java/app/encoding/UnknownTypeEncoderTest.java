/*
 * Checks two value encoders and the fallback encoder. The string and boolean encoders should each
 * pass their value to the matching add overload of a ValueEncoderContext. The fallback encoder
 * should refuse a type it has no encoder for with an EncodingException that names the class.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ValueEncoderContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UnknownTypeEncoderTest {

    @Test
    public void valuesAreWrittenAndUnknownTypesRefused() throws Exception {
        List<Object> written = new ArrayList<>();
        // The anonymous context appends the argument of each add call to the list, so the order of
        // writes and the values can be checked with one list comparison.
        ValueEncoderContext context = new ValueEncoderContext() {
            public ValueEncoderContext add(String v) { written.add(v); return this; }
            public ValueEncoderContext add(float v) { written.add(v); return this; }
            public ValueEncoderContext add(double v) { written.add(v); return this; }
            public ValueEncoderContext add(int v) { written.add(v); return this; }
            public ValueEncoderContext add(long v) { written.add(v); return this; }
            public ValueEncoderContext add(boolean v) { written.add(v); return this; }
            public ValueEncoderContext add(byte[] v) { written.add(v); return this; }
        };
        StringEncoder.INSTANCE.encode("name", context);
        BooleanEncoder.INSTANCE.encode(Boolean.TRUE, context);
        assertEquals(List.of("name", true), written);

        try {
            // A null context is passed because the refusal has to come before any write; a
            // NullPointerException would not match the catch and would fail the test.
            UnknownTypeEncoder.INSTANCE.encode(new StringBuilder(), null);
            fail();
        } catch (EncodingException e) {
            assertEquals("Couldn't find encoder for type java.lang.StringBuilder", e.getMessage());
        }
    }
}
