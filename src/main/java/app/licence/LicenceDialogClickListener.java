/*
 * Dialog click handler bound to a LicenceActivity; the pressed button id is ignored and the
 * isUpdate flag alone chooses the action.
 */
package app.licence;

import android.content.DialogInterface;

import com.privevel.artlab.editing.app.LicenceActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.vending.licensing.LicenseChecker;

/**
 * Either restarts the licence check or opens the app's store page.
 */
public final class LicenceDialogClickListener
  implements DialogInterface.OnClickListener
{
  public final LicenceActivity activity;
  /**
   * Not final, so the action follows its value at the moment of the click.
   */
  public boolean isUpdate;

  public LicenceDialogClickListener(boolean isUpdate, LicenceActivity activity)
  {
    this.activity = activity;
    this.isUpdate = isUpdate;
  }

  @Override
  public void onClick(DialogInterface dialog, int onButtonId)
  {
    Intrinsics.checkNotNullParameter(dialog, "dialog");

    if (this.isUpdate)
    {
      int noResult = LicenceActivity.NO_RESULT;
      activity.startLicenceCheck();
    } else
    {
      // With no licence checker on the activity the click does nothing.
      final LicenseChecker licenceChecker = activity.licenceChecker;

      if (licenceChecker != null)
      {
        licenceChecker.followLastLicensingUrl(activity);
      }
    }
  }
}
