/*
 * Firebase value encoder that writes a String into the ValueEncoderContext unchanged;
 * DataEncoderBuilder registers its shared INSTANCE for String.class.
 */
package app.encoding;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        String str = (String) value;
        ValueEncoderContext FieldValueEncoderContext = (ValueEncoderContext) context;
        FieldValueEncoderContext.add(str);
    }
}
