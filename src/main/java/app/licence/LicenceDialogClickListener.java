package app.licence;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.privevel.artlab.editing.app.LicenceActivity;

import runtime.Intrinsics;

import licensing.LicenceChecker;

/**
 * Either restarts the licence check or opens the app's store page.
 */
public final class LicenceDialogClickListener
  implements DialogInterface.OnClickListener
{
  public final LicenceActivity activity;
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

    // The isUpdate flag alone picks the action. The id of the pressed button is not consulted.
    if (this.isUpdate)
    {
      int noResult = LicenceActivity.NO_RESULT;
      activity.startLicenceCheck();
    } else
    {
      final LicenceChecker licenceChecker = activity.licenceChecker;

      // With no licence checker, the click does nothing.
      if (licenceChecker != null)
      {
        String googlePlayUrl = licenceChecker.config.getUrl();

        // If no store URL is configured, this falls back to the store details page for this app's
        // own package.
        if (googlePlayUrl == null)
        {
          googlePlayUrl =
            "https://play.google.com/store/apps/details?id="
              + activity.getPackageName();
        }

        // setPackage limits resolution to com.android.vending. If no activity matches,
        // startActivity throws ActivityNotFoundException.
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                         Uri.parse(googlePlayUrl))
          .setPackage("com.android.vending");

        activity.startActivity(intent);
      }
    }
  }
}
