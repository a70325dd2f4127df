/*
 * Runs BackgroundDetailsActivity against a StubServer that serves files from stubs/data, started
 * before each test and stopped after it. The test builds a BackgroundSection from JSON whose image
 * URLs point at that server and hands it to the activity in its start intent. Clicking the paid
 * image must open UpgradeActivity at once. Clicking the free image must first download it and then
 * start UcropSizeActivity, whose result is fed back so the activity's own result extras can be
 * checked.
 */
package com.privevel.artlab.editing.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.privevel.artlab.Awaits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.privevel.artlab.editing.settings.UpgradeActivity;
import com.yalantis.ucrop.UcropSizeActivity;

import java.io.File;

import model.BackgroundSection;
import server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BackgroundDetailsActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 leaves the choice of port to the server, so every URL below is built from
        // getBaseUrl rather than a fixed address.
        server = new StubServer(new File("stubs/data")).start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFreeImageIsCroppedAndAPaidOneAsksForTheUpgrade() throws Exception {
        String base = server.getBaseUrl();
        // Two images: id 1 with paid 0 and id 2 with paid 1. The base URL is used directly as a
        // prefix for "files/...", so it has to end with a slash.
        BackgroundSection section = new Gson().fromJson("{\"id\":7,\"title\":\"Web\",\"type\":3,\"images\":["
                + "{\"id\":1,\"thumbUrl\":\"" + base + "files/backgrounds/100_thumb.png\",\"imageUrl\":\"" + base + "files/backgrounds/100.png\",\"paid\":0},"
                + "{\"id\":2,\"thumbUrl\":\"" + base + "files/backgrounds/101_thumb.png\",\"imageUrl\":\"" + base + "files/backgrounds/101.png\",\"paid\":1}]}", BackgroundSection.class);
        // The activity reads its section from the "list_parcelable_state" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundDetailsActivity.class).putExtra("list_parcelable_state", section);
        BackgroundDetailsActivity activity = Robolectric.buildActivity(BackgroundDetailsActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // The paid image goes first because its start is immediate, and getNextStartedActivity
        // removes that intent, so the later poll can only see the crop start.
        activity.onItemClick(section.images.get(1));
        assertEquals(UpgradeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.onItemClick(section.images.get(0));
        final Intent[] crop = new Intent[1];
        // The download is asynchronous, so this polls. The one-element array lets the lambda keep
        // the intent it pops, since a second getNextStartedActivity call would return null.
        await("crop started after the download", () -> (crop[0] = shadow.getNextStartedActivity()) != null);
        assertNotNull("crop started after the download", crop[0]);
        assertEquals(UcropSizeActivity.class.getName(), crop[0].getComponent().getClassName());
        // The output URI chosen by the activity is echoed back in the result, so the path the
        // activity returns can be compared with it.
        Uri output = crop[0].getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadow.receiveResult(crop[0], Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output).putExtra("com.yalantis.ucrop.Position", 2));
        // Runs the result handling that receiveResult posts to the main looper before the result
        // code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The crop's Position extra of 2 has to come back as param_position, next to type 17 and
        // the output URI's path.
        assertEquals(17, shadow.getResultIntent().getIntExtra("param_type", -1));
        assertEquals(output.getPath(), shadow.getResultIntent().getStringExtra("image_path"));
        assertEquals(2, shadow.getResultIntent().getIntExtra("param_position", -1));
    }
}
