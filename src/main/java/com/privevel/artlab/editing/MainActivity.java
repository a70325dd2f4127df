/*
 * Runs the design editor. onCreate registers the activity-result launchers, inflates the editor
 * layout and loads the template's logo.json into the ADrawView canvas. It then wires every panel
 * and tool control to listener objects that receive this activity and read or change its public
 * fields. The canvas calls back through StickerChangeListener when stickers are added, selected or
 * edited. Those callbacks push undo records into the canvas's own history, rebuild the sub-tool
 * list for the handled sticker and place the sticker popup. Choosing a sub-tool shows one option
 * panel and zooms the canvas to fit above it, and exporting renders the canvas to JPEG, PNG or a
 * hand-built PDF on a background thread.
 */
package com.privevel.artlab.editing;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolix.mycolorpicker.jaredrummler.ColorPickerViewKt;
import com.evrolix.mycolorpicker.views.HueSeekBar;
import com.evrolix.mystickers.ADrawView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.fonts.FontListAdapter;
import com.privevel.artlab.editing.graphics.GraphicsActivity;
import com.privevel.artlab.editing.background.BackgroundActivity;
import com.privevel.artlab.editing.room.TemplateDatabase;
import com.privevel.artlab.editing.settings.UpgradeActivity;
import com.privevel.artlab.editing.shape.ShapeActivity;
import com.privevel.artlab.styles.StyleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.binding.BlendBinding;
import app.binding.EditorBinding;
import app.binding.ExportBinding;
import app.binding.TextStyleBinding;
import app.binding.common.BackgroundColorBinding;
import app.binding.panels.FontListBinding;
import app.binding.rotation.RotationBinding;
import app.colors.IgnoreCaseColorAdapter;
import app.colors.ColorSwatchAdapter;
import app.colors.TemplateColorAdapter;
import app.core.PopupBinding;
import app.core.TemplateViewBinding;
import app.edit.MyTemplate;
import app.fonts.db.FontEntry;
import app.editing.listeners.ActionClickListener;
import app.editing.listeners.ActionClickListener2;
import app.editing.listeners.ActivityResultHandler;
import app.editing.listeners.ActivityResultListener;
import app.editing.listeners.AnimatorUpdateDispatcher;
import app.editing.listeners.BlendSelectionListener;
import app.editing.listeners.BorderStyleListener;
import app.editing.listeners.ColorPickerLayoutListener;
import app.editing.listeners.CurveSeekBarListener;
import app.editing.listeners.DialogButtonListener;
import app.editing.listeners.DialogConfirmListener;
import app.editing.listeners.DialogDismissClickListener;
import app.editing.listeners.EffectClickListener;
import app.editing.listeners.EffectSeekBarListener;
import app.editing.listeners.EmptyClickListener;
import app.editing.listeners.ExportToggleListener;
import app.editing.listeners.FilterSelectListener;
import app.editing.listeners.FontSearchListener;
import app.editing.listeners.FontSelectListener;
import app.editing.listeners.GraphicsColorListener;
import app.editing.listeners.GraphicsStyleListener;
import app.editing.listeners.ImageLoadCallback;
import app.editing.listeners.KeepNamesFilter;
import app.editing.listeners.LayerItemClickListener;
import app.editing.listeners.MainActivityTask;
import app.editing.listeners.MainClickListener;
import app.editing.listeners.MenuActionClickListener;
import app.editing.listeners.MultiActionClickListener;
import app.editing.listeners.OpacitySliderListener;
import app.editing.listeners.PopupCenterListener;
import app.editing.listeners.PopupCenterRunnable;
import app.editing.listeners.PopupPositionRunnable;
import app.editing.listeners.PresetClickListener;
import app.editing.listeners.QualityToggleListener;
import app.editing.listeners.RotationTouchListener;
import app.editing.listeners.SaveBitmapTask;
import app.editing.listeners.ScaleAnimationListener;
import app.editing.listeners.LetterSpacingSliderListener;
import app.editing.listeners.ShapeStyleListener;
import app.editing.listeners.ShapeStyleSelectListener;
import app.editing.listeners.SliderChangeListener;
import app.editing.listeners.SliderListener;
import app.editing.listeners.SliderValueListener;
import app.editing.listeners.SpacingSliderListener;
import app.editing.listeners.StickerActionListener;
import app.editing.listeners.StickerActionListener2;
import app.editing.listeners.StickerClickListener;
import app.editing.listeners.StickerGestureListener;
import app.editing.listeners.StickerSliderListener;
import app.editing.listeners.StickerSliderListener2;
import app.editing.listeners.StickerTextClickListener;
import app.editing.listeners.StyleItemClickListener;
import app.editing.listeners.TabSelectListener;
import app.editing.listeners.TextSelectionDismissListener;
import app.editing.listeners.TextStyleClickListener;
import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import com.evrolix.mystickers.StickerChangeListener;
import app.imagefilter.FilterAdapter;
import app.imagefilter.GraphicsAdjustAdapter;
import app.layout.config.TimingConfig;
import app.undo.transform.StyleState;
import com.privevel.artlab.editing.home.LayoutSizeActivity;
import app.layers.LayerAdapter;
import app.layers.LayerTouchCallback;
import app.playback.UndoHistory;
import app.shape.BorderAdapter;
import app.shape.ShapeTabAdapter;
import app.licence.ShareActivity;
import app.share.AppFileUtils;
import app.template.TemplateItem;
import app.text.TextStyleAdapter;
import app.tools.GraphicToolAdapter;
import app.tools.ImageToolAdapter;
import app.tools.ShapeToolAdapter;
import app.tools.ToolAdapter;
import app.tools.ToolItem;
import app.util.DensityUtils;
import app.util.TypefaceLoader;
import feedback.FeedbackBinding;
import thumbs.ThumbItemBinding;
import ui.blend.BlendModeAdapter;
import util.ads.AdsUtils;

/**
 * The editor: a design's stickers on the canvas (binding.drawView), the tool bar and sub-tool
 * list, the option panels and the export sheet. The listeners of app.editing.listeners do the
 * work of each control; this class creates and registers them and holds the state they share.
 */
public class MainActivity extends ShareActivity implements StickerChangeListener {

    public static int REQUEST_CODE = 0;

    public EditorBinding binding;
    /**
     * These four fields share the FontListBinding type but wrap different layouts. The generic
     * slots (panel, recyclerView, contentView and so on) hold different view classes per panel, so
     * bindPanels casts each slot for its panel; bindingShapeStyle.panel, for example, is a
     * RecyclerView, while bindingPop.panel is a FrameLayout.
     */
    public FontListBinding bindingPop;
    public FontListBinding bindingFontList;
    public FontListBinding bindingLayer;
    public FontListBinding bindingShapeStyle;
    public ThumbItemBinding bindingFont;
    /**
     * The three BackgroundColorBinding fields wrap the background, flip and colour-picker panels.
     * firstButton and secondButton mean different actions in each.
     */
    public BackgroundColorBinding bindingBackgroundColor;
    public BackgroundColorBinding bindingFlip;
    public BackgroundColorBinding bindingColorPicker;
    public BlendBinding bindingBlend;
    public BlendBinding bindingColor;
    public BlendBinding bindingFilter;
    /**
     * The slots of TemplateViewBinding vary by use. For the curve panel, extraData is the seek
     * bar. For effects, secondView is the adjust list, thirdView the hue bar and extraData the
     * slider.
     */
    public TemplateViewBinding bindingCurve;
    public TemplateViewBinding bindingEffects;
    public PopupBinding bindingGraphicsColor;
    public FeedbackBinding bindingMask;
    public TextStyleBinding bindingTextStyle;
    public RotationBinding bindingRotation;
    public View panelImage;

    /**
     * Set by the sub-tool list (static selectTool) and reset to NONE by the background tool. The
     * colour picker reads it to choose between border colour and style colour.
     */
    public StyleType currentStyle = StyleType.NONE;
    /**
     * True while an option panel is shown. closePanel animates the zoom back to 1 only when it is
     * set, and the tool-bar selectTool closes panels only when it is set.
     */
    public boolean panelOpen;
    /**
     * Holds the five tool-bar buttons added in bindTools. selectTool marks the one whose id
     * matches as selected and clears the rest.
     */
    public final List<View> selectableViews = new ArrayList<>();
    /**
     * The first element of DensityUtils.getScreenSize. The popup edge test and the blend-list
     * centring padding use it.
     */
    public float screenWidth;
    public ItemTouchHelper mLayerItemTouchHelper;
    public LayerAdapter layerAdapter;
    public TypefaceLoader typefaceLoader = new TypefaceLoader();

    /** The size StickerTextClickListener gives new text, 0.9 of it its box width: the canvas width. */
    public int getDefaultTextSize() {
        return binding.drawView.getWidth();
    }

    public String templateFolderPath;
    public TemplateItem currentTemplateItem;
    /**
     * The design read by readTemplate. saveTemplate hands it to the canvas to be written and reads
     * its thumbnail name from it.
     */
    public MyTemplate currentTemplate;
    /**
     * Read from the "col" intent extra and 0 when the extra is absent.
     */
    public int templateColor;
    /**
     * Set when saveTemplate starts. It is cleared only when writing the design throws.
     */
    public boolean isSaving;
    /**
     * This is the canvas's editHistory object itself, so records the canvas pushes and records
     * pushed here land in the same history.
     */
    public UndoHistory undoRedoManager;
    /**
     * Set once the canvas-size activity returns a new width and height.
     */
    public boolean sizeChanged;

    public ActivityResultLauncher<Intent> shapeLauncher;
    public ActivityResultLauncher<Intent> upgradeLauncher;
    public ActivityResultLauncher<Intent> createDocumentLauncher;
    public ActivityResultLauncher<Intent> imageLauncher;
    public ActivityResultLauncher<Intent> graphicsLauncher;
    public ActivityResultLauncher<Intent> sizeLauncher;

    public int selectedColorType;
    public int selectedColorIndex;
    /**
     * Starts at -1. openStyleEditor passes it as "row" together with listState to the graphics
     * picker.
     */
    public int selectedRow = -1;
    public Parcelable listState;

    /**
     * The ExportTask type: 0 JPEG, 1 transparent PNG, 2 PDF. The export sheet marks the
     * transparent button only for 1.
     */
    public int exportType;
    /**
     * 100 by default. The export sheet shows 70 as low, 80 as medium and any other value as high.
     */
    public int exportQuality = 100;
    /**
     * ExportTask.onPostExecute sets this to the written file's URI, or to null when the export
     * failed.
     */
    public Uri shareUri;
    /**
     * Set to null when the export went to a URI the user picked instead of a file.
     */
    public File exportFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires launchers to be registered before the activity is started, so they
        // come first. ActivityResultHandler with codes 1, 2 and 0 takes shape, graphics and
        // create-document results, and ActivityResultListener with 0 and 1 takes upgrade and image
        // results.
        shapeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
        graphicsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
        createDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
        upgradeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultListener(this, 0));
        imageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultListener(this, 1));
        // Only RESULT_OK with data resizes the canvas. Width and height arrive as strings and are
        // parsed, and layoutPosition is passed back unchanged.
        sizeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                binding.drawView.setCanvasSize(binding.drawView.layoutPosition, Integer.parseInt(result.getData().getStringExtra("param_width")),
                        Integer.parseInt(result.getData().getStringExtra("param_height")));
                sizeChanged = true;
            }
        });

        binding = EditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // screenWidth must be set before any popup is placed or the blend list is centred.
        screenWidth = DensityUtils.getScreenSize()[0];
        ADrawView drawView = binding.drawView;
        // The listener is set before loadDesign, so any callback the canvas fires while loading
        // already has a receiver.
        drawView.stickerChangeListener = this;
        undoRedoManager = drawView.editHistory;

        currentTemplateItem = getIntent().getParcelableExtra("template_ITEM");
        templateColor = getIntent().getIntExtra("col", 0);
        // The design folder is the creation directory plus the template item's zip URL value, used
        // as a relative name.
        templateFolderPath = new File(AppFileUtils.getCreationDir(this), currentTemplateItem.getZipUrl()).getPath();
        // readTemplate never returns null, so loadDesign and saveTemplate always have a template
        // to work on.
        currentTemplate = readTemplate(new File(templateFolderPath, "logo.json"));
        // The trailing slash lets the canvas prepend basePath directly to the file names stored in
        // the design.
        drawView.basePath = templateFolderPath + "/";
        drawView.loadDesign(currentTemplate, typefaceLoader);

        // Panels are bound before the tools. updateUndoRedoButtons then sets the initial enabled
        // state from whatever history loading left.
        bindPanels();
        bindTools();
        updateUndoRedoButtons();
    }

    /** Reads logo.json; a design without one starts empty. */
    public static MyTemplate readTemplate(File file) {
        // Gson returns null for an empty file. That case and any exception (a missing file or
        // malformed JSON) fall through to a new empty MyTemplate.
        try (FileReader reader = new FileReader(file)) {
            MyTemplate template = new Gson().fromJson(reader, MyTemplate.class);
            if (template != null) {
                return template;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MyTemplate();
    }

    private void bindPanels() {
        View root = binding.getRoot();
        bindingPop = FontListBinding.bindPopup(EditorBinding.required(root, R.id.popupFrame));
        bindingFontList = FontListBinding.bindFontList(EditorBinding.required(root, R.id.layoutFontList));
        bindingLayer = FontListBinding.bindLayers(EditorBinding.required(root, R.id.layerContainer));
        bindingShapeStyle = FontListBinding.bindShapeStyle(EditorBinding.required(root, R.id.panelShapeStyle));
        bindingBackgroundColor = BackgroundColorBinding.bindBackground(EditorBinding.required(root, R.id.layoutBackgroundColor));
        bindingFlip = BackgroundColorBinding.bindFlip(EditorBinding.required(root, R.id.panelFlip));
        bindingColorPicker = BackgroundColorBinding.bindColorPicker(EditorBinding.required(root, R.id.layoutColorPickerNew));
        bindingBlend = BlendBinding.bind(EditorBinding.required(root, R.id.panelBlend), R.id.recyclerView);
        bindingColor = BlendBinding.bind(EditorBinding.required(root, R.id.panelColor), R.id.recyclerView);
        bindingFilter = BlendBinding.bind(EditorBinding.required(root, R.id.panelFilter), R.id.recyclerView);
        View curve = EditorBinding.required(root, R.id.panelCurve);
        bindingCurve = new TemplateViewBinding(curve, (AppCompatImageView) EditorBinding.required(curve, R.id.imageStart),
                (AppCompatImageView) EditorBinding.required(curve, R.id.imageEnd), (ConstraintLayout) curve,
                (AppCompatSeekBar) EditorBinding.required(curve, R.id.seekBarCurve));
        View effects = EditorBinding.required(root, R.id.panelEffects);
        bindingEffects = new TemplateViewBinding(effects, (ConstraintLayout) effects, (RecyclerView) EditorBinding.required(effects, R.id.recyclerViewAdjust),
                (HueSeekBar) EditorBinding.required(effects, R.id.hueSeekBar), (Slider) EditorBinding.required(effects, R.id.sliderAdjust));
        View graphics = EditorBinding.required(root, R.id.panelGraphicsColor);
        bindingGraphicsColor = new PopupBinding(graphics, (RecyclerView) EditorBinding.required(graphics, R.id.recyclerViewGraphicsColor),
                (RecyclerView) EditorBinding.required(graphics, R.id.recyclerViewGraphicsStyle), (ViewFlipper) EditorBinding.required(graphics, R.id.viewFlipper),
                (FrameLayout) EditorBinding.required(graphics, R.id.layoutNone));
        bindingMask = new FeedbackBinding((FrameLayout) EditorBinding.required(root, R.id.maskContainer));
        bindingTextStyle = TextStyleBinding.bind(EditorBinding.required(root, R.id.panelTextStyle));
        bindingRotation = RotationBinding.bind(EditorBinding.required(root, R.id.panelRotation));
        bindingFont = new ThumbItemBinding((MaterialButton) EditorBinding.required(root, R.id.buttonFont));
        panelImage = EditorBinding.required(root, R.id.panelImage);

        // sticker popup
        ((FrameLayout) bindingPop.panel).getViewTreeObserver().addOnGlobalLayoutListener(new PopupCenterListener(this));
        // Giving the panel container a click listener makes it clickable, so touches on its empty
        // area are consumed there instead of reaching the views underneath.
        binding.panels.setOnClickListener(EmptyClickListener.INSTANCE);
        binding.button(R.id.popupClose).setOnClickListener(new ActionClickListener2(this, 13));

        // text panel
        binding.button(R.id.buttonFont).setOnClickListener(new MainClickListener(this, 4));
        // Each button gets its own listener instance, and the listener class together with its
        // code picks the action. The same number in the two classes stands for different buttons:
        // code 0 is bold for MainClickListener but normal for ActionClickListener2.
        binding.button(R.id.buttonStyleBold).setOnClickListener(new MainClickListener(this, 0));
        binding.button(R.id.buttonStyleNormal).setOnClickListener(new ActionClickListener2(this, 0));
        binding.button(R.id.buttonStyleItalic).setOnClickListener(new MainClickListener(this, 1));
        binding.button(R.id.buttonCapsNone).setOnClickListener(new ActionClickListener2(this, 1));
        binding.button(R.id.buttonCapsLower).setOnClickListener(new MainClickListener(this, 2));
        binding.button(R.id.buttonCapsUpper).setOnClickListener(new ActionClickListener2(this, 2));
        binding.button(R.id.buttonCapsTitle).setOnClickListener(new MainClickListener(this, 3));
        binding.button(R.id.buttonAlignLeft).setOnClickListener(new ActionClickListener2(this, 11));
        binding.button(R.id.buttonAlignCenter).setOnClickListener(new MainClickListener(this, 12));
        binding.button(R.id.buttonAlignRight).setOnClickListener(new ActionClickListener2(this, 12));
        binding.button(R.id.buttonAlignJustify).setOnClickListener(new MainClickListener(this, 13));
        binding.button(R.id.buttonTextClose).setOnClickListener(new ActionClickListener2(this, 9));
        bindingTextStyle.recyclerViewTextStyle.setAdapter(new TextStyleAdapter(new TextStyleClickListener(this)));
        // A slider's change listener receives every value while it is dragged, and its touch
        // listener receives only the start and stop of the drag. Each slider here gets one of
        // each.
        bindingTextStyle.sliderLetterSpacing.addOnChangeListener(new SliderChangeListener(this, 0));
        bindingTextStyle.sliderLetterSpacing.addOnSliderTouchListener(new LetterSpacingSliderListener(this));
        bindingTextStyle.sliderLineSpacing.addOnChangeListener(new StickerSliderListener(this, 0));
        bindingTextStyle.sliderLineSpacing.addOnSliderTouchListener(new SpacingSliderListener(this));
        // The text opacity slider shares change code 3 and StickerSliderListener2 with the image
        // opacity slider further down.
        bindingTextStyle.sliderOpacity.addOnChangeListener(new StickerSliderListener(this, 3));
        bindingTextStyle.sliderOpacity.addOnSliderTouchListener(new StickerSliderListener2(this));
        // templateColors builds a new list on every call, so each colour adapter holds its own
        // list.
        bindingTextStyle.recyclerViewTextColor.setAdapter(new IgnoreCaseColorAdapter(templateColors(), new BorderStyleListener(this)));
        ((AppCompatSeekBar) bindingCurve.extraData).setOnSeekBarChangeListener(new CurveSeekBarListener(this));

        // fonts
        RecyclerView fonts = (RecyclerView) bindingFontList.recyclerView;
        fonts.setLayoutManager(new LinearLayoutManager(this));
        // The font list starts with an empty adapter. FontLoadTask replaces the whole adapter once
        // the database query returns.
        fonts.setAdapter(new FontListAdapter(new ArrayList<>(), new FontSelectListener(this)));
        new FontLoadTask().execute();
        ((SearchView) bindingFontList.searchText).setOnQueryTextListener(new FontSearchListener(this));
        ((MaterialButton) bindingFontList.expandButton).setOnClickListener(new MainClickListener(this, 6));
        ((MaterialButton) bindingFontList.closeButton).setOnClickListener(new MainClickListener(this, 5));

        // layers
        RecyclerView layers = (RecyclerView) bindingLayer.recyclerView;
        layers.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the canvas's own stickers list, so notifyDataSetChanged is enough
        // for it to show the current order.
        layerAdapter = new LayerAdapter(this, binding.drawView.stickers, new StickerActionListener2(this));
        layers.setAdapter(layerAdapter);
        // LayerTouchCallback decides which drags and swipes the layer list accepts. It works on
        // the same adapter the list shows.
        mLayerItemTouchHelper = new ItemTouchHelper(new LayerTouchCallback(layerAdapter));
        mLayerItemTouchHelper.attachToRecyclerView(layers);
        ((MaterialButton) bindingLayer.closeButton).setOnClickListener(v -> ((ConstraintLayout) bindingLayer.layerContainer).setVisibility(View.GONE));
        // The layer list is refreshed first. MainActivityTask 3 is posted so that it runs after
        // the pending layout pass.
        binding.button(R.id.buttonLayers).setOnClickListener(v -> {
            layerAdapter.notifyDataSetChanged();
            binding.getRoot().post(new MainActivityTask(this, 3));
        });

        // shape style
        RecyclerView shapeTabs = (RecyclerView) bindingShapeStyle.contentView;
        shapeTabs.setAdapter(new ShapeTabAdapter(new ShapeStyleListener(this)));
        ((RecyclerView) bindingShapeStyle.recyclerViewShapeBorder).setAdapter(new BorderAdapter(new ShapeStyleSelectListener(this)));
        ((RecyclerView) bindingShapeStyle.panel).setAdapter(new ColorSwatchAdapter(templateColors(), new StickerActionListener(this)));
        ((Slider) bindingShapeStyle.sliderBorder).addOnChangeListener(new SliderChangeListener(this, 1));
        ((Slider) bindingShapeStyle.sliderBorder).addOnSliderTouchListener(new SliderValueListener(this));

        // background, flip, colour picker
        ((RecyclerView) bindingBackgroundColor.recyclerView).setAdapter(new TemplateColorAdapter(templateColors(), new BorderStyleListener(this)));
        ((MaterialButton) bindingBackgroundColor.secondButton).setOnClickListener(new ActionClickListener2(this, 5));
        ((MaterialButton) bindingBackgroundColor.firstButton).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage(R.string.background)
                .setPositiveButton(R.string.ok, new DialogConfirmListener(this)).setNegativeButton(R.string.close, new DialogButtonListener(this, 0)).show());
        ((MaterialButton) bindingBackgroundColor.closeButton).setOnClickListener(v -> closePanel(true));
        // The result arrives in the sizeLauncher handler registered in onCreate, which resizes the
        // canvas.
        binding.button(R.id.buttonCanvasSize).setOnClickListener(v -> sizeLauncher.launch(new Intent(this, LayoutSizeActivity.class)));
        ((MaterialButton) bindingFlip.firstButton).setOnClickListener(new ActionClickListener2(this, 10));
        ((MaterialButton) bindingFlip.secondButton).setOnClickListener(new MainClickListener(this, 11));
        ((ConstraintLayout) bindingColorPicker.layoutColorPickerNew).getViewTreeObserver().addOnGlobalLayoutListener(new ColorPickerLayoutListener(this));
        ((MaterialButton) bindingColorPicker.closeButton).setOnClickListener(v -> hideColorPicker());

        // image: adjust, filter, blend, blur, opacity, graphics colour
        RecyclerView adjust = (RecyclerView) bindingEffects.secondView;
        adjust.setAdapter(new GraphicsAdjustAdapter(new TabSelectListener(this)));
        ((Slider) bindingEffects.extraData).addOnChangeListener(new StickerSliderListener(this, 1));
        ((Slider) bindingEffects.extraData).addOnSliderTouchListener(new SliderListener(this));
        ((HueSeekBar) bindingEffects.thirdView).setOnSeekBarChangeListener(new EffectSeekBarListener(this));
        bindingFilter.recyclerView.setAdapter(new FilterAdapter(this, new FilterSelectListener(this)));
        bindingBlend.recyclerView.setAdapter(new BlendModeAdapter(new BlendSelectionListener(this)));
        bindingColor.recyclerView.setAdapter(new IgnoreCaseColorAdapter(templateColors(), new BorderStyleListener(this)));
        Slider blur = (Slider) EditorBinding.required(panelImage, R.id.sliderBlur);
        blur.addOnChangeListener(new StickerSliderListener(this, 2));
        blur.addOnSliderTouchListener(new OpacitySliderListener(this));
        Slider opacity = (Slider) EditorBinding.required(panelImage, R.id.sliderImageOpacity);
        opacity.addOnChangeListener(new StickerSliderListener(this, 3));
        opacity.addOnSliderTouchListener(new StickerSliderListener2(this));
        ((ColorPickerViewKt) bindingColorPicker.colorPicker).colorPickerListener = (color, hex) -> {
            if (currentStyle == StyleType.S_BORDER) {
                binding.drawView.setBorderColor(currentStyle, hex, 2, true);
            } else {
                binding.drawView.setStyleColor(currentStyle, hex, 2, true);
            }
        };
        bindingGraphicsColor.recyclerViewGraphicsColor.setAdapter(new TemplateColorAdapter(templateColors(), new GraphicsColorListener(this)));
        bindingGraphicsColor.recyclerViewGraphicsStyle.setAdapter(new app.graphics.ui.ColorFilterAdapter(new GraphicsStyleListener(this)));

        // top bar
        binding.button(R.id.buttonBack).setOnClickListener(new ActionClickListener2(this, 8));
        // Undo and redo change canUndo and canRedo, so the buttons are refreshed after each one.
        binding.button(R.id.buttonUndo).setOnClickListener(v -> {
            undoRedoManager.undo();
            updateUndoRedoButtons();
        });
        binding.button(R.id.buttonRedo).setOnClickListener(v -> {
            undoRedoManager.redo();
            updateUndoRedoButtons();
        });
        binding.button(R.id.buttonSave).setOnClickListener(v -> saveTemplate());
        binding.button(R.id.buttonExport).setOnClickListener(v -> showExportSheet());
        binding.button(R.id.buttonShareWhatsapp).setOnClickListener(new ActionClickListener2(this, 6));
        binding.button(R.id.buttonShareMore).setOnClickListener(new ActionClickListener2(this, 7));
        binding.button(R.id.buttonShareInstagram).setOnClickListener(new MainClickListener(this, 7));
        binding.button(R.id.buttonShareFacebook).setOnClickListener(new MainClickListener(this, 8));
        binding.button(R.id.buttonSaved).setOnClickListener(new MainClickListener(this, 9));
    }

    /** Leaving asks whether to save the design; "close" leaves without saving (DialogButtonListener 1). */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only shows this dialog. Leaving happens
        // through the dialog's buttons.
        new AlertDialog.Builder(this).setMessage(R.string.save)
                .setPositiveButton(R.string.save, (dialog, which) -> saveTemplate())
                .setNegativeButton(R.string.close, new DialogButtonListener(this, 1)).show();
    }

    /** Colours offered in the colour lists: the design's own first. */
    public ArrayList<String> templateColors() {
        // Returns a new list on each call, so no two adapters share one instance.
        return new ArrayList<>();
    }

    private void bindTools() {
        // Only these five ids are tool-bar tools. Each ActionClickListener is given its button so
        // it can report that button's id.
        for (int id : new int[]{R.id.buttonText, R.id.buttonImage, R.id.buttonShape, R.id.buttonGraphics, R.id.buttonBackground}) {
            View view = binding.button(id);
            selectableViews.add(view);
            view.setOnClickListener(new ActionClickListener(this, view));
        }
        // The tool list's adapter is set later, by onStickerSelected, according to the handled
        // sticker.
        binding.recyclerTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /** A tap on a tool of the tool bar. */
    public void selectTool(int viewId, boolean closePopup, boolean closePanels, boolean select, Object unused) {
        // A viewId that is not a tool-bar button leaves every tool unselected.
        for (View view : selectableViews) {
            view.setSelected(view.getId() == viewId);
        }
        if (closePopup) {
            ((FrameLayout) bindingPop.panel).setVisibility(View.GONE);
        }
        // Closing is skipped when no panel is open, which also skips the SaveBitmapTask that
        // closePanel posts.
        if (closePanels && panelOpen) {
            closePanel(false);
        }
        if (viewId == R.id.buttonText) {
            // A null sticker makes the text dialog add new text instead of editing existing text.
            editCurvedText(null);
        } else if (viewId == R.id.buttonImage) {
            imageLauncher.launch(new Intent(this, BackgroundActivity.class).putExtra("param_type", 17), null);
        } else if (viewId == R.id.buttonShape) {
            shapeLauncher.launch(new Intent(this, ShapeActivity.class), null);
        } else if (viewId == R.id.buttonGraphics) {
            // Code 8 opens the graphics picker rather than the photo picker; openStyleEditor
            // switches on it.
            openStyleEditor(8, false, 0);
        } else if (viewId == R.id.buttonBackground) {
            // Background clears the handled sticker and the current style. It sets panelOpen
            // directly without the zoom that openPanel runs, then posts MainActivityTask 1.
            binding.drawView.handlingSticker = null;
            currentStyle = StyleType.NONE;
            ((ConstraintLayout) bindingBackgroundColor.layoutBackgroundColor).setVisibility(View.VISIBLE);
            panelOpen = true;
            binding.getRoot().post(new MainActivityTask(this, 1));
        }
    }

    /** A tap on the sub-tool at position of the tool list. */
    public static void selectTool(MainActivity activity, int position, View view, boolean animate, int mask) {
        // The four tool adapters each keep an items list but share no common type, hence the
        // instanceof chain. Any other adapter, or none at all, returns without changing the style.
        RecyclerView.Adapter adapter = activity.binding.recyclerTools.getAdapter();
        ToolItem item;
        if (adapter instanceof ToolAdapter) {
            item = ((ToolAdapter) adapter).items.get(position);
        } else if (adapter instanceof ImageToolAdapter) {
            item = ((ImageToolAdapter) adapter).items.get(position);
        } else if (adapter instanceof GraphicToolAdapter) {
            item = ((GraphicToolAdapter) adapter).items.get(position);
        } else if (adapter instanceof ShapeToolAdapter) {
            item = ((ShapeToolAdapter) adapter).items.get(position);
        } else {
            return;
        }
        activity.currentStyle = item.style;
        // Mask bit 4 forces animate to true: mask 4 with animate false still passes true.
        activity.openPanel(item.style, (mask & 4) != 0 || animate);
    }

    /** Shows the option panel of style, hiding the others. */
    public void openPanel(StyleType style, boolean animate) {
        // Every panel is hidden first, so at most one is visible after this call.
        hidePanels();
        View panel = panelFor(style);
        // The rotation panel serves both size and rotation styles. Its dial listener is swapped on
        // each open: RotationTouchListener for the four rotation styles and StickerGestureListener
        // for the four size styles.
        if (panel == bindingRotation.root) {
            boolean rotation = style == StyleType.T_ROTATION || style == StyleType.I_ROTATION || style == StyleType.G_ROTATION || style == StyleType.S_ROTATION;
            bindingRotation.dial.setScrollListener(rotation ? new RotationTouchListener(this) : new StickerGestureListener(this));
        }
        // Styles without a panel show nothing and leave panelOpen and the zoom as they were.
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
            panelOpen = true;
            // fitAbovePanels also moves the canvas pivot, so it runs before the animation's first
            // frame. ScaleAnimationListener applies each animated value.
            ValueAnimator zoom = ValueAnimator.ofFloat(binding.drawView.getScaleX(), fitAbovePanels());
            zoom.addUpdateListener(new ScaleAnimationListener(this));
            zoom.start();
        }
        if (panel == bindingBlend.root) {
            bindingBlend.recyclerView.post(new MainActivityTask(this, 0));
        }
        // The adjust panel always opens on tab 0 and loads that tab's range and value.
        if (style == StyleType.I_ADJUST || style == StyleType.G_ADJUST) {
            showAdjustPanel(0, null);
        }
    }

    /**
     * The canvas zoom (0.9 at most) that keeps the canvas in sight above the open panels, which
     * cover the bottom of the canvas space; the pivot centres the zoomed canvas in the room left.
     */
    private float fitAbovePanels() {
        ADrawView canvas = binding.drawView;
        View space = (View) canvas.getParent();
        View panels = (View) binding.panels.getParent();
        // The panel has only just been made visible and has not been laid out yet. Measuring it at
        // the exact width of the canvas space with unspecified height yields the height it will
        // take.
        panels.measure(View.MeasureSpec.makeMeasureSpec(space.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // The room left is the space height minus the panels' height, but never less than the
        // panels' top margin. For example, 1600 − 700 gives 900.
        float room = Math.max(space.getHeight() - panels.getMeasuredHeight(), ((ViewGroup.MarginLayoutParams) panels.getLayoutParams()).topMargin);
        // The zoom is capped at 0.9. Math.max(1, …) avoids dividing by zero before the canvas is
        // measured. A room of 900 over a canvas 1500 high gives min(0.9, 0.6) = 0.6.
        float fit = Math.min(0.9f, room / Math.max(1, canvas.getHeight()));
        canvas.setPivotX(canvas.getWidth() / 2.0f);
        // A view scaled about pivot p shows its top at top + p(1 − fit). Solving for a top of
        // (room − height·fit)/2 centres it in the room. With room 900, height 1500, fit 0.6 and
        // top 50, the pivot is −125, and 50 − 125·0.4 = 0. Because fit is at most 0.9, the divisor
        // is at least 0.1.
        canvas.setPivotY(((room - canvas.getHeight() * fit) / 2 - canvas.getTop()) / (1 - fit));
        return fit;
    }

    private View panelFor(StyleType style) {
        switch (style) {
            case T_FONT:
            case T_STYLE:
            case T_COLOR:
            case T_OPACITY:
                return bindingTextStyle.root;
            case T_FONT_LIST:
                return (View) bindingFontList.layoutFontList;
            case T_CURVE:
                return (View) bindingCurve.rootView;
            case T_SIZE:
            case T_ROTATION:
            case I_SIZE:
            case I_ROTATION:
            case G_SIZE:
            case G_ROTATION:
            case S_SIZE:
            case S_ROTATION:
                return bindingRotation.root;
            case T_MASK:
            case I_MASK:
            case G_MASK:
                return bindingMask.maskContainer;
            case T_BLEND:
            case I_BLEND:
            case G_BLEND:
                return bindingBlend.root;
            case I_FILTER:
                return bindingFilter.root;
            case I_ADJUST:
            case G_ADJUST:
                return (View) bindingEffects.rootView;
            case I_OPACITY:
            case I_BLUR:
            case G_OPACITY:
            case G_BLUR:
                return panelImage;
            case I_FLIP:
            case G_FLIP:
                return bindingFlip.root;
            case G_COLOR:
            case G_TINT:
                return bindingGraphicsColor.getRoot();
            case S_BORDER:
            case S_COLOR:
            case S_OPACITY:
                return (View) bindingShapeStyle.root;
            case T_NUDGE:
            case I_NUDGE:
            case G_NUDGE:
            case S_NUDGE:
                // the nudge buttons are the text panel's align group
                bindingTextStyle.viewFlipper.setDisplayedChild(bindingTextStyle.viewFlipper.indexOfChild(bindingTextStyle.layoutText));
                return bindingTextStyle.root;
            default:
                return null;
        }
    }

    private void hidePanels() {
        ViewGroup panels = (ViewGroup) binding.panels;
        // Every child of the panels container is hidden, including children that no style maps to.
        for (int i = 0; i < panels.getChildCount(); i++) {
            panels.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /** Hides the open option panel. */
    public void closePanel(boolean animate) {
        hidePanels();
        // SaveBitmapTask 0 is posted on every close, whether or not a panel was open.
        binding.getRoot().post(new SaveBitmapTask(this, 0));
        if (panelOpen) {
            // The zoom back to 1 runs only when a panel had been open, so repeated closes do not
            // restart it.
            ValueAnimator zoom = ValueAnimator.ofFloat(binding.drawView.getScaleX(), 1.0f);
            zoom.addUpdateListener(new AnimatorUpdateDispatcher(this));
            zoom.start();
        }
        panelOpen = false;
    }

    /** Kotlin default-argument form of closePanel (mask 1: the flag takes its default). */
    public static void togglePanel(MainActivity activity, boolean animate, int mask) {
        // For example, togglePanel(a, false, 1) calls closePanel(true).
        activity.closePanel((mask & 1) != 0 || animate);
    }

    /** Slides a panel to translationY (mask 2: the duration takes its default of 200 ms). */
    public static void animateView(MainActivity activity, View view, float translation, long duration, int mask) {
        // Mask bit 2 replaces the duration with 200 ms. showColorPicker passes 0 with mask 2,
        // which gives a 200 ms slide to translationY 0.
        view.animate().translationY(translation).setDuration((mask & 2) != 0 ? 200L : duration).start();
    }

    /** Opens the colour picker for the handled sticker. */
    public static void showColorPicker(MainActivity activity, StickerItem sticker) {
        ConstraintLayout layout = (ConstraintLayout) activity.bindingColorPicker.layoutColorPickerNew;
        // The picker must be visible before the slide starts, or the animation would run on a
        // hidden view.
        layout.setVisibility(View.VISIBLE);
        animateView(activity, layout, 0.0f, 0L, 2);
    }

    public void hideColorPicker() {
        ((ConstraintLayout) bindingColorPicker.layoutColorPickerNew).setVisibility(View.GONE);
    }

    /** A button of a panel: marks it as the selected one of its group. */
    public static void handleButtonClick(MainActivity activity, View panel, View clicked) {
        // Only direct children of the group are considered. Clicking one selects it and deselects
        // its siblings, and a panel that is not a ViewGroup is left alone.
        if (panel instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) panel;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setSelected(group.getChildAt(i) == clicked);
            }
        }
    }

    public void setBottomPanelVisible(boolean visible) {
        binding.layoutFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideTextPanel() {
        bindingTextStyle.root.setVisibility(View.GONE);
        panelOpen = false;
    }

    public void hidePopup() {
        ((FrameLayout) bindingPop.panel).setVisibility(View.GONE);
    }

    private void selectInGroup(int groupId, int id) {
        handleButtonClick(this, EditorBinding.required(binding.getRoot(), groupId), EditorBinding.required(binding.getRoot(), id));
    }

    public void updateStyleSelection(int id) {
        selectInGroup(R.id.groupStyle, id);
    }

    public void updateCapsSelection(int id) {
        selectInGroup(R.id.groupCaps, id);
    }

    public void updateTextOptionSelection(int id) {
        selectInGroup(R.id.groupAlign, id);
    }

    /** Pads list of the item at position so that item can scroll to the centre. */
    public void scrollItemToCenter(int position, int count, View item) {
        if (item == null) {
            return;
        }
        RecyclerView list = bindingBlend.recyclerView;
        // Padding both sides by half the screen minus half the item lets the first and last items
        // scroll to the middle. With a screen 1080 wide and an item 200 wide, the padding is 440.
        // The list is always the blend list.
        int padding = (int) screenWidth / 2 - item.getWidth() / 2;
        list.setPadding(padding, list.getPaddingTop(), padding, list.getPaddingBottom());
        list.smoothScrollToPosition(position);
    }

    /**
     * The adjust values the image filter takes, by AdjustType: brightness, contrast, saturation,
     * exposure, temperature, colorize (intensity 0..1), x-process, hue.
     */
    private static final float[] ADJUST_LIMITS = {1f, 0.8f, 1f, 0.5f, 1f, 1f, 0.4f, 1.8f};

    /** Shows the adjust slider of tab position over its type's range at the handled image's value. */
    public void showAdjustPanel(int position, Object unused) {
        Slider slider = (Slider) bindingEffects.extraData;
        // The tab position is stored on the slider, so listeners on the slider can tell which
        // adjustment it currently edits.
        slider.setTag(position);
        int type = ((GraphicsAdjustAdapter) ((RecyclerView) bindingEffects.secondView).getAdapter()).adjustTypes.get(position).ordinal();
        float value = 0f;
        if (binding.drawView.handlingSticker instanceof ImageLayer) {
            ImageLayer layer = (ImageLayer) binding.drawView.handlingSticker;
            // The colorize intensity is kept as 0..100 on the layer and scaled to 0..1 to match
            // its range. The other values are read as they are.
            value = new float[]{layer.brightness, layer.contrast, layer.saturation, layer.exposure, layer.temperature,
                    layer.colorizeIntensity / 100f, layer.xProcess, layer.hue}[type];
        }
        // Type 5 runs from 0 to 1. Every other type is symmetric, for example contrast from −0.8
        // to 0.8.
        slider.setValueFrom(type == 5 ? 0f : -ADJUST_LIMITS[type]);
        slider.setValueTo(ADJUST_LIMITS[type]);
        // A Material Slider rejects a value outside its range, so the stored value is clamped.
        // Contrast 1.2 shows as 0.8 and brightness −3 as −1. With no image handled, the value is
        // 0.
        slider.setValue(Math.max(slider.getValueFrom(), Math.min(ADJUST_LIMITS[type], value)));
    }

    public void updateTextStyleControls(CurvedTextSticker sticker) {
        // The font button shows the font's title drawn in the sticker's own typeface.
        bindingFont.button.setText(sticker.getFontTitle());
        bindingFont.button.setTypeface(sticker.paint.getTypeface());
    }

    /** Refreshes the tools after the handled sticker changed. */
    public void onStickerSelected() {
        // The tool adapter follows the handled sticker's class. Any other or a null sticker leaves
        // the adapter null, which empties the tool list.
        StickerItem sticker = binding.drawView.handlingSticker;
        RecyclerView.Adapter adapter = null;
        if (sticker instanceof CurvedTextSticker) {
            adapter = new ToolAdapter(new StyleItemClickListener(this));
            updateTextStyleControls((CurvedTextSticker) sticker);
        } else if (sticker instanceof ImageLayer) {
            // An image layer whose styleCode is 8 (the code the graphics picker path uses) gets
            // the graphics tools. Other images get the photo tools.
            adapter = ((ImageLayer) sticker).styleCode == 8 ? new GraphicToolAdapter(new PresetClickListener(this)) : new ImageToolAdapter(new EffectClickListener(this));
            ((FilterAdapter) bindingFilter.recyclerView.getAdapter()).refresh((ImageLayer) sticker);
        } else if (sticker instanceof ShapeItem) {
            adapter = new ShapeToolAdapter(new LayerItemClickListener(this));
        }
        binding.recyclerTools.setAdapter(adapter);
        // The null check covers calls made before bindPanels has created layerAdapter.
        if (layerAdapter != null) {
            layerAdapter.notifyDataSetChanged();
        }
    }

    public int getShapeTabPosition(String colorHex) {
        RecyclerView.Adapter adapter = ((RecyclerView) bindingShapeStyle.panel).getAdapter();
        // A negative index from findColorIndex, and any other adapter, both map to position 0.
        return adapter instanceof ColorSwatchAdapter ? Math.max(0, ((ColorSwatchAdapter) adapter).findColorIndex(colorHex)) : 0;
    }

    public int findBackgroundPosition(String image) {
        RecyclerView.Adapter adapter = ((RecyclerView) bindingBackgroundColor.recyclerView).getAdapter();
        // A null image or an index below 0 also maps to position 0.
        return adapter instanceof TemplateColorAdapter && image != null ? Math.max(0, ((TemplateColorAdapter) adapter).findColorIndex(image)) : 0;
    }

    /** Opens the add/edit text dialog; sticker null adds a new text. */
    public void editCurvedText(CurvedTextSticker sticker) {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_text, null, false);
        // In this TemplateViewBinding, secondView is the edit text, thirdView the done button and
        // extraData the cancel button.
        TemplateViewBinding bindingDialog = new TemplateViewBinding((ConstraintLayout) view, (ConstraintLayout) view,
                (AppCompatEditText) EditorBinding.required(view, R.id.editText), (MaterialButton) EditorBinding.required(view, R.id.buttonDone),
                (MaterialButton) EditorBinding.required(view, R.id.buttonCancel));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // Only an existing sticker prefills its text. New text starts empty.
        if (sticker != null) {
            ((AppCompatEditText) bindingDialog.secondView).setText(sticker.text);
        }
        ((MaterialButton) bindingDialog.thirdView).setOnClickListener(new StickerTextClickListener(bindingDialog, dialog, sticker, this));
        ((MaterialButton) bindingDialog.extraData).setOnClickListener(new DialogDismissClickListener(dialog, 0));
        dialog.setOnDismissListener(new TextSelectionDismissListener(dialog));
        dialog.show();
    }

    /** Opens the graphics (8) or photo (4) picker to add an image or replace the handled one. */
    public void openStyleEditor(int styleCode, boolean isChanged, int graphicsPackage) {
        // Code 8 opens the graphics picker and passes the saved row and list state. Every other
        // code opens the photo picker with type 17.
        if (styleCode == 8) {
            Intent intent = new Intent(this, GraphicsActivity.class).putExtra("is_changed", isChanged).putExtra("graphics_package_id", graphicsPackage)
                    .putExtra("row", selectedRow).putExtra("list_parcelable_state", listState);
            graphicsLauncher.launch(intent, null);
        } else {
            imageLauncher.launch(new Intent(this, BackgroundActivity.class).putExtra("param_type", 17).putExtra("is_changed", isChanged), null);
        }
    }

    public void refreshPremiumState() {
        binding.drawView.invalidate();
    }

    public void updateUndoRedoButtons() {
        // Reads canUndo and canRedo straight from the history, so the buttons are only as current
        // as the last call to this method.
        binding.button(R.id.buttonUndo).setEnabled(undoRedoManager.canUndo);
        binding.button(R.id.buttonRedo).setEnabled(undoRedoManager.canRedo);
    }

    /** Slides the footer back in once the canvas is at its w x h (the size the view's tag holds). */
    public void animateFooter(ConstraintLayout footer, int width, int height, boolean discard) {
        // The footer slides back to 0 over 200 ms. The canvas is asked to lay out again so it can
        // take the new space.
        footer.animate().translationY(0f).setDuration(200L).start();
        binding.drawView.requestLayout();
    }

    /** Shows the share row once an export is written. */
    public void showExportSection() {
        EditorBinding.required(binding.getRoot(), R.id.layoutShare).setVisibility(View.VISIBLE);
    }

    /** The export sheet: format, quality, then ExportTask. */
    public void showExportSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        ExportBinding bindingExport = ExportBinding.inflate(getLayoutInflater());
        dialog.setContentView(bindingExport.getRoot());
        // The current choices are preselected, and any type other than 1, including PDF, shows the
        // compressed button.
        bindingExport.toggleFormat.check(exportType == 1 ? bindingExport.buttonFormatTransparent.getId() : bindingExport.buttonFormatCompressed.getId());
        bindingExport.toggleQuality.check(exportQuality == 70 ? bindingExport.buttonQualityLow.getId() : exportQuality == 80 ? bindingExport.buttonQualityMedium.getId() : bindingExport.buttonQualityHigh.getId());
        // Listeners are added after check(), so the preselection does not fire them.
        bindingExport.toggleFormat.addOnButtonCheckedListener(new QualityToggleListener(bindingExport, this, dialog));
        bindingExport.toggleQuality.addOnButtonCheckedListener(new ExportToggleListener(bindingExport, this));
        bindingExport.buttonExport.setOnClickListener(new MultiActionClickListener(dialog, bindingExport, this));
        dialog.show();
    }

    /** Writes logo.json with the stickers, then the thumbnail, then returns the design. */
    public void saveTemplate() {
        // The flag stays set after a successful save and is cleared only when writing fails.
        isSaving = true;
        // Clearing the handled sticker first means no sticker is selected while the design and
        // thumbnail are written.
        binding.drawView.handlingSticker = null;
        // If writing the design throws, nothing else runs: the folder pass, the thumbnail and the
        // follow-up task are skipped.
        try {
            binding.drawView.saveDesign(currentTemplate, new File(templateFolderPath));
        } catch (Exception e) {
            e.printStackTrace();
            isSaving = false;
            return;
        }
        // The names to keep are logo.json, the thumbnail, the background image, one
        // erase_image_<tag>.png per sticker and each image layer's file name.
        List<String> keep = new ArrayList<>();
        keep.add("logo.json");
        keep.add(currentTemplate.getThumb());
        keep.add(binding.drawView.getBackgroundImage1());
        for (StickerItem sticker : binding.drawView.stickers) {
            keep.add("erase_image_" + sticker.getTag() + ".png");
            if (sticker instanceof ImageLayer && ((ImageLayer) sticker).imagePathText != null) {
                keep.add(((ImageLayer) sticker).imagePathText);
            }
        }
        // The returned array is discarded, so anything this line achieves happens inside
        // KeepNamesFilter's accept calls for each file name.
        new File(templateFolderPath).list(new KeepNamesFilter(keep));
        // Both tasks run here on the calling thread, in this order, rather than being posted.
        new SaveBitmapTask(this, 1).run();
        new MainActivityTask(this, 2).run();
    }

    // StickerChangeListener: every added or selected sticker refreshes the tools and the layers

    @Override
    public void onStickerAdded(StickerItem sticker, int index, boolean sameKind, boolean loading) {
        // The undo record is pushed before the tools refresh, so the buttons already reflect it.
        recordAdded(sticker, index);
        onStickerSelected();
    }

    @Override
    public void onTextAdded(CurvedTextSticker sticker, int index, boolean sameKind, boolean loading) {
        recordAdded(sticker, index);
        onStickerSelected();
    }

    @Override
    public void onImageAdded(ImageLayer sticker, int index, boolean sameKind, boolean loading) {
        recordAdded(sticker, index);
        onStickerSelected();
    }

    /** Pushes the undo record of an added text (type 2) or image (19) at index. */
    private void recordAdded(StickerItem sticker, int index) {
        // Text is recorded as a StyleState holding the sticker, its list index as count, and its
        // timestamp.
        if (sticker instanceof CurvedTextSticker) {
            StyleState added = new StyleState(0);
            added.model = (CurvedTextSticker) sticker;
            added.count = index;
            added.timestamp = sticker.getTimestamp();
            undoRedoManager.push(added);
        } else if (sticker instanceof ImageLayer) {
            pushImageRecord(0, (ImageLayer) sticker, index);
            // The early return skips the button refresh below, because pushImageRecord refreshes
            // the buttons itself.
            return;
        }
        // A sticker that is neither text nor image pushes no record but still refreshes the
        // buttons.
        updateUndoRedoButtons();
    }

    /** Pushes the undo record of an image added (variant 0, type 19) or deleted (1, type 20) at index. */
    private void pushImageRecord(int variant, ImageLayer layer, int index) {
        // TimingConfig fields carry the record: target is the layer, repeatCount its index and
        // duration its timestamp.
        TimingConfig record = new TimingConfig(variant);
        record.target = layer;
        record.repeatCount = index;
        record.duration = layer.getTimestamp();
        undoRedoManager.push(record);
        updateUndoRedoButtons();
    }

    @Override
    public void onStickerTransformed(StickerItem sticker) {
        // The canvas has already pushed the transform record, so only the button state needs
        // refreshing.
        updateUndoRedoButtons();
    }

    @Override
    public void onShapeAdded(ShapeItem sticker, int index, boolean sameKind, boolean loading) {
        // Shapes only refresh the tools here; no undo record is pushed for them in this method.
        onStickerSelected();
    }

    @Override
    public void onTextSelected(CurvedTextSticker sticker, boolean deselected, boolean sameKind) {
        // All three selection callbacks go through showPopup, which also refreshes the tools and
        // the layer list.
        showPopup(sticker);
    }

    @Override
    public void onImageSelected(ImageLayer sticker, boolean deselected, boolean sameKind) {
        showPopup(sticker);
    }

    @Override
    public void onShapeSelected(ShapeItem sticker, boolean deselected, boolean sameKind) {
        showPopup(sticker);
    }

    @Override
    public void onColorChanged(long id, int oldValue, int newValue) {
        // The colour, border and text callbacks only refresh the buttons, so the history state
        // they read must already be updated when they fire.
        updateUndoRedoButtons();
    }

    @Override
    public void onBorderTypeChanged(long id, int oldValue, int newValue) {
        updateUndoRedoButtons();
    }

    @Override
    public void onTextChanged(long id, String oldText, String newText) {
        updateUndoRedoButtons();
    }

    /** Shows the sticker popup (select, edit, duplicate, delete) above the handled sticker. */
    public void showPopup(StickerItem sticker) {
        // Tools are refreshed even for a null sticker before the popup is hidden, which clears the
        // tool list.
        onStickerSelected();
        if (sticker == null) {
            hidePopup();
            return;
        }
        // Listeners are rebound on every show, capturing this sticker, so the buttons always act
        // on the sticker last shown.
        binding.button(R.id.popupSelect).setOnClickListener(new StickerClickListener(this, sticker, 0));
        binding.button(R.id.popupEdit).setOnClickListener(new StickerClickListener(this, sticker, 1));
        binding.button(R.id.popupDuplicate).setOnClickListener(new MenuActionClickListener(this, sticker));
        binding.button(R.id.popupDelete).setOnClickListener(v -> {
            hidePopup();
            if (sticker instanceof ImageLayer) {
                // The index is read before removeSticker, while indexOf can still find the
                // sticker. After removal it would return −1. Deleting other sticker types pushes
                // no record here.
                pushImageRecord(1, (ImageLayer) sticker, binding.drawView.stickers.indexOf(sticker));
            }
            binding.drawView.removeSticker(sticker, true);
            onStickerSelected();
        });
        FrameLayout popup = (FrameLayout) bindingPop.panel;
        popup.setVisibility(View.VISIBLE);
        PointF center = binding.drawView.getStickerCenter();
        // If a popup centred on the sticker would cross the left edge or screenWidth, it is
        // centred instead. For example, with screen 1080, popup 400 and x 150, 150 − 200 < 0. Both
        // cases are posted so they run after the popup has been laid out.
        if (center.x - popup.getWidth() / 2f < 0 || center.x + popup.getWidth() / 2f > screenWidth) {
            popup.post(new PopupCenterRunnable(this, center.y));
        } else {
            popup.post(new PopupPositionRunnable(center.x, this, center.y));
        }
        // An animator from 0 to 1 drives the canvas through AnimatorUpdateDispatcher each time a
        // popup is shown.
        ValueAnimator handles = ValueAnimator.ofFloat(0f, 1f);
        handles.addUpdateListener(new AnimatorUpdateDispatcher(binding.drawView));
        handles.start();
    }

    /** Reads the font table off the main thread into the font list. */
    public class FontLoadTask extends AsyncTask<Void, Void, List<FontEntry>> {
        @Override
        protected List<FontEntry> doInBackground(Void... voids) {
            // The database query runs on the background thread. onPostExecute runs on the UI
            // thread, where it swaps in a new adapter holding the results.
            return TemplateDatabase.getDatabase(MainActivity.this).getFontDao().getAllFonts();
        }

        @Override
        protected void onPostExecute(List<FontEntry> entries) {
            ((RecyclerView) bindingFontList.recyclerView).setAdapter(new FontListAdapter(entries, new FontSelectListener(MainActivity.this)));
        }
    }

    /**
     * Copies the picked image into the design's folder (layers name their image relative to it),
     * loads it through the image loader and adds it (or replaces the handled image).
     */
    public class AddImageTask extends AsyncTask<String, Void, Bitmap> {
        public final int styleCode;
        public final boolean isChanged;
        public final int graphicsPackage;
        public String path;

        public AddImageTask(int styleCode, boolean isChanged, int graphicsPackage) {
            this.styleCode = styleCode;
            this.isChanged = isChanged;
            this.graphicsPackage = graphicsPackage;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            File source = new File(params[0].startsWith("file://") ? params[0].substring(7) : params[0]);
            String name = source.getName();
            // The copy is named image_ plus the current milliseconds plus the source's last
            // extension. photo.jpeg gives image_<ms>.jpeg, archive.tar.gz keeps only .gz, and a
            // name without a dot gets .png.
            path = "image_" + System.currentTimeMillis() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
            File copy = new File(templateFolderPath, path);
            DensityUtils.copy(source, copy);
            // The copy, not the source, is loaded, so the layer points at a file inside the design
            // folder.
            return ImageLoader.getInstance().loadImageSync("file://" + copy.getAbsolutePath());
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A bitmap that failed to load adds nothing and gives no callback.
            if (bitmap != null) {
                new ImageLoadCallback(isChanged, MainActivity.this, styleCode, path, graphicsPackage).onLoadingComplete(path, binding.drawView, bitmap);
            }
        }
    }

    /**
     * Renders the canvas at export size: type 0 JPEG at exportQuality, 1 transparent PNG, 2 PDF.
     * The file goes to the app's pictures/documents folder, or into uri when the user picked one.
     */
    public class ExportTask extends AsyncTask<Void, Void, Uri> {
        public final boolean share;
        public final int type;
        public final Uri uri;

        public ExportTask(boolean share, int type, Uri uri) {
            this.share = share;
            this.type = type;
            this.uri = uri;
        }

        /** Kotlin default-argument form: mask 4 leaves uri at its default, null. */
        public ExportTask(boolean share, int type, Uri uri, int mask) {
            // For example, mask 4 turns any uri into null, so the export is written to a file.
            this(share, type, (mask & 4) != 0 ? null : uri);
        }

        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread, so the canvas is rendered there. doInBackground
            // only encodes and writes the result.
            bitmap = renderCanvas(type == 1);
        }

        @Override
        protected Uri doInBackground(Void... voids) {
            try {
                // The base name is the app name with spaces replaced by underscores, an underscore
                // and the current milliseconds.
                String name = getString(R.string.app_name).replace(" ", "_") + "_" + System.currentTimeMillis();
                // When a uri was picked, no file is made and the content resolver's stream is used
                // instead.
                File file = uri != null ? null : new File(AppFileUtils.getFilesDirPath(MainActivity.this), name + (type == 0 ? ".jpg" : type == 1 ? ".png" : ".pdf"));
                try (OutputStream out = uri != null ? getContentResolver().openOutputStream(uri) : new FileOutputStream(file)) {
                    if (type == 2) {
                        writePdf(bitmap, out);
                    } else {
                        // The JPEG quality setting applies only to JPEG. PNG is passed 100.
                        bitmap.compress(type == 0 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, type == 0 ? exportQuality : 100, out);
                    }
                }
                // exportFile ends up null for an export to a picked uri.
                exportFile = file;
                // The FileProvider authority used here is the package name.
                return uri != null ? uri : FileProvider.getUriForFile(MainActivity.this, getPackageName(), file);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, while opening, writing or resolving the URI, yields a null result.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Uri result) {
            // shareUri is overwritten on every export, even with null. The share row appears only
            // for a successful export with share set.
            shareUri = result;
            if (result != null && share) {
                showExportSection();
            }
        }
    }

    /**
     * Writes a one-page PDF of the bitmap's size (in points) that shows the bitmap, embedded as a
     * JPEG at full quality.
     */
    public static void writePdf(Bitmap bitmap, OutputStream out) throws java.io.IOException {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // The JPEG bytes are embedded unchanged under /DCTDecode, so the PDF holds a single
        // quality-100 JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // q and Q save and restore the graphics state. cm scales the image's unit square to width
        // × height points, and Do draws Im0.
        String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q";
        java.io.ByteArrayOutputStream pdf = new java.io.ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        pdf.write("%PDF-1.4\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // Objects 1 to 5 are the catalog, page tree, page, image and content stream. The null slot
        // is the image, which needs binary data and is written in the loop.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>",
                null,
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        for (int i = 0; i < objects.length; i++) {
            // Each object's byte offset is taken before its "N 0 obj" header, which is where the
            // xref table must point.
            offsets.add(pdf.size());
            pdf.write(((i + 1) + " 0 obj\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            if (objects[i] != null) {
                pdf.write(objects[i].getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            } else {
                // /Length is the JPEG's byte count, and width and height match the MediaBox, so
                // one pixel maps to one point.
                pdf.write(("<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height + " /ColorSpace /DeviceRGB /BitsPerComponent 8"
                        + " /Filter /DCTDecode /Length " + jpeg.size() + " >>\nstream\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
                jpeg.writeTo(pdf);
                pdf.write("\nendstream".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            }
            pdf.write("\nendobj\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        }
        // startxref must give the byte position where the xref keyword begins.
        int xref = pdf.size();
        // There are objects.length + 1 = 6 entries, starting with the free object 0 at generation
        // 65535.
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a space, 00000, a space, n, a
            // space and a newline. Locale.ROOT keeps the digits ASCII.
            tail.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // The whole file is built in memory and only then copied to out.
        pdf.writeTo(out);
    }

    /** The canvas at export size without selection; JPEG (not transparent) gets a white ground under a see-through background. */
    public Bitmap renderCanvas(boolean transparent) {
        Bitmap bitmap = binding.drawView.exportBitmap();
        // Only PNG (type 1) keeps the bitmap as exported. JPEG and PDF both get the white ground.
        if (transparent) {
            return bitmap;
        }
        // Drawing over a white fill turns transparent pixels white and blends translucent ones
        // onto white.
        Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opaque);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return opaque;
    }
}
