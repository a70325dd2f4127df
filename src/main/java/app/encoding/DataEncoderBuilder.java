/*
 * Collects per-type encoders for the Firebase encoders framework in two maps: object encoders that
 * write fields, and value encoders that write a single value. The constructor preloads value
 * encoders for String, Boolean and Date, and registerEncoder adds object encoders. Each
 * registration removes the type from the other map, so a class registered through these methods
 * sits in only one map. Dates are written as UTC text down to milliseconds.
 */
package app.encoding;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import config.EncoderRegistry;

public final class DataEncoderBuilder implements EncoderRegistry<DataEncoderBuilder> {
    /**
     * One DateEncoder is shared by every builder; its constructor argument is ignored.
     */
    public static final DateEncoder DATE_ENCODER = new DateEncoder(null);
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder = app.encoding.UnknownTypeEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public DataEncoderBuilder() {

        valueEncoders.put(String.class, app.encoding.StringEncoder.INSTANCE);
        objectEncoders.remove(String.class);

        valueEncoders.put(Boolean.class, app.encoding.BooleanEncoder.INSTANCE);
        objectEncoders.remove(Boolean.class);

        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    /**
     * Registering String.class here, for example, replaces the built-in StringEncoder: the object
     * encoder is stored and the value encoder is removed. Returns this so calls can be chained.
     */
    public EncoderRegistry registerEncoder(Class type, ObjectEncoder objectEncoder) {
        objectEncoders.put(type, objectEncoder);
        valueEncoders.remove(type);
        return this;
    }

    public static final class DateEncoder implements ValueEncoder {

        /**
         * The pattern prints year-month-day, a literal T, the time down to milliseconds and a
         * literal Z. The Z is only accurate because the zone is set to UTC below.
         */
        public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {

            // Without this line the formatter would use the device's default zone while still
            // printing a literal Z.
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));

        }

        public DateEncoder(EncoderMarker marker) {

        }

        @Override
        public void encode(Object value, Object context) throws IOException {

            // A value that is not a Date throws ClassCastException here.
            Date date = (Date) value;
            ValueEncoderContext customEncoder = (ValueEncoderContext) context;
            customEncoder.add(DATE_FORMAT.format(date));

        }
    }
}
