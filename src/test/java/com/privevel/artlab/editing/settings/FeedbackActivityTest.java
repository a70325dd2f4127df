/*
 * Checks the feedback form of FeedbackActivity. Clearing the message shows an error and blocks
 * sending. A filled message starts an activity whose wrapped mail intent has the app name in its
 * subject and the trimmed message at the start of its body.
 */
package com.privevel.artlab.editing.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privevel.artlab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void aMessageIsRequiredAndSentByMailWithTheReport() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // Typing and then clearing drives the field through a change to empty, and that change is
        // what raises the error.
        activity.binding.messageEditText.setText("x");
        activity.binding.messageEditText.setText("");
        assertEquals(activity.getString(R.string.enter_valid_message), activity.binding.messageEditText.getError().toString());
        activity.binding.buttonSend.performClick();
        // With the field empty, the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.messageEditText.setText("  more shapes please ");
        activity.binding.buttonSend.performClick();
        // The started intent carries the mail under EXTRA_INTENT, so the test unwraps it before
        // reading the subject and text.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback : " + activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The leading and trailing spaces are gone and a newline follows the message, so more text
        // comes after it in the body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Message : more shapes please\n"));
    }
}
