/*
 * Drives ShareActivity under Robolectric. One test covers the progress overlay, which is shown
 * with a text and a percentage and then hidden. It also covers sharing an image to an app that is
 * not installed, which answers with a toast. The other test checks that sendMail starts a chooser
 * around a mail intent with the subject and a recipient.
 */
package app.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevel.artlab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Test
    public void overlayShowsProgressAndSharingWithoutTheAppSaysSo() throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Runs work posted during setup before the overlay views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        activity.showProgressDialog(R.string.txt_send_mail);
        activity.updateProgressDialog(42);
        // The overlay is found through the decor view by its card id; the card's parent is the
        // view whose visibility is toggled.
        View overlay = ((ViewGroup) activity.getWindow().getDecorView()).findViewById(R.id.material_card);
        View root = (View) overlay.getParent();
        assertEquals(View.VISIBLE, root.getVisibility());
        // A progress of 42 is shown as the bare number "42".
        assertEquals("42", ((TextView) root.findViewById(R.id.text_view_percentage)).getText().toString());
        assertEquals(activity.getString(R.string.txt_send_mail),
                ((TextView) root.findViewById(R.id.text_view)).getText().toString());
        activity.hideProgressDialog();
        assertEquals(View.GONE, root.getVisibility());

        // A real file under files/my_creation gives the share call an existing path.
        File image = new File(activity.getFilesDir(), "my_creation/a.png");
        image.getParentFile().mkdirs();
        image.createNewFile();
        // Robolectric's package manager has no such app installed, so the activity shows a toast
        // instead of starting one.
        activity.shareImageOnFacebook(image.getPath(), "image/*");
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendMailAddressesTheStudio() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        activity.sendMail("subject", null);
        // The started activity is a chooser, and the mail intent itself is carried in its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].startsWith("info@"));
    }
}
