/*
 * Tests the background picker for a new design: its colour strip, the colour picker dialog and hex
 * field, the transparent first swatch, the gallery and web image paths through the crop screen,
 * and that the window draws. Each test gets its own stub server, whose URL is put into ApiSettings
 * before the test and removed after it. A colour choice ends with the size screen and comes back
 * as type 18 with a colour or a transparent flag. An image choice ends with the crop screen and
 * comes back as type 17 with the cropped image's path.
 */
package com.privevel.artlab.editing.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.privevel.artlab.Awaits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.home.LayoutSizeActivity;
import com.privevel.artlab.editing.network.ApiSettings;
import com.evrolix.mycolorpicker.jaredrummler.ColorPickerViewKt;
import com.yalantis.ucrop.UcropSizeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import model.BackgroundImage;
import model.BackgroundSection;
import server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Background2ActivityTest {
    /**
     * Created fresh in startServer before each test and stopped in stopServer after it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        ApiSettings.backend = server.getBaseUrl() + "api/";
        ApiSettings.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        ApiSettings.backend = null;
    }

    private static Background2Activity start() {
        // Image type 0 and the title "New design" are passed in; the title must come back
        // unchanged as param_title in colour results.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Background2Activity.class)
                .putExtra("param_image_type", 0).putExtra("param_title", "New design");
        // visible() attaches the window so views get real sizes, which the picker touch tests rely
        // on.
        return Robolectric.buildActivity(Background2Activity.class, intent).setup().visible().get();
    }

    /** The swatch at position of the colour strip (row 0), clicked. */
    private static void clickSwatch(Background2Activity activity, int position) {
        RecyclerView outer = activity.findViewById(R.id.recyclerView);
        // The outer list is measured and laid out at 1080 by 1920 so the view holder of row 0, the
        // colour strip, is bound.
        outer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        outer.layout(0, 0, 1080, 1920);
        RecyclerView strip = outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        // The nested strip gets its own 1080 by 200 layout so the swatch at position has a bound
        // holder; an unbound position yields null here and the click throws.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Apply opens the size screen; its answer comes back as the canvas of the chosen swatch. */
    private static Intent applyWithSize(Background2Activity activity) {
        activity.findViewById(R.id.buttonApply).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent sizeIntent = shadow.getNextStartedActivity();
        assertEquals(LayoutSizeActivity.class.getName(), sizeIntent.getComponent().getClassName());
        // The size screen's answer is faked with width "1080" and height "1350" as strings; after
        // the looper runs, the picker must have finished with RESULT_OK, and its result intent is
        // returned.
        shadow.receiveResult(sizeIntent, Activity.RESULT_OK, new Intent().putExtra("param_width", "1080").putExtra("param_height", "1350"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void aColourAndItsSizeComeBackAsType18() {
        Background2Activity activity = start();
        clickSwatch(activity, 3);
        Intent result = applyWithSize(activity);
        assertEquals(18, result.getIntExtra("param_type", -1));
        // The expected colour is read from the adapter's data: section 0 is the strip and image 3
        // is the swatch clicked.
        assertEquals(activity.adapter.differ.getCurrentList().get(0).images.get(3).getValue(), result.getStringExtra("param_color"));
        assertEquals("1080", result.getStringExtra("param_width"));
        assertEquals("1350", result.getStringExtra("param_height"));
        assertEquals("New design", result.getStringExtra("param_title"));
        assertFalse(result.getBooleanExtra("param_transparent", true));
        // The clicked swatch index comes back as param_position, 3 here.
        assertEquals(3, result.getIntExtra("param_position", -1));
    }

    /** The colour strip, its picker swatch included, draws into a bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWindowDraws() {
        Background2Activity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertTrue(decor.getWidth() > 0);
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The picker tile opens the colour picker; the colour touched in it is the canvas colour. */
    @Test
    public void thePickerTileGivesThePickedColour() {
        Background2Activity activity = start();
        // Swatch 1 is the picker tile; clicking it shows an AlertDialog holding the colour picker
        // view.
        clickSwatch(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View picker = activity.colorPicker;
        long now = SystemClock.uptimeMillis();
        // The touch point is 12 px in from the right edge and a third of the way down; only white
        // and black are rejected, so any other colour at that spot passes.
        float x = picker.getWidth() - 12;
        float y = picker.getHeight() / 3f;
        // A DOWN and an UP at the same point 10 ms apart act as a tap on the picker.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        String picked = activity.colorPicker.getHex();
        assertFalse(picked, picked.equals("#FFFFFF") || picked.equals("#000000"));
        // The positive button confirms the picked colour before Apply, which must then return
        // exactly that hex.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = applyWithSize(activity);
        assertEquals(picked, result.getStringExtra("param_color"));
        assertFalse(result.getBooleanExtra("param_transparent", true));
    }

    /** A tap on the picker's hex code opens the hex field showing the current colour; a pasted code is applied. */
    @Test
    public void theHexFieldShowsTheColourAndTakesAPastedCode() {
        Background2Activity activity = start();
        clickSwatch(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerViewKt picker = activity.colorPicker;
        String current = picker.getHex();
        long now = SystemClock.uptimeMillis();
        // hexBounds is where the picker draws its hex code; tapping its centre opens the hex
        // dialog.
        float x = picker.hexBounds.centerX();
        float y = picker.hexBounds.centerY();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets delayed work run so the hex dialog is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog hexDialog = ShadowDialog.getLatestDialog();
        EditText field = hexDialog.findViewById(R.id.textInputEditText);
        assertEquals(current, field.getText().toString());

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("hex", "#00AAFF"));
        // Selecting all text and then pasting replaces the field with the clip "#00AAFF", the same
        // path a long-press paste takes.
        field.selectAll();
        field.onTextContextMenuItem(android.R.id.paste);
        // Continue applies the field's code to the picker, which is checked through getHex.
        hexDialog.findViewById(R.id.buttonContinue).performClick();
        assertEquals("#00AAFF", picker.getHex());
    }

    @Test
    public void theFirstSwatchIsATransparentCanvas() {
        Background2Activity activity = start();
        clickSwatch(activity, 0);
        Intent result = applyWithSize(activity);
        assertEquals(18, result.getIntExtra("param_type", -1));
        // The default is false, so true proves swatch 0 sets the transparent flag.
        assertTrue(result.getBooleanExtra("param_transparent", false));
    }

    @Test
    public void aGalleryImageIsCroppedAndComesBackAsType17() throws Exception {
        Background2Activity activity = start();
        // The add button opens a source dialog; its gallery button starts an ACTION_GET_CONTENT
        // pick.
        activity.findViewById(R.id.fabAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View gallery = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buttonGallery);
        gallery.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        // An empty file is enough, since the picked URI is only passed on to the crop screen as
        // its input.
        new FileOutputStream(picked).close();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        Intent crop = shadow.getNextStartedActivity();
        assertEquals(UcropSizeActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        Uri output = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // The answer returns the output URI the picker itself chose, with position -1; the path of
        // that URI must come back as image_path.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output).putExtra("com.yalantis.ucrop.Position", -1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(17, result.getIntExtra("param_type", -1));
        assertEquals(output.getPath(), result.getStringExtra("image_path"));
    }

    @Test
    public void aWebImageFromTheBackendIsDownloadedCroppedAndComesBack() throws Exception {
        Background2Activity activity = start();
        // The adapter list gains sections beyond the colour strip only after the stub backend
        // answers, so await polls until there are at least two; section 1 is the first from the
        // backend.
        await("the backend's sections", () -> activity.adapter.differ.getCurrentList().size() > 1);
        BackgroundSection section = activity.adapter.differ.getCurrentList().get(1);
        BackgroundImage image = section.images.get(0);
        // The image URL must point at the stub server so the download triggered by onItemClick
        // reaches it.
        assertTrue(image.getUrl(), image.getUrl().startsWith(server.getBaseUrl()));
        activity.onItemClick(image, section);
        ShadowActivity shadow = shadowOf(activity);
        // A one-element array lets the lambda store the intent it finds, since locals a lambda
        // captures must be effectively final.
        final Intent[] crop = new Intent[1];
        await("crop started after the download", () -> (crop[0] = shadow.getNextStartedActivity()) != null);
        assertNotNull("crop started after the download", crop[0]);
        File downloaded = new File(((Uri) crop[0].getParcelableExtra("com.yalantis.ucrop.InputUri")).getPath());
        // A non-empty input file shows the downloaded bytes were written before the crop screen
        // was started.
        assertTrue(downloaded.length() > 0);
        Uri output = crop[0].getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadow.receiveResult(crop[0], Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, shadow.getResultIntent().getIntExtra("param_type", -1));
        assertEquals(output.getPath(), shadow.getResultIntent().getStringExtra("image_path"));
    }
}
