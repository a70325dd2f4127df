/*
 * Opens ShareActivity's rating dialog twice under Robolectric to cover both outcomes. A five-star
 * rating must start a store intent for the app's own package and close the dialog. A two-star
 * rating must reveal the feedback form and reject an empty submission with an error while the
 * dialog stays open. Once text is entered, it must start an intent wrapping a mail whose text
 * holds the rating and the message, then close.
 */
package rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.licence.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    @Test
    public void highRatingOpensTheStoreLowRatingMailsTheFeedback() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        activity.showRatingDialog(activity, 1);
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No button is clicked: the rating change alone must start the store and close the dialog.
        dialog.binding.getRatingBar().setRating(5f);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());

        // The first dialog is dismissed by now, so getLatestDialog returns this new one.
        activity.showRatingDialog(activity, 1);
        dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        dialog.binding.getRatingBar().setRating(2f);
        assertEquals(View.VISIBLE, dialog.binding.getLayoutRatingFeedback().getVisibility());
        dialog.binding.getButtonSubmitFeedback().performClick();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.binding.getTextInputLayout().getError() != null);

        dialog.binding.getTextInputEditText().setText("more fonts");
        dialog.binding.getButtonSubmitFeedback().performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rate: 2.0"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Message: more fonts"));
        assertFalse(dialog.isShowing());
    }
}
