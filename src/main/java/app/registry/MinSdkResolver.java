/*
 * Reports the app's minimum SDK level as a string and also serves as an acknowledge-purchase
 * listener that ignores the result. The constructor ignores its argument.
 */
package app.registry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class MinSdkResolver implements LibraryVersionComponent.VersionExtractor, AcknowledgePurchaseResponseListener {
   public static final MinSdkResolver MIN_SDK = new MinSdkResolver(0);
   public static final MinSdkResolver SDK_LISTENER = new MinSdkResolver(1);

   public MinSdkResolver(int variant) {
   }

   // no-op callback
   @Override
   public void onAcknowledgePurchaseResponse(BillingResult result) {
   }

   @Override
   public String extract(Object o) {
      ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
      // ApplicationInfo.minSdkVersion exists only from API 24, so older devices yield an empty
      // string, as does a null ApplicationInfo.
      return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion)
            : "";
   }
}
