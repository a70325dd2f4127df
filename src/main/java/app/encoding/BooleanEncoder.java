/*
 * Firebase value encoder that writes a Boolean into the given ValueEncoderContext as a primitive
 * boolean; DataEncoderBuilder registers its shared INSTANCE for Boolean.class.
 */
package app.encoding;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        Boolean bool = (Boolean) value;
        ValueEncoderContext FieldValueEncoderContext = (ValueEncoderContext) context;
        // Unboxing happens here, so a null value throws NullPointerException.
        FieldValueEncoderContext.add(bool.booleanValue());
    }
}
