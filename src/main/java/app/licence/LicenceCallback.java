/*
 * Stateless singleton purchases listener: onPurchasesUpdated throws if billingResult is null and
 * otherwise ignores both the result and the purchase list.
 */
package app.licence;

import com.privevel.artlab.editing.app.LicenceActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class LicenceCallback implements PurchasesUpdatedListener
{
  public static final LicenceCallback INSTANCE;

  static
  {
    INSTANCE = new LicenceCallback();
  }

  @Override
  public final void onPurchasesUpdated(BillingResult billingResult, List list)
  {
    final int NO_RESULT = LicenceActivity.NO_RESULT;
    Intrinsics.checkNotNullParameter(billingResult, "$noName_0");
  }
}
