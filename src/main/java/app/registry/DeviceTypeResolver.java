/*
 * Provides two shared instances that behave identically, since the constructor ignores its
 * argument. c reads one JSON object with string properties key and value into a z7.c_2. d
 * classifies the device form factor from package manager features.
 */
package app.registry;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;

import app.share.Strings;

import java.io.IOException;
import java.util.Objects;

public final class DeviceTypeResolver implements y8.g_2.a_2, a8.b_2.a_2 {
   public static final DeviceTypeResolver DEVICE_TYPE = new DeviceTypeResolver(0);
   public static final DeviceTypeResolver KEY_VALUE_READER = new DeviceTypeResolver(1);

   public DeviceTypeResolver(int variant) {
   }

   @Override
   public Object c(JsonReader reader) throws IOException {
      // reading the field makes sure the report parser class is initialized
      j8.a_2 encoder = a8.b_2.a;
      reader.beginObject();
      String key = null;
      String value = null;
      // Unknown names are skipped, and a repeated name overwrites the earlier value, so only the
      // last key and value count.
      while (reader.hasNext()) {
         String name = reader.nextName();
         if (name.equals("key")) {
            key = reader.nextString();
            Objects.requireNonNull(key, "Null key");
         } else if (name.equals("value")) {
            value = reader.nextString();
            Objects.requireNonNull(value, "Null value");
         } else {
            reader.skipValue();
         }
      }
      reader.endObject();

      // Missing names build up, each with a leading space. An object with neither property gives
      // "Missing required properties: key value", and one lacking only value gives "Missing
      // required properties: value".
      String missing;
      if (key == null) {
         missing = " key";
      } else {
         missing = "";
      }

      if (value == null) {
         missing = Strings.concat(missing, " value");
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
      }

      return new z7.c_2(key, value, null);
   }

   @Override
   public String d(Object o) {
      Context context = (Context) o;
      int sdk = Build.VERSION.SDK_INT;
      // Checks run in order and the first match wins, so a device declaring both television and
      // watch reports tv. Automotive and embedded are checked only from API 23 and 26 up, and no
      // match yields an empty string.
      if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
         return "tv";
      }

      if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
         return "watch";
      }

      if (sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
         return "auto";
      }

      if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
         return "embedded";
      }

      return "";
   }
}
