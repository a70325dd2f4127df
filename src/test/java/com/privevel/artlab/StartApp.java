/*
 * Runs the whole app inside one Robolectric test. start owns the stub server and stops it in a
 * finally block, so the server is stopped even when a launch throws. Activities are launched one
 * hop at a time from intents, and idle pumps the main looper after each launch. report then prints
 * the final screen and draws it to a PNG. texts and collect walk a view tree depth first, and
 * report uses them on both the activity window and any dialog that is showing.
 */
package com.privevel.artlab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privevel.artlab.editing.network.ApiSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The start command (README): under Robolectric, starts the stub server on the port the app's
 * resources name (so the web pages load too), points the API settings at it, lets the real
 * Application start, launches the launcher activity from its launcher intent, runs the main looper,
 * and prints the screen reached. An activity that the app starts is launched in turn, as the host
 * would. A PNG of the window is written to -Dstartapp.png (default
 * start-screen.png in the build folder, e.g. target/).
 *
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port is taken from the app's own web page address, so the pages the app opens
        // resolve to this server as well as the API calls.
        StubServer server = startServer();
        try {
            // All three services share the one server and are told apart by path prefix. The image
            // search services get the bare base URL or a sub-path, and the backend gets "api/".
            ApiSettings.backend = server.getBaseUrl() + "api/";
            ApiSettings.pixabay = server.getBaseUrl() + "pixabay/api/";
            ApiSettings.unsplash = server.getBaseUrl();
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[start] application: " + app.getClass().getName());
            System.out.println("[start] stub server: " + server.getBaseUrl());

            // This is the launcher activity from the manifest. When there is none, the result is
            // null, the loop never runs, activity stays null and nothing is reported.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // hop caps the chain at five launches, so two activities that keep starting each other
            // cannot loop forever.
            for (int hop = 0; intent != null && hop < 5; hop++) {
                Class<? extends Activity> type;
                try {
                    // When the named class is absent from the classpath, the chain stops. activity
                    // keeps the previous hop's instance, or stays null on the first hop.
                    type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("[start] " + intent.getComponent().getClassName() + " is not in the build yet");
                    break;
                }
                System.out.println("[start] launching " + type.getName());
                // setup drives the activity through create, start, resume and visible, so its
                // views are attached before idle runs.
                activity = Robolectric.buildActivity(type, intent).setup().get();
                idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // The next intent is followed only when this activity both started another one and
                // is finishing, as a hand-off. An activity that stays open while it starts another
                // ends the chain, and it is the screen reported.
                intent = next != null && activity.isFinishing() ? next : null;
            }
            if (activity != null) {
                report(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** The stub server, on the port the app's web page addresses (R.string.web_terms) name. */
    public static StubServer startServer() throws IOException {
        // Uri.getPort returns -1 when the address names no explicit port.
        Uri pages = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.web_terms));
        return new StubServer(new File("stubs/data")).start(pages.getPort());
    }

    /**
     * The twenty real 50 ms sleeps, about one second, give worker threads time to post their
     * results to the main looper, and each following idle runs them. The last idle drains whatever
     * arrived during the final sleep.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints the activity's class and visible texts. When the latest dialog is showing, its title,
     * buttons and texts are printed too, and its window replaces the activity's as the one drawn
     * to the PNG.
     */
    private static void report(Activity activity) throws Exception {
        System.out.println("[start] screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View window = activity.getWindow().getDecorView();
        System.out.println("[start] texts: " + texts(window, false));
        // getLatestDialog may return a dialog that was already dismissed, which is why isShowing
        // is checked as well.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogWindow = dialog.getWindow().getDecorView();
            // The title is looked up by the AppCompat alert title id. A dialog without that view
            // prints an empty title.
            View title = dialogWindow.findViewById(androidx.appcompat.R.id.alertTitle);
            System.out.println("[start] dialog title: "
                    + (title instanceof TextView ? ((TextView) title).getText() : ""));
            System.out.println("[start] dialog buttons: " + texts(dialogWindow, true));
            System.out.println("[start] dialog texts: " + texts(dialogWindow, false));
            window = dialogWindow;
        }
        // test-classes/com/android/tools/test_config.properties, written by android-res.sh, lies in the build folder
        java.net.URL config = StartApp.class.getClassLoader().getResource("com/android/tools/test_config.properties");
        // The resource path has four segments below test-classes, so five getParentFile calls
        // climb from the file through tools, android, com and test-classes to the build folder.
        // When the resource is missing or lies inside a jar, "target" relative to the working
        // directory is used.
        File buildDir = config != null && "file".equals(config.getProtocol())
                ? new File(config.toURI()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile()
                : new File("target");
        String path = System.getProperty("startapp.png");
        File png = path != null ? new File(path) : new File(buildDir, "start-screen.png");
        // Creates the parent folders of the chosen path, so a -Dstartapp.png naming a folder that
        // does not exist yet still works.
        png.getAbsoluteFile().getParentFile().mkdirs();
        // A window that was never laid out measures 0, and Bitmap.createBitmap throws for a zero
        // width or height. A 1 by 1 picture is written instead.
        int width = Math.max(window.getWidth(), 1);
        int height = Math.max(window.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] window picture: " + png.getAbsolutePath());
    }

    private static List<String> texts(View view, boolean buttons) {
        List<String> found = new ArrayList<>();
        collect(view, buttons, found);
        return found;
    }

    /**
     * Visibility is checked first, so an INVISIBLE or GONE view is pruned together with its whole
     * subtree. Texts come out in pre-order, following the view tree.
     */
    private static void collect(View view, boolean buttons, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so the flag splits the text views into two disjoint sets. true
        // keeps only buttons, and false keeps only text views that are not buttons. Empty texts
        // are skipped.
        if (view instanceof TextView && (view instanceof Button) == buttons) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                found.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), buttons, found);
            }
        }
    }
}
