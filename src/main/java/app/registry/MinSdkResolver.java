package app.registry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class MinSdkResolver implements y8.g_2.a_2, l2.b_2 {
   public static final MinSdkResolver MIN_SDK = new MinSdkResolver(0);
   public static final MinSdkResolver SDK_LISTENER = new MinSdkResolver(1);

   public MinSdkResolver(int variant) {
   }

   // no-op callback
   @Override
   public void b(l2.e_2 result) {
   }

   @Override
   public String d(Object o) {
      ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
      // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
      // both yield "".
      return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion)
            : "";
   }
}
