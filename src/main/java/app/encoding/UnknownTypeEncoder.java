/*
 * Fallback object encoder that never writes anything. encode always throws an EncodingException
 * naming the value's canonical class name, and DataEncoderBuilder holds it as its default
 * fallbackEncoder.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;


public final class UnknownTypeEncoder implements ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw new EncodingException(new StringBuilder("Couldn't find encoder for type ").append(value.getClass().getCanonicalName()).toString());
    }
}
