package app.licence;

import com.privevel.artlab.editing.app.LicenceActivity;

import runtime.Intrinsics;

import java.util.List;

import billing.BillingResult;
import billing.PurchasesResponseListener;

/**
 * Purchases listener that only rejects a null BillingResult. The purchase list is never read.
 */
public final class LicenceCallback implements PurchasesResponseListener
{
  public static final LicenceCallback INSTANCE;

  static
  {
    INSTANCE = new LicenceCallback();
  }

  @Override
  public final void onPurchasesResponse(BillingResult billingResult, List list)
  {
    final int NO_RESULT = LicenceActivity.NO_RESULT;
    Intrinsics.checkNotNullParameter(billingResult, "$noName_0");
  }
}
