/*
 * Drives ADrawView under Robolectric with native graphics, from a 1000x1000 view made in setUp.
 * One test draws stickers and checks them by pixel colour, then selects, drags and resizes a shape
 * by touch. Another pushes 16 edit records and checks that undoing all of them returns the
 * stickers, canvas size and background to the start, and that redoing them returns to the end. The
 * last test saves a design to logo.json, loads it into a fresh view and compares the stickers and
 * erase masks. State is compared through snapshot, which is the list of each sticker's getFontName
 * string.
 */
package com.evrolix.mystickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import app.edit.MyTemplate;
import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.layout.config.FloatConfig;
import app.layout.config.IntConfig;
import app.layout.config.LayoutConfig;
import app.layout.config.RectConfig;
import app.layout.config.TimingConfig;
import app.playback.UndoHistory;
import app.undo.shape.ShapeUndoAction;
import app.undo.transform.FloatMetrics;
import app.undo.transform.Insets;
import app.undo.transform.StyleState;
import app.util.TypefaceLoader;
import blend.BlendMode2;
import history.LayerAction;
import undorecord.UndoRecord;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ADrawViewTest {
    private ADrawView view;
    /**
     * One loader is shared by the text stickers and by loadDesign, so both sides resolve fonts the
     * same way.
     */
    private final TypefaceLoader loader = new TypefaceLoader();
    /**
     * files/my_creation/design, the folder that holds photo.png, logo.json and the erase mask
     * images.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        // Measures and lays out the view at exactly 1000x1000, so touch coordinates line up with
        // canvas pixels and with the 1000x1000 test bitmap.
        view = new ADrawView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        // Sets the canvas to 1000x1000, then clears the size-changed flag.
        view.setCanvasSize(0, 1000, 1000);
        view.setSizeChanged(false);
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_creation/design");
        folder.mkdirs();
        // The path ends in a slash; the erase mask file erase_image_21.png is expected inside this
        // folder after saving.
        view.basePath = folder.getAbsolutePath() + "/";
    }

    /**
     * Builds a text sticker with the given tag and text and otherwise fixed constructor values,
     * using the shared loader.
     */
    private CurvedTextSticker text(long tag, String value) {
        return new CurvedTextSticker(view.getContext(), tag, value, true, false, 0, 500, 200, 0, 900, 40, loader);
    }

    /**
     * Writes a 200x100 solid blue PNG as photo.png and adds it to the view. addImage leaves the
     * new layer as the handling sticker, which is how the helper returns it.
     */
    private ImageLayer image() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "photo.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view.addImage(4, bitmap, folder.getAbsolutePath(), "photo.png", -1);
        return (ImageLayer) view.handlingSticker;
    }

    /**
     * One-pointer event at the current uptime, dispatched straight to onTouchEvent and recycled
     * afterwards.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private List<String> snapshot() {
        return snapshot(view);
    }

    @Test
    public void drawsStickersAndSelectsAndDragsTheOneUnderTheFinger() {
        // Gives the canvas a white background, so an uncovered pixel reads as WHITE.
        view.setCanvasBackground(3, "-", "#ffffff");
        ShapeItem shape = new ShapeItem(1L, 0, 200, 200, 300, 700, false);
        shape.setFontStyle("#ff0000", 3);
        view.addSticker(shape, false);
        view.addSticker(text(2L, "Hello"), false);

        Bitmap bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The pixel 60 below the shape's centre is the shape's red fill, and the corner (20,980)
        // is uncovered background.
        assertEquals(Color.RED, bitmap.getPixel((int) shape.getX(), (int) shape.getY() + 60));
        assertEquals(Color.WHITE, bitmap.getPixel(20, 980));

        // A press on the shape makes it the handling sticker, and isLocked reports true while it
        // is held.
        touch(MotionEvent.ACTION_DOWN, shape.getX(), shape.getY() + 60);
        assertSame(shape, view.handlingSticker);
        assertTrue(shape.isLocked());
        float x = shape.getX();
        // A 50 px move to the right, released at the shape's new position, leaves it exactly 50 px
        // further right.
        touch(MotionEvent.ACTION_MOVE, shape.getX() + 50, shape.getY() + 60);
        touch(MotionEvent.ACTION_UP, shape.getX(), shape.getY() + 60);
        assertEquals(x + 50, shape.getX(), 0.01);

        // Dragging the right handle 20 px grows the width by 40, so the resize acts on both sides
        // around the centre: a width w becomes w + 40.
        float width = shape.bounds.width();
        float handleX = shape.rightHandle.centerX();
        touch(MotionEvent.ACTION_DOWN, handleX, shape.getY());
        touch(MotionEvent.ACTION_MOVE, handleX + 20, shape.getY());
        touch(MotionEvent.ACTION_UP, handleX + 20, shape.getY());
        assertEquals(width + 40, shape.bounds.width(), 0.01);

        // A press on empty background clears the selection and unlocks the shape.
        touch(MotionEvent.ACTION_DOWN, 20, 980);
        assertNull(view.handlingSticker);
        assertFalse(shape.isLocked());
    }

    @Test
    public void undoReturnsEveryRecordToTheFirstStateAndRedoBack() throws Exception {
        CurvedTextSticker text = text(10L, "Undo");
        view.addSticker(text, false);
        ShapeItem shape = new ShapeItem(11L, 2, 200, 200, 500, 600, false);
        view.addSticker(shape, false);
        ImageLayer image = image();
        // The image is given tag 12, which the records below use to address it.
        image.tag = 12L;
        image.setFont("", 0);
        // Each change is made on the sticker first; the record then only carries the before and
        // after values. The tag of the changed sticker goes into whichever field the record class
        // uses: 10 for the text, 11 for the shape, 12 for the image and 13 for the added text.
        UndoHistory history = view.editHistory;
        // Curving text recomputes its wrap widths, which no record carries: compare without them.
        List<String> first = withoutWrapWidths(snapshot());

        IntConfig alpha = new IntConfig(0);
        alpha.timestamp = 10L;
        alpha.firstValue = text.getColor();
        text.setColor2(120);
        alpha.secondValue = 120;
        history.push(alpha);

        FloatConfig spacing = new FloatConfig(4);
        spacing.delay = 10L;
        spacing.startValue = text.lineSpacing;
        text.setLineSpacing(12);
        spacing.endValue = 12;
        history.push(spacing);

        FloatConfig letters = new FloatConfig(3);
        letters.delay = 10L;
        text.setLetterSpacing(0.2F);
        letters.endValue = 0.2F;
        history.push(letters);

        FloatMetrics curve = new FloatMetrics();
        curve.steps = 9;
        curve.time = 10L;
        // setCurve works on the handling sticker, so the text has to be selected first.
        view.setHandlingSticker(text);
        view.setCurve(null, 0.5F);
        curve.scaleY = 0.5F;
        history.push(curve);

        Insets turn = new Insets(1);
        turn.duration = 10L;
        turn.left = text.angle;
        turn.withScale(text.fontSize);
        text.setRotation(30);
        text.setFontSize(80);
        // The record is pushed with the after values, a rotation of 30 and a size of 80, matching
        // the two calls above.
        history.push(turn.setTop(30).withOpacity(80));

        // The old font fields come first and then the new ones. The font is applied only after the
        // record is in the history.
        history.addFontEdit(10L, text.fontTitle, text.fontFile, text.fontParentPosition, text.fontPosition, text.customFont, text.fontPath,
                10L, "Sans light", "dejavu_sans_light.ttf", 0, 2, false, "android_fonts/");
        text.setFont("Sans light", "dejavu_sans_light.ttf", "android_fonts/", false, 2, 0, loader);

        ShapeUndoAction moved = new ShapeUndoAction();
        moved.tag = 11L;
        moved.startRect.set(shape.bounds);
        moved.initialAngle = shape.angle;
        shape.moveBy(40, 40);
        shape.setRotation(15);
        moved.bounds.set(shape.bounds);
        moved.angle = 15;
        history.push(moved);

        FloatConfig border = new FloatConfig(1);
        border.delay = 11L;
        shape.setShapeBorderWidth(6);
        border.endValue = 6;
        history.push(border);

        LayerAction lock = new LayerAction();
        lock.layerId = 11L;
        lock.visible = shape.isFlipped();
        shape.setSticky(true);
        history.push(lock);

        RectConfig matrix = new RectConfig(0);
        matrix.timestamp = 12L;
        // The matrix values are copied before and after a (30,10) translation, which gives the
        // undo and redo states.
        image.transform.getValues((float[]) matrix.bounds);
        image.transform.postTranslate(30, 10);
        image.transform.getValues((float[]) matrix.matrix);
        history.push(matrix);

        LayoutConfig adjust = new LayoutConfig();
        adjust.timestamp = 12L;
        adjust.marginLeft = image.getHeight();
        adjust.pivotX = image.getScaleX();
        image.setAlpha(0.4F);
        image.setTextSize(0.3F);
        adjust.marginTop = 0.4F;
        adjust.pivotY = 0.3F;
        history.push(adjust);

        FloatConfig blur = new FloatConfig(0);
        blur.delay = 12L;
        image.applyBlur(2);
        blur.endValue = 2;
        history.push(blur);

        // The current frame count and colour string are recorded as the old filter, and filter 3
        // with its value list as the new one.
        history.addFilterEdit(12L, image.getFrameCount(), image.colorString, 3, "50,60,50,50,50,0,0,0,50,50");
        image.setFont("50,60,50,50,50,0,0,0,50,50", 3);

        UndoRecord size = new UndoRecord();
        // Layout position 1 and the 800x600 size are the after values for the size record. Its old
        // values are read back from the view's getters.
        view.setCanvasSize(1, 800, 600);
        view.setCanvasBackground(3, "-", "#00ff00");
        size.widthOld = view.getWidthOld();
        size.heightOld = view.getHeightOld();
        size.viewWidth = 800;
        size.viewHeight = 600;
        size.layoutPosition = 1;
        size.backgroundType0 = view.getBackgroundType0();
        size.backgroundImage0 = view.getBackgroundImage0();
        size.backgroundParent0 = view.getBackgroundParent0();
        size.backgroundType1 = 3;
        size.backgroundImage1 = "#00ff00";
        size.backgroundImageParent1 = "-";
        history.push(size);

        CurvedTextSticker added = text(13L, "Added");
        view.addSticker(added, false);
        StyleState addedText = new StyleState(0);
        addedText.model = added;
        addedText.count = 3;
        addedText.timestamp = 13L;
        history.push(addedText);

        // The removal record keeps the image object itself, so undo can bring the deleted layer
        // back.
        TimingConfig removed = new TimingConfig(1);
        removed.target = image;
        removed.repeatCount = 2;
        removed.duration = 12L;
        view.deleteSticker(image);
        history.push(removed);

        List<String> last = withoutWrapWidths(snapshot());
        assertNotEquals(first, last);
        int count = history.items.size();
        // Sixteen records: thirteen push calls plus the font, filter and size edits counted by
        // their own entries.
        assertEquals(16, count);

        // Undoing as many times as there are records must empty the undo side. The canvas must go
        // back to width 1000 and the white background.
        for (int i = 0; i < count; i++) {
            history.undo();
        }
        assertFalse(history.canUndo);
        assertEquals(first, withoutWrapWidths(snapshot()));
        assertEquals(1000, view.getViewWidth());
        assertEquals("#ffffff", view.getBackgroundImage1());

        // Redoing the same number of times must return to the final snapshot, with height 600 and
        // the green background.
        for (int i = 0; i < count; i++) {
            history.redo();
        }
        assertFalse(history.canRedo);
        assertEquals(last, withoutWrapWidths(snapshot()));
        assertEquals(600, view.getViewHeight());
        assertEquals("#00ff00", view.getBackgroundImage1());
    }

    @Test
    public void designSavedToLogoJsonLoadsBackWithTheSameStickers() throws Exception {
        // Quotes and a backslash check that the text survives JSON escaping on save and load.
        CurvedTextSticker text = text(20L, "Say \"hi\" C:\\art");
        text.setFontStyle("#123456", 5);
        text.setTextCaps(6);
        text.setTextAlign(1);
        text.setRotation(12);
        text.setSticky(true);
        view.addSticker(text, false);
        ShapeItem shape = new ShapeItem(21L, 5, 300, 200, 600, 700, false);
        shape.setShapeBorderColor("#00ff00", 4);
        shape.setMirrored(true);
        shape.setShapeBorderWidth(4);
        shape.applyPattern(0, BlendMode2.MULTIPLY, 1000, 1000);
        view.addSticker(shape, true);
        // a dab of the erase brush "drawable://2131165367"
        view.setEraseMode(true, 1);
        // The erase dab lands at (600,700) on the shape. After loading, the shape's bitmap is
        // checked there.
        touch(MotionEvent.ACTION_DOWN, 600, 700);
        touch(MotionEvent.ACTION_UP, 600, 700);
        view.setEraseMode(false, 0);
        // Clears the selection before adding the image, which becomes the new handling sticker.
        view.setHandlingSticker(null);
        ImageLayer image = image();
        image.tag = 22L;
        view.setEraseMode(true, 1);
        // Only a press, with no release: the later check at (500,500) expects the dab on the image
        // bitmap all the same.
        touch(MotionEvent.ACTION_DOWN, 500, 500);
        view.setEraseMode(false, 0);
        // The border width of 0.25 is read back later as the third item's getXProcess.
        image.setBorderWidth(0.25F);
        image.setAlign(40);
        image.transform.postRotate(20);
        view.setCanvasBackground(3, "-", "#abcdef");
        List<String> saved = snapshot();

        MyTemplate template = new MyTemplate();
        // The folder name and the 1000x1000 original size match the canvas, so loading does not
        // rescale the stickers.
        template.setFolderName("design");
        template.setOriginalWidth(1000F);
        template.setOriginalHeight(1000F);
        view.saveDesign(template, folder);

        MyTemplate loaded;
        try (FileReader reader = new FileReader(new File(folder, "logo.json"))) {
            loaded = new Gson().fromJson(reader, MyTemplate.class);
        }
        assertEquals(3, loaded.getItemList().size());
        String json = new String(java.nio.file.Files.readAllBytes(new File(folder, "logo.json").toPath()), "UTF-8");
        // Zero values are still written as fields, not left out.
        assertTrue(json.contains("\"x_progress\":0.0") && json.contains("\"colorize_intensity\":0"));
        ADrawView reopened = new ADrawView(RuntimeEnvironment.getApplication());
        reopened.basePath = view.basePath;
        reopened.loadDesign(loaded, loader);

        // The reopened view must give the same per-sticker strings in the same order as before
        // saving.
        assertEquals(saved, snapshot(reopened));
        assertEquals("#abcdef", reopened.getBackgroundImage1());
        assertEquals("Say \"hi\" C:\\art", ((CurvedTextSticker) reopened.stickers.get(0)).originalText);
        assertEquals(0.25F, loaded.getItemList().get(2).getXProcess(), 0.0001F);
        Bitmap mask = reopened.stickers.get(1).getBitmap();
        // The shape's mask file is named after its tag, 21.
        assertTrue(new File(folder, "erase_image_21.png").isFile());
        // The loaded shape's bitmap is opaque where the dab was and transparent at (100,100), away
        // from it.
        assertEquals(255, Color.alpha(mask.getPixel(600, 700)));
        assertEquals(0, Color.alpha(mask.getPixel(100, 100)));
        assertEquals(255, Color.alpha(reopened.stickers.get(2).getBitmap().getPixel(500, 500)));
    }

    /**
     * Removes each "max_line_width" or "current_width" field whose value is made of digits, '-',
     * '.' and 'E'. For example, {"a":1,"current_width":12.5} becomes {"a":1,}. The comma is left,
     * which is harmless because both sides of each comparison are treated the same way.
     */
    private static List<String> withoutWrapWidths(List<String> states) {
        List<String> result = new ArrayList<>();
        for (String state : states) {
            result.add(state.replaceAll("\"(max_line_width|current_width)\":[-0-9.E]+", ""));
        }
        return result;
    }

    /**
     * One string per sticker in list order, so a change of order also makes two snapshots differ.
     */
    private static List<String> snapshot(ADrawView other) {
        List<String> states = new ArrayList<>();
        for (StickerItem sticker : other.stickers) {
            states.add(sticker.getFontName());
        }
        return states;
    }
}
