/*
 * Formats floats to two decimals, hands JSON reading to a8.b_2.c, and reports the package that
 * installed the app. The constructor ignores its argument.
 */
package app.registry;

import android.content.Context;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;

public final class InstallerSourceResolver implements y8.g_2.a_2, a8.b_2.a_2, b7.d_2 {
   public static final InstallerSourceResolver INSTALLER_SOURCE = new InstallerSourceResolver(0);
   public static final InstallerSourceResolver FLOAT_FORMATTER = new InstallerSourceResolver(2);

   public InstallerSourceResolver(int variant) {
   }

   @Override
   public String a(float value) {
      // Uses the default locale, so 3.14159 becomes 3.14, or 3,14 where the locale uses a decimal
      // comma.
      return String.format("%.2f", value);
   }

   @Override
   public Object c(JsonReader reader) throws IOException {
      return a8.b_2.c(reader);
   }

   @Override
   public String d(Object o) {
      Context context = (Context) o;
      String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      // A null installer name yields an empty string instead of a value passed through
      // FirebaseCommonRegistrar.a.
      return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
   }
}
