/*
 * Holds the settings of one edit layer and moves them two ways: Gson maps the fields to and from
 * JSON through the @SerializedName keys, and the Parcelable methods write and rebuild the same
 * fields in a fixed order. writeToParcel and the Parcel constructor must stay in lockstep. Each
 * nullable number goes out as a presence byte and then its value, each string as one writeString
 * call, and each Boolean as one byte. On read, several absent numbers get defaults instead of
 * null, and many getters add their own fallbacks, so a field's default can depend on whether the
 * layer came from JSON or from a parcel. The class has getters and no setters, so fields are
 * filled only by Gson or by the Parcel constructor.
 */
package app.edit;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a boxed type so that an absent value can be told apart from zero or false, both
 * as a missing JSON key and as a presence byte of 0 in the parcel.
 */
public class EditLayer implements Parcelable {

    /**
     * Android finds this static field by name when it unparcels a layer; createFromParcel only
     * delegates to the Parcel constructor, so the read order lives there and nowhere else.
     */
    public static final Creator<EditLayer> CREATOR = new Creator<EditLayer>() {
        @Override
        public EditLayer createFromParcel(Parcel in) {
            return new EditLayer(in);
        }

        @Override
        public EditLayer[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the framework fills when it
            // unparcels a typed array of layers.
            return new EditLayer[size];
        }
    };
    @SerializedName("blend_mode")
    private String blendMode;
    @SerializedName("tag")
    private Long tag;
    @SerializedName("is_locked")
    private Boolean isLocked;
    @SerializedName("text")
    private String text;
    @SerializedName("font")
    private String font;
    @SerializedName("font_path")
    private String fontPath;
    @SerializedName("is_custom_font")
    private Boolean isCustomFont;
    @SerializedName("text_size")
    private Float textSize;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_color_pallet")
    private String textColorPallet;
    @SerializedName("text_color_word_to_word")
    private Boolean textColorWordToWord;
    @SerializedName("text_caps")
    private Integer textCaps;
    @SerializedName("text_align")
    private Integer textAlign;
    @SerializedName("text_center_x")
    private Float textCenterX;
    @SerializedName("text_center_y")
    private Float textCenterY;
    @SerializedName("current_width")
    private Double currentWidth;
    @SerializedName("curve_progress")
    private Integer curveProgress;
    @SerializedName("curve_values")
    private Double curveValues;
    @SerializedName("color")
    private String color;
    @SerializedName("color_position")
    private Integer colorPosition;
    @SerializedName("text_color_position")
    private Integer textColorPosition;
    @SerializedName("shape_border_color_position")
    private Integer shapeBorderColorPosition;
    @SerializedName("alpha")
    private Integer alpha;
    @SerializedName("line_spacing")
    private Float lineSpacing;
    @SerializedName("line_spacing_progress")
    private Integer lineSpacingProgress;
    @SerializedName("letter_spacing")
    private Float letterSpacing;
    @SerializedName("letter_spacing_progress")
    private Integer letterSpacingProgress;
    @SerializedName("angle")
    private Float angle;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("width")
    private Float width;
    @SerializedName("height")
    private Float height;
    @SerializedName("type")
    private Integer type;
    @SerializedName("image_matrix")
    private String imageMatrix;
    @SerializedName("image_overlay_matrix")
    private String imageOverlayMatrix;
    @SerializedName("scale")
    private Float scale;
    @SerializedName("rotation")
    private Float rotation;
    @SerializedName("pointX")
    private Float pointX;
    @SerializedName("pointY")
    private Float pointY;
    @SerializedName("max_line_width")
    private Float maxLineWidth;
    @SerializedName("font_parent_position")
    private Integer fontParentPosition;
    /**
     * On the no-argument path this starts at -1, and getGraphicsPackage also maps null to -1. The
     * Parcel constructor, however, stores 0 when the presence byte is 0.
     */
    @SerializedName("graphics_package")
    private Integer graphicsPackage = -1;
    @SerializedName("brightness")
    private Float brightness;
    @SerializedName("brightness_progress")
    private Integer brightnessProgress;
    @SerializedName("saturation")
    private Float saturation;
    @SerializedName("saturation_progress")
    private Integer saturationProgress;
    @SerializedName("hue")
    private Float hue;
    @SerializedName("hue_progress")
    private Integer hueProgress;
    @SerializedName("blur_progress")
    private Float blurProgress;
    @SerializedName("contrast")
    private Float contrast;
    @SerializedName("contrast_progress")
    private Integer contrastProgress;
    @SerializedName("exposure")
    private Float exposure;
    @SerializedName("exposure_progress")
    private Integer exposureProgress;
    @SerializedName("temperature")
    private Float temperature;
    @SerializedName("temperature_progress")
    private Integer temperatureProgress;
    @SerializedName("x_process")
    private Float xProcess;
    @SerializedName("x_process_progress")
    private Integer xProcessProgress;
    @SerializedName("colorize")
    private Integer colorize;
    @SerializedName("colorize_progress")
    private Integer colorizeProgress;
    @SerializedName("colorize_intensity")
    private Integer colorizeIntensity;
    @SerializedName("filter_position")
    private Integer filterPosition;
    @SerializedName("shape_type")
    private Integer shapeType;
    @SerializedName("shape_border_type")
    private Integer shapeBorderType;
    @SerializedName("shape_border_width")
    private Float shapeBorderWidth;
    @SerializedName("shape_border_color")
    private String shapeBorderColor;
    @SerializedName("shape_border_alpha")
    private Integer shapeBorderAlpha;
    @SerializedName("shape_rect")
    private String shapeRect;
    @SerializedName("is_erased")
    private Boolean isErased;
    @SerializedName("is_erase_locked")
    private Boolean isEraseLocked;
    @SerializedName("erase_bitmap")
    private String eraseBitmap;
    @SerializedName("image_overlay_position")
    private Integer imageOverlayPosition;
    @SerializedName("image_overlay_path")
    private String imageOverlayPath;
    @SerializedName("font_title")
    private String fontTitle;
    @SerializedName("font_position")
    private Integer fontPosition;
    /**
     * Kept as a three-state Boolean because getShapeBorderVisible treats null differently from
     * false, and the parcel round trip preserves null for this one flag.
     */
    @SerializedName("is_shape_border_enabled")
    private Boolean isShapeBorderEnabled;

    /**
     * Leaves every field null except graphicsPackage. Gson uses a no-argument constructor when one
     * exists, so the -1 initializer applies to JSON that lacks graphics_package.
     */
    public EditLayer() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A mismatch in order, or in the
     * kind of value (int, long, float, double, string, flag byte), shifts every later read. A
     * presence byte of 0 means null was written and no value follows; several branches here store
     * a default instead of null.
     */
    public EditLayer(Parcel in) {
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            tag = null;
        } else {
            tag = in.readLong();
        }
        // The writer sends 0 for null, 1 for true and 2 for false. Only 1 reads as true here, so
        // null and false both come back as false, and getLocked never returns null after
        // unparcelling.
        byte tmpIsLocked = in.readByte();
        isLocked = tmpIsLocked == 1;
        // writeString and readString carry null themselves, so string fields have no presence byte
        // in front of them.
        text = in.readString();
        // An absent maxLineWidth becomes 1024, so after unparcelling getMaxLineWidth never returns
        // null; a layer from JSON can still return null.
        if (in.readByte() == 0) {
            maxLineWidth = 1024f;
        } else {
            maxLineWidth = in.readFloat();
        }
        if (in.readByte() == 0) {
            textCenterX = null;
        } else {
            textCenterX = in.readFloat();
        }
        if (in.readByte() == 0) {
            textCenterY = null;
        } else {
            textCenterY = in.readFloat();
        }
        // An absent currentWidth copies maxLineWidth, which the step above has already made
        // non-null. For example, if both were null when written, currentWidth reads back as
        // 1024.0. This default depends on maxLineWidth being read earlier in the sequence.
        if (in.readByte() == 0) {
            currentWidth = maxLineWidth.doubleValue();
        } else {
            currentWidth = in.readDouble();
        }
        // An absent curveProgress reads back as 100, and an absent curveValues just below reads
        // back as 0.0, never as null.
        if (in.readByte() == 0) {
            curveProgress = 100;
        } else {
            curveProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            curveValues = 0.0;
        } else {
            curveValues = in.readDouble();
        }
        font = in.readString();
        fontTitle = in.readString();
        fontPath = in.readString();
        // Unlike isLocked, this flag keeps all three states: 0 gives null, 1 gives true, and 2
        // gives false.
        byte tmpIsCustomFont = in.readByte();
        isCustomFont = tmpIsCustomFont == 0 ? null : tmpIsCustomFont == 1;
        if (in.readByte() == 0) {
            fontPosition = null;
        } else {
            fontPosition = in.readInt();
        }
        if (in.readByte() == 0) {
            fontParentPosition = null;
        } else {
            fontParentPosition = in.readInt();
        }
        if (in.readByte() == 0) {
            textSize = null;
        } else {
            textSize = in.readFloat();
        }
        textColor = in.readString();
        if (in.readByte() == 0) {
            textColorPosition = null;
        } else {
            textColorPosition = in.readInt();
        }
        if (in.readByte() == 0) {
            textAlign = null;
        } else {
            textAlign = in.readInt();
        }
        textColorPallet = in.readString();
        // Only a byte of 1 is true, so a null textColorWordToWord that was written as 0 comes back
        // as false.
        textColorWordToWord = in.readByte() == 1;
        // An absent textCaps reads back as 4, while getTextCaps on a layer from JSON with no
        // text_caps returns null.
        if (in.readByte() == 0) {
            textCaps = 4;
        } else {
            textCaps = in.readInt();
        }
        if (in.readByte() == 0) {
            alpha = null;
        } else {
            alpha = in.readInt();
        }
        blendMode = in.readString();
        if (in.readByte() == 0) {
            lineSpacing = null;
        } else {
            lineSpacing = in.readFloat();
        }
        // An absent lineSpacingProgress reads back as 50. The neighbouring letterSpacingProgress
        // keeps null.
        if (in.readByte() == 0) {
            lineSpacingProgress = 50;
        } else {
            lineSpacingProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            letterSpacingProgress = null;
        } else {
            letterSpacingProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            letterSpacing = null;
        } else {
            letterSpacing = in.readFloat();
        }
        if (in.readByte() == 0) {
            angle = null;
        } else {
            angle = in.readFloat();
        }
        imagePath = in.readString();
        if (in.readByte() == 0) {
            width = null;
        } else {
            width = in.readFloat();
        }
        if (in.readByte() == 0) {
            height = null;
        } else {
            height = in.readFloat();
        }
        color = in.readString();
        if (in.readByte() == 0) {
            colorPosition = null;
        } else {
            colorPosition = in.readInt();
        }
        imageMatrix = in.readString();
        imageOverlayMatrix = in.readString();
        if (in.readByte() == 0) {
            scale = null;
        } else {
            scale = in.readFloat();
        }
        if (in.readByte() == 0) {
            rotation = null;
        } else {
            rotation = in.readFloat();
        }
        if (in.readByte() == 0) {
            pointX = null;
        } else {
            pointX = in.readFloat();
        }
        if (in.readByte() == 0) {
            pointY = null;
        } else {
            pointY = in.readFloat();
        }
        // An absent graphicsPackage reads back as 0, not -1. A layer written with null therefore
        // returns 0 from getGraphicsPackage after the round trip, but -1 before it.
        if (in.readByte() == 0) {
            graphicsPackage = 0;
        } else {
            graphicsPackage = in.readInt();
        }
        // From brightness down to filterPosition, an absent value reads back as zero instead of
        // null. The exceptions are the progress fields for brightness, saturation, hue, contrast
        // and exposure, which stay null.
        if (in.readByte() == 0) {
            brightness = 0f;
        } else {
            brightness = in.readFloat();
        }
        if (in.readByte() == 0) {
            brightnessProgress = null;
        } else {
            brightnessProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            saturation = 0f;
        } else {
            saturation = in.readFloat();
        }
        if (in.readByte() == 0) {
            saturationProgress = null;
        } else {
            saturationProgress = in.readInt();
        }
        // An absent hue reads back as 0. After a parcel round trip getHue therefore returns 0,
        // whereas a JSON layer without hue gets 50 from the getter's fallback.
        if (in.readByte() == 0) {
            hue = 0f;
        } else {
            hue = in.readFloat();
        }
        if (in.readByte() == 0) {
            hueProgress = null;
        } else {
            hueProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            blurProgress = 0f;
        } else {
            blurProgress = in.readFloat();
        }
        if (in.readByte() == 0) {
            contrast = 0f;
        } else {
            contrast = in.readFloat();
        }
        if (in.readByte() == 0) {
            contrastProgress = null;
        } else {
            contrastProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            exposure = 0f;
        } else {
            exposure = in.readFloat();
        }
        if (in.readByte() == 0) {
            exposureProgress = null;
        } else {
            exposureProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            temperature = 0f;
        } else {
            temperature = in.readFloat();
        }
        if (in.readByte() == 0) {
            temperatureProgress = 0;
        } else {
            temperatureProgress = in.readInt();
        }
        // The same split applies here: an absent xProcess reads back as 0, while getXProcess falls
        // back to 50 only when the field is null, which happens only for JSON layers.
        if (in.readByte() == 0) {
            xProcess = 0f;
        } else {
            xProcess = in.readFloat();
        }
        if (in.readByte() == 0) {
            xProcessProgress = 0;
        } else {
            xProcessProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            colorize = 0;
        } else {
            colorize = in.readInt();
        }
        // An absent colorizeProgress reads back as 0, whereas getColorizeProgress returns 180 for
        // a null field. The two paths therefore disagree for a layer that never had this value
        // set.
        if (in.readByte() == 0) {
            colorizeProgress = 0;
        } else {
            colorizeProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            colorizeIntensity = 0;
        } else {
            colorizeIntensity = in.readInt();
        }
        if (in.readByte() == 0) {
            filterPosition = 0;
        } else {
            filterPosition = in.readInt();
        }
        // The shape fields below keep null when absent; only getShapeBorderVisible derives
        // anything from them.
        if (in.readByte() == 0) {
            shapeType = null;
        } else {
            shapeType = in.readInt();
        }
        if (in.readByte() == 0) {
            shapeBorderType = null;
        } else {
            shapeBorderType = in.readInt();
        }
        if (in.readByte() == 0) {
            shapeBorderWidth = null;
        } else {
            shapeBorderWidth = in.readFloat();
        }
        shapeBorderColor = in.readString();
        if (in.readByte() == 0) {
            shapeBorderColorPosition = null;
        } else {
            shapeBorderColorPosition = in.readInt();
        }
        if (in.readByte() == 0) {
            shapeBorderAlpha = null;
        } else {
            shapeBorderAlpha = in.readInt();
        }
        shapeRect = in.readString();
        // These three flag bytes come in the writer's order: isErased, isShapeBorderEnabled,
        // isEraseLocked. For isErased and isEraseLocked only a byte of 1 reads as true, so null
        // comes back as false; isShapeBorderEnabled keeps all three states.
        isErased = in.readByte() == 1;
        byte tmpIsShapeBorderEnabled = in.readByte();
        isShapeBorderEnabled = tmpIsShapeBorderEnabled == 0 ? null : tmpIsShapeBorderEnabled == 1;
        isEraseLocked = in.readByte() == 1;
        // eraseBitmap is carried as a string in the parcel and in JSON alike.
        eraseBitmap = in.readString();
        if (in.readByte() == 0) {
            imageOverlayPosition = null;
        } else {
            imageOverlayPosition = in.readInt();
        }
        // imageOverlayPath is the final value in the sequence. A new field has to be added at the
        // same position in both this constructor and writeToParcel.
        imageOverlayPath = in.readString();
    }

    public String getFont() {
        return this.font;
    }

    public Integer getFontParentPosition() {
        return fontParentPosition;
    }

    public String getFontPath() {
        return fontPath;
    }

    public Integer getFontPosition() {
        return fontPosition;
    }

    public String getFontTitle() {
        return fontTitle;
    }

    /**
     * Maps null to -1, matching the field initializer. A parcelled layer never holds null here,
     * because the reader stores 0 instead.
     */
    public Integer getGraphicsPackage() {
        return graphicsPackage != null ? graphicsPackage : -1;
    }

    /**
     * Falls back to 50 only when hue is null, which happens for a JSON layer with no hue key. A
     * parcelled layer gets 0 instead.
     */
    public Float getHue() {
        return hue != null ? hue : 50f;
    }

    public String getImageMatrix() {
        return imageMatrix;
    }

    public String getImageOverlayMatrix() {
        return imageOverlayMatrix;
    }

    public String getImageOverlayPath() {
        return imageOverlayPath;
    }

    public Integer getImageOverlayPosition() {
        return imageOverlayPosition;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns a primitive, so the null check turns an absent flag into false instead of throwing
     * on unboxing.
     */
    public boolean getTextColorWordToWord() {
        return textColorWordToWord != null && textColorWordToWord;
    }

    /**
     * Returns the raw three-state value. Callers that unbox it must handle null, which both JSON
     * and the parcel reader can produce.
     */
    public Boolean getCustomFont() {
        return this.isCustomFont;
    }

    /**
     * Can be null for a layer built by Gson; after unparcelling it is always true or false.
     */
    public Boolean getLocked() {
        return isLocked;
    }

    public Float getLetterSpacing() {
        return this.letterSpacing;
    }

    public Float getLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * Null is possible only for a JSON layer; the parcel reader fills 1024 when the value is
     * absent.
     */
    public Float getMaxLineWidth() {
        return this.maxLineWidth;
    }

    /**
     * Null maps to 0, which is the same value the parcel reader stores for an absent saturation.
     */
    public Float getSaturation() {
        return saturation != null ? saturation : 0f;
    }

    public Integer getShapeBorderAlpha() {
        return shapeBorderAlpha;
    }

    public String getShapeBorderColor() {
        return shapeBorderColor;
    }

    public Integer getShapeBorderColorPosition() {
        return shapeBorderColorPosition;
    }

    /**
     * True only when a border width exists and is either positive or not overridden by an explicit
     * flag. Width 3 gives true whatever the flag is. Width 0 with a null flag gives true, and
     * width 0 with the flag false gives false. A null width gives false. A true flag does not make
     * a zero width visible.
     */
    public Boolean getShapeBorderVisible() {
        return shapeBorderWidth != null && (shapeBorderWidth > 0 || isShapeBorderEnabled == null);
    }

    public Integer getShapeBorderType() {
        return this.shapeBorderType;
    }

    public Float getShapeBorderWidth() {
        return this.shapeBorderWidth;
    }

    public String getShapeRect() {
        return shapeRect;
    }

    /**
     * No fallback is applied; both JSON and the parcel reader leave an absent alpha as null.
     */
    public Integer getAlpha() {
        return this.alpha;
    }

    public Integer getShapeType() {
        return this.shapeType;
    }

    public Float getAngle() {
        return this.angle;
    }

    public Long getTag() {
        return tag;
    }

    public String getBlendMode() {
        return this.blendMode;
    }

    /**
     * Null maps to 0, which matches the parcel reader's default for temperature.
     */
    public Float getTemperature() {
        return this.temperature != null ? this.temperature : 0f;
    }

    /**
     * Null maps to 0, which matches the parcel reader's default for blurProgress.
     */
    public Float getBlurProgress() {
        return blurProgress != null ? blurProgress : 0f;
    }

    public String getText() {
        return text;
    }

    /**
     * Returning 0 tells Android the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null maps to 0, which matches the parcel reader's default for brightness.
     */
    public Float getBrightness() {
        return brightness != null ? brightness : 0f;
    }

    public Integer getTextAlign() {
        return textAlign;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns null for a JSON layer without text_caps, but 4 for a parcelled layer that was
     * written with null.
     */
    public Integer getTextCaps() {
        return textCaps;
    }

    public Float getTextCenterX() {
        return textCenterX;
    }

    public Integer getColorPosition() {
        return colorPosition;
    }

    public Float getTextCenterY() {
        return textCenterY;
    }

    /**
     * Null maps to 0, which matches the parcel reader's default for colorize.
     */
    public Integer getColorize() {
        return colorize != null ? colorize : 0;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Null maps to 0, which matches the parcel reader's default for colorizeIntensity.
     */
    public Integer getColorizeIntensity() {
        return colorizeIntensity != null ? colorizeIntensity : 0;
    }

    public String getTextColorPallet() {
        return textColorPallet;
    }

    /**
     * The fallback of 180 is reached only for a JSON layer; after unparcelling an absent value is
     * already 0.
     */
    public Integer getColorizeProgress() {
        return colorizeProgress != null ? colorizeProgress : 180;
    }

    public Integer getTextColorPosition() {
        return textColorPosition;
    }

    /**
     * Null maps to 0, which matches the parcel reader's default for contrast.
     */
    public Float getContrast() {
        return contrast != null ? contrast : 0f;
    }

    public Float getTextSize() {
        return textSize;
    }

    /**
     * For a parcelled layer written with null, this returns the maxLineWidth value widened to
     * double, 1024.0 if that was absent too.
     */
    public Double getCurrentWidth() {
        return currentWidth;
    }

    /**
     * Returns the field stored under the JSON key "type", which is also the first value in the
     * parcel.
     */
    public Integer getLayerType() {
        return type;
    }

    /**
     * Falls back to 50 only for a JSON layer with no x_process key; the parcel reader stores 0
     * instead.
     */
    public Float getXProcess() {
        return xProcess != null ? xProcess : 50f;
    }

    public Double getCurveValues() {
        return curveValues;
    }

    public String getEraseBitmap() {
        return eraseBitmap;
    }

    /**
     * Null only for a JSON layer; the parcel reader turns every byte other than 1 into false.
     */
    public Boolean getErased() {
        return isErased;
    }

    /**
     * Null maps to 0, which matches the parcel reader's default for exposure.
     */
    public Float getExposure() {
        return exposure != null ? exposure : 0f;
    }

    /**
     * Writes values in the fixed order that the Parcel constructor reads them; flags is not
     * consulted. A non-null number goes out as a presence byte of 1 followed by the value, and a
     * null one as a lone 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (tag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(tag);
        }
        // Booleans take one byte: 0 for null, 1 for true, 2 for false. The reader for this flag
        // tests only for 1, so 0 and 2 both return as false.
        dest.writeByte((byte) (isLocked == null ? 0 : isLocked ? 1 : 2));
        dest.writeString(text);
        // A null maxLineWidth goes out as a lone 0 and comes back as 1024, and currentWidth then
        // inherits that value if it was null too.
        if (maxLineWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(maxLineWidth);
        }
        if (textCenterX == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(textCenterX);
        }
        if (textCenterY == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(textCenterY);
        }
        if (currentWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(currentWidth);
        }
        if (curveProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(curveProgress);
        }
        if (curveValues == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(curveValues);
        }
        dest.writeString(font);
        dest.writeString(fontTitle);
        dest.writeString(fontPath);
        dest.writeByte((byte) (isCustomFont == null ? 0 : isCustomFont ? 1 : 2));
        if (fontPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fontPosition);
        }
        if (fontParentPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fontParentPosition);
        }
        if (textSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(textSize);
        }
        dest.writeString(textColor);
        if (textColorPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textColorPosition);
        }
        if (textAlign == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textAlign);
        }
        dest.writeString(textColorPallet);
        // The three-state byte is read back with a test for 1, so a null textColorWordToWord
        // returns as false.
        dest.writeByte((byte) (textColorWordToWord == null ? 0 : textColorWordToWord ? 1 : 2));
        if (textCaps == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textCaps);
        }
        if (alpha == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(alpha);
        }
        dest.writeString(blendMode);
        if (lineSpacing == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(lineSpacing);
        }
        if (lineSpacingProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lineSpacingProgress);
        }
        if (letterSpacingProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(letterSpacingProgress);
        }
        if (letterSpacing == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(letterSpacing);
        }
        if (angle == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(angle);
        }
        dest.writeString(imagePath);
        if (width == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(width);
        }
        if (height == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(height);
        }
        dest.writeString(color);
        if (colorPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(colorPosition);
        }
        dest.writeString(imageMatrix);
        dest.writeString(imageOverlayMatrix);
        if (scale == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(scale);
        }
        if (rotation == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(rotation);
        }
        if (pointX == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(pointX);
        }
        if (pointY == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(pointY);
        }
        // A null graphicsPackage is written as 0 and rebuilt as 0, not as the -1 that the getter
        // would have reported before writing.
        if (graphicsPackage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(graphicsPackage);
        }
        if (brightness == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(brightness);
        }
        if (brightnessProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(brightnessProgress);
        }
        if (saturation == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(saturation);
        }
        if (saturationProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(saturationProgress);
        }
        if (hue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(hue);
        }
        if (hueProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(hueProgress);
        }
        if (blurProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(blurProgress);
        }
        if (contrast == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(contrast);
        }
        if (contrastProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(contrastProgress);
        }
        if (exposure == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(exposure);
        }
        if (exposureProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(exposureProgress);
        }
        if (temperature == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(temperature);
        }
        if (temperatureProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(temperatureProgress);
        }
        if (xProcess == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(xProcess);
        }
        if (xProcessProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(xProcessProgress);
        }
        if (colorize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(colorize);
        }
        if (colorizeProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(colorizeProgress);
        }
        if (colorizeIntensity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(colorizeIntensity);
        }
        if (filterPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(filterPosition);
        }
        if (shapeType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shapeType);
        }
        if (shapeBorderType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shapeBorderType);
        }
        if (shapeBorderWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(shapeBorderWidth);
        }
        dest.writeString(shapeBorderColor);
        if (shapeBorderColorPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shapeBorderColorPosition);
        }
        if (shapeBorderAlpha == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shapeBorderAlpha);
        }
        dest.writeString(shapeRect);
        // A null isShapeBorderEnabled goes out as 0 and returns as null, so a zero-width border
        // that getShapeBorderVisible showed before the round trip still shows after it.
        dest.writeByte((byte) (isErased == null ? 0 : isErased ? 1 : 2));
        dest.writeByte((byte) (isShapeBorderEnabled == null ? 0 : isShapeBorderEnabled ? 1 : 2));
        dest.writeByte((byte) (isEraseLocked == null ? 0 : isEraseLocked ? 1 : 2));
        dest.writeString(eraseBitmap);
        if (imageOverlayPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(imageOverlayPosition);
        }
        // This is the last value written, mirroring the final readString in the Parcel
        // constructor.
        dest.writeString(imageOverlayPath);
    }

    /**
     * Null maps to 0, the same value the parcel reader stores, so only a JSON layer ever reaches
     * this fallback.
     */
    public Integer getFilterPosition() {
        return filterPosition != null ? filterPosition : 0;
    }
}
