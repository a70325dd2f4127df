/*
 * Drives the editor through its own buttons, dialogs, listeners and touch events, and checks the
 * results on the canvas view, the undo manager, the layer list and the files it writes. Every test
 * starts from openDesign, which writes a minimal logo.json into the creation folder and launches
 * MainActivity on it. reopen rewrites that file and builds a new activity, so a test can start
 * from a chosen size and background. Helpers such as addText, addImage, drag, touch and export
 * wrap multi-step flows and pump the main looper. Where results arrive from other threads, they
 * poll with real sleeps. closeDatabase clears the shared database instance after each test.
 */
package com.privevel.artlab.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.evrolix.mystickers.ADrawView;
import com.privevel.artlab.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.share.AppFileUtils;
import app.template.TemplateItem;

/** The editor opened on a saved design, driven through its real views and listeners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * This design folder is where the editor reads and writes, and tests inspect logo.json,
     * thumb.png and copied images in it after saves.
     */
    private File folder;
    /**
     * reopen and some tests reassign this field. Helpers always act on the newest instance, while
     * older instances are left as they are.
     */
    private MainActivity activity;
    /**
     * Must be refreshed together with activity, because each activity has its own binding and
     * canvas.
     */
    private ADrawView drawView;

    @Before
    public void openDesign() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The folder name matches both folder_name "Template_1/" in the JSON and the zip url given
        // to the TemplateItem, so the editor opens exactly this folder.
        folder = new File(AppFileUtils.getCreationDir(context), "Template_1");
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, "logo.json"))) {
            // A 1080 by 1080 design with no items and no background fields, so each test starts
            // from an empty square canvas.
            writer.write("{\"folder_name\":\"Template_1/\",\"thumb\":\"thumb.png\",\"preview_width\":1080,\"preview_height\":1080,\"item_json\":[]}");
        }
        TemplateItem item = new TemplateItem();
        item.setZipUrl("Template_1/");
        // The "col" value 3 is handed back in the result intent on save, as
        // saveReturnsTemplateAndColour checks.
        Intent intent = new Intent(context, MainActivity.class).putExtra("template_ITEM", item).putExtra("col", 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        drawView = activity.binding.drawView;
        // setup has already resumed the activity. This runs the work that onCreate and layout
        // posted to the main looper, so the canvas is populated before any test acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The font table's database is a process-wide singleton; each test gets a fresh data dir. */
    @org.junit.After
    public void closeDatabase() throws Exception {
        java.lang.reflect.Field field = com.privevel.artlab.editing.room.TemplateDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        com.privevel.artlab.editing.room.TemplateDatabase db = (com.privevel.artlab.editing.room.TemplateDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        // Without this, the next test's lookup would still find the instance that was just closed.
        field.set(null, null);
    }

    /** Reopens the editor on a logo.json of the given design size and background. */
    private void reopen(int width, int height, int type, String image) {
        try (FileWriter writer = new FileWriter(new File(folder, "logo.json"))) {
            // type and image are written without escaping. Callers pass a colour string with type
            // 3 or 1, or a file name inside the folder with type 13, as the background test below
            // uses them.
            writer.write("{\"folder_name\":\"Template_1/\",\"thumb\":\"thumb.png\",\"preview_width\":" + width + ",\"preview_height\":" + height
                    + ",\"background_type\":" + type + ",\"background_image\":\"" + image + "\",\"item_json\":[]}");
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets test methods call this helper without declaring a
            // checked exception.
            throw new AssertionError(e);
        }
        // The previous activity's intent is reused, so the new instance opens the same folder with
        // the same "col" value.
        activity = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get();
        drawView = activity.binding.drawView;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background panel: OK, then the dialog's OK. */
    private void confirmBackgroundPanel() {
        activity.binding.button(R.id.firstButton).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void designBackgroundsOfEveryKindAreDrawn() throws Exception {
        // With type 3 and a colour string, the exported bitmap's pixel at (10, 10) must equal that
        // colour.
        reopen(1080, 1080, 3, "#dc3c3c");
        assertEquals(android.graphics.Color.parseColor("#dc3c3c"), drawView.exportBitmap().getPixel(10, 10));

        // An 8 by 8 blue PNG is written into the design folder and then named as the type 13
        // background by file name. The export must show blue at (10, 10).
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "B_1.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        reopen(1080, 1080, 13, "B_1.png");
        assertEquals(android.graphics.Color.BLUE, drawView.exportBitmap().getPixel(10, 10));

        // The fully transparent background must stay transparent in the rendered export, which
        // renderCanvas(true) checks with alpha 0. The view drawn on screen must still show
        // something opaque at (2, 2) behind it.
        reopen(1080, 1080, 1, "#00000000");
        assertEquals(0, android.graphics.Color.alpha(activity.renderCanvas(true).getPixel(10, 10)));
        Bitmap screen = Bitmap.createBitmap(drawView.getWidth(), drawView.getHeight(), Bitmap.Config.ARGB_8888);
        drawView.draw(new android.graphics.Canvas(screen));
        assertTrue(android.graphics.Color.alpha(screen.getPixel(2, 2)) > 0);
    }

    @Test
    public void backgroundColourFromThePanelIsConfirmedAndUndone() {
        reopen(1080, 1080, 3, "#607D8B");
        // Opens the background panel, then its colour tab.
        activity.binding.button(R.id.buttonBackground).performClick();
        activity.binding.button(R.id.secondButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = (RecyclerView) activity.bindingBackgroundColor.recyclerView;
        app.colors.TemplateColorAdapter adapter = (app.colors.TemplateColorAdapter) colours.getAdapter();
        // The adapter lookup is given the uppercase form of the hex string.
        int position = adapter.findColorIndex("#795548".toUpperCase());
        // findViewHolderForAdapterPosition returns null for rows that are not bound. The list is
        // scrolled to the row, and the looper idled, before the holder is fetched.
        colours.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        ((app.colors.TemplateColorAdapter.TemplateViewHolder) colours.findViewHolderForAdapterPosition(position)).binding.child.performClick();
        // The tap changes the canvas at once and marks the background as changed. The undo entry
        // appears only after the panel is confirmed.
        assertEquals("#795548", drawView.getBackgroundImage1());
        assertTrue(drawView.getBackgroundChanged());

        confirmBackgroundPanel();
        // Confirming the panel must record exactly one undo entry for the colour change, however
        // many previews came before.
        assertEquals(1, activity.undoRedoManager.items.size());
        activity.binding.button(R.id.buttonUndo).performClick();
        assertEquals("#607D8B", drawView.getBackgroundImage1());
        // Undoing the colour must leave the design size alone.
        assertEquals(1080, drawView.getViewWidth());
        activity.binding.button(R.id.buttonRedo).performClick();
        assertEquals("#795548", drawView.getBackgroundImage1());
    }

    @Test
    public void canvasSizeChangedFromTheEditorIsUndoneAndSaved() throws Exception {
        reopen(1080, 1080, 3, "#607D8B");
        activity.binding.button(R.id.buttonBackground).performClick();
        activity.binding.button(R.id.buttonCanvasSize).performClick();
        // Canvas size is picked in LayoutSizeActivity. The test answers that request itself with
        // receiveResult instead of running the picker.
        Intent sizePicker = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.privevel.artlab.editing.home.LayoutSizeActivity.class.getName(), sizePicker.getComponent().getClassName());
        // Width and height travel as strings, not ints.
        shadowOf(activity).receiveResult(sizePicker, Activity.RESULT_OK, new Intent().putExtra("param_width", "1080").putExtra("param_height", "1920"));
        confirmBackgroundPanel();
        assertEquals(1, activity.undoRedoManager.items.size());
        activity.binding.button(R.id.buttonUndo).performClick();
        // Undo and redo must switch the height between 1080 and 1920 as one step.
        assertEquals(1080, drawView.getViewHeight());
        activity.binding.button(R.id.buttonRedo).performClick();
        assertEquals(1920, drawView.getViewHeight());
        activity.saveTemplate();
        String json = new String(java.nio.file.Files.readAllBytes(new File(folder, "logo.json").toPath()), "UTF-8");
        // The saved JSON must keep the redone height under "original_height". json is the failure
        // message, so a failure shows the whole file.
        assertTrue(json, json.contains("\"original_height\":1920"));
    }

    @Test
    public void textPanelButtonsShowWords() {
        // Each text style, caps and alignment button must carry a non-empty label.
        for (int id : new int[]{R.id.buttonStyleBold, R.id.buttonStyleNormal, R.id.buttonStyleItalic, R.id.buttonCapsNone, R.id.buttonCapsLower,
                R.id.buttonCapsUpper, R.id.buttonCapsTitle, R.id.buttonAlignLeft, R.id.buttonAlignCenter, R.id.buttonAlignRight, R.id.buttonAlignJustify}) {
            assertTrue(activity.binding.button(id).getText().length() > 0);
        }
    }

    /** Every visible button of view is on one line, and on screen or in a scrolling row. */
    private void assertButtonsReachable(android.view.View view, boolean scrolls) {
        // Invisible subtrees are skipped. Only MaterialButtons are checked, and only against the
        // right edge of the root view.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof com.google.android.material.button.MaterialButton) {
            com.google.android.material.button.MaterialButton button = (com.google.android.material.button.MaterialButton) view;
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertEquals(button.getText().toString(), 1, button.getLineCount());
            assertTrue(button.getText().toString(), scrolls || at[0] + button.getWidth() <= activity.binding.getRoot().getWidth());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Once inside a HorizontalScrollView or RecyclerView, the flag stays true for the
                // whole subtree, so buttons there may extend past the screen edge.
                assertButtonsReachable(((android.view.ViewGroup) view).getChildAt(i),
                        scrolls || view instanceof android.widget.HorizontalScrollView || view instanceof RecyclerView);
            }
        }
    }

    @Test
    public void everyButtonFitsAndTheCanvasStaysInSightWithAnyPanel() {
        // Every panel style is opened in turn on top of the export section.
        activity.showExportSection();
        // The top of the panels' parent is the line that the canvas must stay above.
        android.view.View panels = (android.view.View) activity.binding.panels.getParent();
        for (com.privevel.artlab.styles.StyleType style : com.privevel.artlab.styles.StyleType.values()) {
            activity.openPanel(style, false);
            // Moving the looper clock 500 ms lets delayed posts, such as panel layout changes, run
            // before measuring.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertButtonsReachable(activity.binding.getRoot(), false);
            // The view's rectangle is mapped through its own transform matrix, so scaling and
            // translation applied to the canvas count. It is then shifted down by the parent's top
            // plus the view's top. For example, a 1000 px tall view scaled by 0.5 about its centre
            // maps to 250 to 750, and with tops of 100 and 20 it becomes 370 to 870.
            android.graphics.RectF shown = new android.graphics.RectF(0, 0, drawView.getWidth(), drawView.getHeight());
            drawView.getMatrix().mapRect(shown);
            shown.offset(0, ((android.view.View) drawView.getParent()).getTop() + drawView.getTop());
            // The shown canvas must be at least 100 dp tall and end no more than 1 px below the
            // panels' top.
            assertTrue(style.name() + shown + panels.getTop(), shown.height() >= app.util.DensityUtils.dpToPx(100) && shown.bottom <= panels.getTop() + 1);
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void canvasAndThumbnailKeepTheDesignsShape() {
        // With the fixed 411 by 891 dp screen, the square default design gives a square canvas.
        assertEquals(drawView.getWidth(), drawView.getHeight());
        activity.binding.button(R.id.buttonBackground).performClick();
        activity.binding.button(R.id.buttonCanvasSize).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("param_width", "1080").putExtra("param_height", "1920"));
        confirmBackgroundPanel();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // After the canvas size changes to 1080 by 1920, both the canvas and the saved thumbnail
        // must keep a height-to-width ratio near 1.778, within 0.01.
        assertEquals(1920f / 1080, (float) drawView.getHeight() / drawView.getWidth(), 0.01f);
        activity.saveTemplate();
        Bitmap thumb = BitmapFactory.decodeFile(new File(folder, "thumb.png").getPath());
        assertEquals(1920f / 1080, (float) thumb.getHeight() / thumb.getWidth(), 0.01f);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void textNearTheRightEdgeKeepsItsPlaceWhileTheToolsShowAndInTheExport() throws Exception {
        reopen(1080, 1920, 3, "#203040");
        int width = drawView.getWidth();
        addText("Edge");
        CurvedTextSticker text = (CurvedTextSticker) drawView.handlingSticker;
        // The drag distance puts the text's right bound 10 px inside the canvas's right edge. For
        // example, with width 1000 and bounds.right 600, dx is 390 and the right bound ends at
        // 990.
        drag(text.getX(), text.getY(), width - 10 - text.bounds.right);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        int[] canvasAt = new int[2], toolsAt = new int[2];
        drawView.getLocationInWindow(canvasAt);
        activity.binding.recyclerTools.getLocationInWindow(toolsAt);
        assertTrue(activity.binding.recyclerTools.getAdapter().getItemCount() > 0);
        // While the sticker tools are shown, the canvas must end above the tools list, and its
        // width must not change.
        assertTrue(canvasAt[1] + drawView.getHeight() <= toolsAt[1]);
        assertEquals(width, drawView.getWidth());
        // A tap at the top-left corner, away from the text, must leave the tools list empty
        // without resizing the canvas.
        drag(5, 5, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(0, activity.binding.recyclerTools.getChildCount());
        assertEquals(width, drawView.getWidth());
        export(0);
        Bitmap screen = Bitmap.createBitmap(width, drawView.getHeight(), Bitmap.Config.ARGB_8888);
        drawView.draw(new android.graphics.Canvas(screen));
        // The canvas width maps to the design's 1080 px, so screen positions are scaled before
        // they are compared with the JPEG export. For example, with width 540 the scale is 2, and
        // a last light pixel at 530 on screen is expected near 1060 in the file, within 4 px.
        float scale = 1080f / width;
        assertEquals(lastWhite(screen, (int) text.getY()) * scale,
                lastWhite(BitmapFactory.decodeFile(activity.exportFile.getAbsolutePath()), (int) (text.getY() * scale)), 2 * scale);
    }

    /** The rightmost light pixel of the row, 0 for none. */
    private static int lastWhite(Bitmap bitmap, int y) {
        // Light means a red channel above 200. A light pixel at x 0 cannot be told apart from
        // none.
        int last = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            last = android.graphics.Color.red(bitmap.getPixel(x, y)) > 200 ? x : last;
        }
        return last;
    }

    @Test
    public void newTextWrapsAtTheCanvasWidth() {
        addText("Keep my colour");
        // A short text must fit on one line at the canvas width.
        assertEquals(1, ((CurvedTextSticker) drawView.handlingSticker).layout.getLineCount());
        addText("A long phrase of many words that cannot sit on one line of this canvas");
        CurvedTextSticker text = (CurvedTextSticker) drawView.handlingSticker;
        assertTrue(text.layout.getLineCount() > 1);
        // The text's x is its horizontal centre, so half the layout width on each side must stay
        // within 0 and the canvas width.
        assertTrue(text.getX() - text.layout.getWidth() / 2f >= 0 && text.getX() + text.layout.getWidth() / 2f <= drawView.getWidth());
    }

    /** Down, move by dx and up on the canvas at (x, y). */
    private void drag(float x, float y, float dx) {
        long now = android.os.SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, dx}, {android.view.MotionEvent.ACTION_UP, dx}}) {
            // The events go straight to the canvas's onTouchEvent, bypassing parent interception.
            // All three share one time, and only x moves, by dx, for the move and the up.
            drawView.onTouchEvent(android.view.MotionEvent.obtain(now, now, (int) step[0], x + step[1], y, 0));
        }
    }

    @Test
    public void sideHandleNarrowsTextInPlaceAndItStillMoves() {
        addText("A long phrase of many words that wraps");
        CurvedTextSticker text = (CurvedTextSticker) drawView.handlingSticker;
        android.graphics.RectF before = new android.graphics.RectF(text.bounds);
        // Grabbing the right bound at mid-height acts as a side handle. Moving it 40 px left must
        // keep the left edge and narrow the width by 40, within 1 px.
        drag(before.right, before.centerY(), -40);
        assertEquals(before.left, text.bounds.left, 1);
        assertEquals(before.width() - 40, text.bounds.width(), 1);
        float width = text.bounds.width();
        // Dragging from the centre must then move the text instead. For example, bounds 100 to 500
        // become 100 to 460 after the handle, and 130 to 490 after this drag.
        drag(text.getX(), text.getY(), 30);
        assertEquals(before.left + 30, text.bounds.left, 1);
        assertEquals(width, text.bounds.width(), 1);
    }

    @Test
    public void undoRedoAddMoveAndDelete() throws Exception {
        ImageLayer image = addImage();
        addText("Move this text along");
        CurvedTextSticker text = (CurvedTextSticker) drawView.handlingSticker;
        float x = text.getX();
        float y = text.getY();
        // The move must land exactly 30 px to the right, so it is a move and not a resize.
        drag(x, y, 30);
        assertEquals(x + 30, text.getX(), 0.01);
        activity.showPopup(image);
        activity.binding.button(R.id.popupDelete).performClick();
        assertTrue(!drawView.stickers.contains(image));

        // The undo entries are, oldest first: add image, add text, move, delete. Three undos
        // restore the image, return the text to x and remove the text. The image's own addition is
        // never undone.
        activity.binding.button(R.id.buttonUndo).performClick();
        assertTrue(drawView.stickers.contains(image));
        activity.binding.button(R.id.buttonUndo).performClick();
        assertEquals(x, text.getX(), 0.01);
        activity.binding.button(R.id.buttonUndo).performClick();
        assertTrue(!drawView.stickers.contains(text));
        // Three redos replay add text, move and delete, in that order.
        activity.binding.button(R.id.buttonRedo).performClick();
        activity.binding.button(R.id.buttonRedo).performClick();
        activity.binding.button(R.id.buttonRedo).performClick();
        assertTrue(drawView.stickers.contains(text) && !drawView.stickers.contains(image));
        assertEquals(x + 30, text.getX(), 0.01);
    }

    private void addText(String text) {
        activity.binding.button(R.id.buttonText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AppCompatEditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.buttonDone).performClick();
        // Runs the work that the dialog's Done click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addTextShowsStickerWithChosenColour() {
        addText("Hello");
        CurvedTextSticker sticker = (CurvedTextSticker) drawView.stickers.get(drawView.stickers.size() - 1);
        assertEquals("Hello", sticker.text);
        assertEquals(sticker, drawView.handlingSticker);
        // Before any choice, the font button must show "Poppins Regular", and picking the
        // "Poppins" font must set the sticker's fontTitle to "Poppins".
        assertEquals("Poppins Regular", activity.bindingFont.button.getText().toString());
        new app.editing.listeners.FontSelectListener(activity).onFontClick(0, new app.fonts.db.FontTemplate("Poppins", "Poppins-Regular.ttf", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Poppins", sticker.fontTitle);
        // The colour is applied through the active style, and the handled text sticker must take
        // the red string as given.
        drawView.setStyleColor(activity.currentStyle, "#ff0000", 3, true);
        assertEquals("#ff0000", sticker.textColor);
    }

    @Test
    public void fontListShowsTheSeededFontTable() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The seed runs on one worker thread, and get() blocks until it finishes, so the table is
        // filled before the load task reads it.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                com.privevel.artlab.editing.room.TemplateDatabase.getDatabase(context).insertDefaultAppData(context)).get();
        activity.new FontLoadTask().execute();
        RecyclerView list = (RecyclerView) activity.bindingFontList.recyclerView;
        // The load finishes off the main thread. This polls up to 100 times, about two seconds of
        // real time, until the list has an adapter with items.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The seeded table must yield exactly three font rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private ImageLayer addImage() throws Exception {
        File png = new File(folder, "photo.png");
        // A 40 by 30 grey PNG gives the image a known width and a colour that the adjust test can
        // tell apart from.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.GRAY);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.binding.button(R.id.buttonImage).performClick();
        // The image picker is answered with param_type 17 and the file's absolute path.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("param_type", 17).putExtra("image_path", png.getAbsolutePath()));
        // The image layer appears only after later work on the main looper. This polls until the
        // last sticker is an ImageLayer. When it never appears, the cast below fails.
        for (int i = 0; i < 100 && (drawView.stickers.isEmpty() || !(drawView.stickers.get(drawView.stickers.size() - 1) instanceof ImageLayer)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (ImageLayer) drawView.stickers.get(drawView.stickers.size() - 1);
    }

    @Test
    public void addShapeAndImageFromPickerResults() throws Exception {
        activity.binding.button(R.id.buttonShape).performClick();
        // The shape picker's result passes the shape as "col", here 4, which must become the
        // sticker's shapeType.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("col", 4));
        ShapeItem shape = (ShapeItem) drawView.stickers.get(drawView.stickers.size() - 1);
        assertEquals(4, shape.shapeType);
        ImageLayer image = addImage();
        assertEquals(40, image.sourceBitmap.getWidth());
        // imagePathText names a file inside the design folder, so the picked image must have been
        // stored there.
        assertTrue(new File(folder, image.imagePathText).exists());
    }

    @Test
    public void popupDuplicatesAndDeletes() {
        addText("One");
        activity.showPopup(drawView.handlingSticker);
        // Duplicating adds a second sticker. Deleting the sticker then being handled brings the
        // count back to one.
        activity.binding.button(R.id.popupDuplicate).performClick();
        assertEquals(2, drawView.stickers.size());
        activity.showPopup(drawView.handlingSticker);
        activity.binding.button(R.id.popupDelete).performClick();
        assertEquals(1, drawView.stickers.size());
    }

    /** A tap (or, with moveBy, a drag) through the window at the centre of view. */
    private void touch(android.view.View view, float moveBy) {
        // The point is the view's centre in window coordinates. The events go through the decor
        // view, so parents such as the list can intercept them, unlike with drag.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        android.view.View window = activity.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A drag moves in ten steps of 20 ms. Each step advances the looper clock, so drag and
        // long-press timers run. With moveBy 0, the loop is skipped and only a tap is sent.
        for (int step = 1; step <= 10 && moveBy != 0; step++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, android.view.MotionEvent.ACTION_MOVE, x, y + moveBy * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // The up event is dated 300 ms after the down and carries the full offset.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 300, android.view.MotionEvent.ACTION_UP, x, y + moveBy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    private android.view.View layerRow(int position, int id) {
        // Rows are fetched from the layer panel's list. A row that is not bound gives a null
        // holder and a NullPointerException.
        RecyclerView list = activity.findViewById(R.id.layerContainer).findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void layersPanelRowsLockDeleteAndDragByTouch() {
        addText("Bottom");
        addText("Lower");
        addText("Upper");
        addText("Top");
        activity.binding.button(R.id.buttonLayers).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The fourth text added, "Top", is last in the stickers list. Its row is found through the
        // adapter's own items, whose order may differ.
        CurvedTextSticker top = (CurvedTextSticker) drawView.stickers.get(3);
        int row = activity.layerAdapter.items.indexOf(top);
        touch(layerRow(row, R.id.childLayerLock), 0);
        // Locking is shown by top.isFlipped() and by the lock view's selected state, and it must
        // be recorded for undo. A second tap must clear both.
        assertTrue(top.isFlipped() && layerRow(row, R.id.childLayerLock).isSelected());
        assertTrue(activity.undoRedoManager.canUndo);
        touch(layerRow(row, R.id.childLayerLock), 0);
        assertTrue(!top.isFlipped() && !layerRow(row, R.id.childLayerLock).isSelected());

        // Deleting from a row asks for confirmation, and the positive button is pressed here.
        touch(layerRow(row, R.id.childLayerDelete), 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(3, drawView.stickers.size());
        assertTrue(!drawView.stickers.contains(top));

        // the first row dragged down past the second (not past the list's end, which would scroll it)
        Object first = activity.layerAdapter.items.get(0);
        // A drag of twice the row height moves the first row down past the second row.
        touch(layerRow(0, R.id.childLayerDrag), layerRow(0, R.id.childLayerDrag).getHeight() * 2);
        assertEquals(first, activity.layerAdapter.items.get(1));
    }

    @Test
    public void adjustFilterAndBlendChangeTheImage() throws Exception {
        ImageLayer layer = addImage();
        drawView.setHandlingSticker(layer);
        app.imagefilter.GraphicsAdjustAdapter adjust = (app.imagefilter.GraphicsAdjustAdapter) ((RecyclerView) activity.bindingEffects.secondView).getAdapter();
        // The adjust adapter's selected position chooses which adjustment the slider listener
        // changes. Here it is saturation, and exposure must stay as it was.
        adjust.selectedPosition = app.imagefilter.AdjustType.SATURATION.ordinal();
        float exposure = layer.exposure;
        new app.editing.listeners.StickerSliderListener(activity, 1).onValueChange((com.google.android.material.slider.Slider) activity.bindingEffects.extraData, 80f, true);
        assertTrue(layer.saturation != 0f);
        assertEquals(exposure, layer.exposure, 0f);

        activity.openPanel(com.privevel.artlab.styles.StyleType.I_ADJUST, false);
        com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) activity.bindingEffects.extraData;
        adjust.selectedPosition = 0;
        // Adjustment 0 is moved by a tenth of the slider's range. The grey image drawn at the
        // layer's centre must then be neither grey nor white.
        new app.editing.listeners.StickerSliderListener(activity, 1).onValueChange(slider, slider.getValue() + (slider.getValueTo() - slider.getValueFrom()) * 0.1f, true);
        Bitmap shown = Bitmap.createBitmap(drawView.getWidth(), drawView.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new android.graphics.Canvas(shown));
        android.graphics.PointF centre = layer.getCenterPoint();
        int pixel = shown.getPixel((int) centre.x, (int) centre.y);
        assertTrue(Integer.toHexString(pixel), pixel != android.graphics.Color.WHITE && pixel != android.graphics.Color.GRAY);
        adjust.selectedPosition = app.imagefilter.AdjustType.COLORIZE.ordinal();
        // The colorize adjustment is shown and its slider set to its maximum, which must give an
        // intensity of 100.
        activity.showAdjustPanel(adjust.selectedPosition, null);
        new app.editing.listeners.StickerSliderListener(activity, 1).onValueChange(slider, slider.getValueTo(), true);
        assertEquals(100, layer.colorizeIntensity);

        app.imagefilter.FilterAdapter filters = (app.imagefilter.FilterAdapter) activity.bindingFilter.recyclerView.getAdapter();
        // Picking filter 3 must store 3 as the layer's filter position.
        new app.editing.listeners.FilterSelectListener(activity).onFilterClick(0, 3, null, filters.fillters.get(3));
        assertEquals(3, layer.filterPosition);

        ui.blend.BlendModeAdapter blends = (ui.blend.BlendModeAdapter) activity.bindingBlend.recyclerView.getAdapter();
        // Picking blend item 2 must copy that item's blend mode onto the layer.
        new app.editing.listeners.BlendSelectionListener(activity).onItemClick(0, 2, null, blends.items.get(2));
        assertEquals(blends.items.get(2).blendMode, layer.blendMode);
    }

    @Test
    public void dialsScaleRotateAndNudgeTheHandledText() {
        addText("Dial");
        CurvedTextSticker sticker = (CurvedTextSticker) drawView.handlingSticker;
        float size = sticker.fontSize;
        // An adjust of -1 on the gesture dial must add 10 to the font size, and on the rotation
        // dial must set the angle to 1 from 0.
        new app.editing.listeners.StickerGestureListener(activity).onAdjust(-1, 0, false);
        assertEquals(size + 10f, sticker.fontSize, 0.01f);
        new app.editing.listeners.RotationTouchListener(activity).onAdjust(-1, 0, false);
        assertEquals(1f, sticker.angle, 0.01f);
        float x = sticker.getX();
        RecyclerView tools = activity.binding.recyclerTools;
        java.util.List<app.tools.ToolItem> items = ((app.tools.ToolAdapter) tools.getAdapter()).items;
        // Any tool whose style is T_NUDGE is selected. This must show the text style panel on its
        // text page, where the align left button moves the text.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).style == com.privevel.artlab.styles.StyleType.T_NUDGE) {
                MainActivity.selectTool(activity, i, null, false, 0);
            }
        }
        assertEquals(android.view.View.VISIBLE, activity.bindingTextStyle.root.getVisibility());
        assertEquals(activity.bindingTextStyle.layoutText, activity.bindingTextStyle.viewFlipper.getCurrentView());
        activity.binding.button(R.id.buttonAlignLeft).performClick();
        assertTrue(sticker.getX() != x);
    }

    @Test
    public void rotationResetStraightensANegativeAngle() throws Exception {
        ImageLayer layer = addImage();
        drawView.setHandlingSticker(layer);
        // The layer is rotated by -30 degrees about the canvas's sticker centre. Reset must bring
        // the computed rotation back to 0, not to 360 or -360.
        layer.rotateAround(-30f, drawView.getStickerCenter());
        assertEquals(-30f, layer.computeRotation(), 0.01f);
        new app.editing.listeners.RotationTouchListener(activity).onReset();
        assertEquals(0f, layer.computeRotation(), 0.01f);
    }

    /** Runs the export of the given type (0 JPEG, 1 PNG, 2 PDF) until it hands on its share uri. */
    private void export(int type) throws InterruptedException {
        // Clearing the uri first makes the poll wait for this export's uri rather than stop at one
        // from an earlier export.
        activity.shareUri = null;
        activity.new ExportTask(true, type, null).execute();
        // The export hands its uri back later through the main looper. This polls up to 100 times,
        // about two seconds of real time.
        for (int i = 0; i < 100 && activity.shareUri == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.shareUri);
    }

    @Test
    public void exportWritesDecodableFilesAndSharesContentUri() throws Exception {
        // A 1080 by 720 design shows that exports keep the design's size and not the canvas's
        // on-screen size.
        reopen(1080, 720, 3, "#203040");
        addText("Export");
        activity.openPanel(com.privevel.artlab.styles.StyleType.T_FONT_LIST, false);
        for (int type = 0; type < 3; type++) {
            export(type);
            assertEquals("content", activity.shareUri.getScheme());
            if (type < 2) {
                Bitmap file = BitmapFactory.decodeFile(activity.exportFile.getAbsolutePath());
                // JPEG and PNG files must decode at the full design size.
                assertEquals(1080, file.getWidth());
                assertEquals(720, file.getHeight());
                float scale = 1080f / drawView.getWidth();
                CurvedTextSticker text = (CurvedTextSticker) drawView.stickers.get(0);
                int white = 0;
                // The text's row is scanned every 2 px in file coordinates. At least one light
                // pixel shows that the white text was drawn into the file.
                for (int x = (int) (text.bounds.left * scale); x < text.bounds.right * scale; x += 2) {
                    white += android.graphics.Color.red(file.getPixel(x, (int) (text.getY() * scale))) > 200 ? 1 : 0;
                }
                assertTrue(white > 0);
            } else {
                byte[] pdf = java.nio.file.Files.readAllBytes(activity.exportFile.toPath());
                // ISO-8859-1 maps each byte to exactly one char, so indexes in text are also byte
                // offsets in pdf.
                String text = new String(pdf, java.nio.charset.StandardCharsets.ISO_8859_1);
                assertTrue(text.startsWith("%PDF-"));
                Bitmap page = drawView.exportBitmap();
                assertTrue(text.contains("/MediaBox [0 0 1080 720]"));
                // The embedded JPEG starts right after "stream\n", 7 chars, following
                // "/DCTDecode", and ends before "\nendstream". That byte range is decoded and must
                // be as wide as the exported page bitmap.
                int start = text.indexOf("stream\n", text.indexOf("/DCTDecode")) + 7;
                Bitmap image = BitmapFactory.decodeByteArray(pdf, start, text.indexOf("\nendstream", start) - start);
                assertEquals(page.getWidth(), image.getWidth());
            }
        }
        // The last export was the PDF, so the chooser's inner share intent must stream that file's
        // uri.
        activity.binding.button(R.id.buttonShareMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.shareUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void printFormatWithoutYearlyUnlockOpensUpgrade() {
        activity.binding.button(R.id.buttonExport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        com.google.android.material.button.MaterialButtonToggleGroup formats = sheet.findViewById(R.id.toggleFormat);
        // In the default test state, choosing the print format must snap the toggle back to the
        // compressed format and start UpgradeActivity.
        formats.check(R.id.buttonFormatPrint);
        assertEquals(R.id.buttonFormatCompressed, formats.getCheckedButtonId());
        assertEquals(com.privevel.artlab.editing.settings.UpgradeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveReturnsTemplateAndColour() {
        addText("Saved");
        activity.saveTemplate();
        // Saving must return RESULT_OK with the launch intent's "col" value 3, and write
        // logo.json.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("col", 0));
        assertTrue(new File(folder, "logo.json").exists());

        // A new activity on the same intent must load the saved file with exactly one text
        // sticker, "Saved".
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get();
        assertEquals(1, reopened.binding.drawView.stickers.size());
        assertEquals("Saved", ((CurvedTextSticker) reopened.binding.drawView.stickers.get(0)).text);
    }

    @Test
    public void projectNameWithQuotesSurvivesTheSave() throws Exception {
        try (FileWriter writer = new FileWriter(new File(folder, "logo.json"))) {
            // The JSON holds the project name with an apostrophe and escaped double quotes.
            // Parsed, it reads Mum's "best" card, which must survive a save and a fresh read.
            writer.write("{\"folder_name\":\"Template_1/\",\"thumb\":\"thumb.png\",\"project_name\":\"Mum's \\\"best\\\" card\",\"preview_width\":1080,\"preview_height\":1080,\"item_json\":[]}");
        }
        activity = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get();
        activity.saveTemplate();
        assertEquals("Mum's \"best\" card", MainActivity.readTemplate(new File(folder, "logo.json")).getProjectName());
    }

    @Test
    public void designWhoseMaskImageIsMissingStillOpens() throws Exception {
        addImage();
        activity.saveTemplate();
        java.nio.file.Path logo = new File(folder, "logo.json").toPath();
        String json = new String(java.nio.file.Files.readAllBytes(logo), "UTF-8");
        // The saved file is changed to give the image an overlay at position 1 with a mask path
        // that does not exist. The replacements rely on that exact text being in the saved JSON.
        java.nio.file.Files.write(logo, json.replace("\"image_overlay_position\":0", "\"image_overlay_position\":1")
                .replaceFirst("\"image_overlay_path\":\"[^\"]*\"", "\"image_overlay_path\":\"file:///missing/mask.png\"").getBytes("UTF-8"));
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get();
        // The editor must still open, and the image must remain the first sticker.
        assertTrue(reopened.binding.drawView.stickers.get(0) instanceof ImageLayer);
    }
}
