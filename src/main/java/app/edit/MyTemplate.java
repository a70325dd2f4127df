/*
 * Holds one saved design: its identity, background, sizes, filter adjustments and layer list. Gson
 * fills it from JSON by the SerializedName keys, and it crosses Android component boundaries as a
 * Parcelable. toJson builds JSON by hand, taking the layers from the itemJson string set through
 * setItemJson rather than from itemList. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and each nullable number travels behind a presence byte. The
 * no-arg constructor and the Parcel read set the editor defaults that getters and toJson later
 * print.
 */
package app.edit;

import android.os.Parcel;
import com.google.gson.annotations.SerializedName;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable needs the public static CREATOR field plus writeToParcel and describeContents; the
 * Parcel constructor is the read half of writeToParcel.
 */
public class MyTemplate implements Parcelable {

    /**
     * Boxed types let a key that is missing or explicitly null in JSON stay null instead of
     * becoming 0, and the Parcel code writes that null as an absent presence byte.
     */
    @SerializedName("template_id")
    private Long templateId ;
    /**
     * Android finds this field by the exact name CREATOR when it rebuilds a MyTemplate from a
     * Parcel; createFromParcel delegates to the Parcel constructor, and newArray supplies typed
     * arrays for array reads.
     */
    public static final Creator<MyTemplate> CREATOR = new Creator<MyTemplate>() {
        @Override
        public MyTemplate createFromParcel(Parcel in) {
            return new MyTemplate(in);
        }

        @Override
        public MyTemplate[] newArray(int size) {
            return new MyTemplate[size];
        }
    };
    @SerializedName("category_id")
    private Long categoryId;
    @SerializedName("project_name")
    private String projectName;
    @SerializedName("data_created")
    private Long dataCreated;
    @SerializedName("data_modified")
    private Long dataModified;
    @SerializedName("background_type")
    private Integer backgroundType;
    @SerializedName("background_parent")
    private String backgroundParent;
    @SerializedName("background_image")
    private String backgroundImage;
    @SerializedName("layout_position")
    private Integer layoutPosition;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("folder_name")
    private String folderName;
    @SerializedName("preview_width")
    private Float previewWidth;
    @SerializedName("preview_height")
    private Float previewHeight;
    @SerializedName("original_width")
    private Float originalWidth;

    public Float getOriginalHeight() {
        return originalHeight;
    }

    public Float getOriginalWidth() {
        return originalWidth;
    }

    @SerializedName("original_height")
    private Float originalHeight;
    @SerializedName("filter_position")
    private Integer filterPosition;
    @SerializedName("graphics_package")
    private Integer graphicsPackage;
    @SerializedName("brightness")
    private Float brightness;
    @SerializedName("contrast")
    private Float contrast;
    @SerializedName("saturation")
    private Float saturation;
    @SerializedName("exposure")
    private Float exposure;
    @SerializedName("hue")
    private Float hue;
    @SerializedName("temperature")
    private Float temperature;
    @SerializedName("x_progress")
    private Float xProgress;
    @SerializedName("colorize")
    private Integer colorize;
    @SerializedName("colorize_progress")
    private Integer colorizeProgress;
    @SerializedName("colorize_intensity")
    private Integer colorizeIntensity;
    @SerializedName("blur")
    private Float blur;
    /**
     * Gson parses the item_json array into EditLayer objects here, and the Parcel carries this
     * list, but toJson never reads it.
     */
    @SerializedName("item_json")
    private List<EditLayer> itemList = new ArrayList<>();


    @SerializedName("angle")
    private Integer angle;

    /**
     * transient, so Gson neither reads nor writes it and writeToParcel does not carry it. An
     * object rebuilt from a Parcel starts with "" again, so toJson prints "item_json":[] until
     * setItemJson is called.
     */
    private transient String itemJson = "";

    /**
     * These four have no SerializedName, so Gson uses the field names as keys; neither toJson nor
     * the Parcel carries them.
     */
    private Long serverId;
    private String date;
    private Integer status;
    private Integer counter;

    /** The layers' JSON objects, comma-separated, that toJson writes as item_json. */
    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }


    /**
     * Gson calls a no-arg constructor when one exists, so these values remain for any key absent
     * from the JSON. For example, JSON with no layout_position leaves -1 here.
     */
    public MyTemplate() {
        filterPosition = 0;
        graphicsPackage = -1;
        brightness = 0F;
        contrast = 0F;
        saturation = 0F;
        exposure = 0F;
        hue = 0F;
        temperature = 0F;
        xProgress = 0f;
        colorizeIntensity = 0;
        colorizeProgress = 0;
        blur = 0F;
        layoutPosition = -1;
        // The thumbnail's file name in the design's folder, as in the server templates' logo.json.
        thumb = "thumb.png";
    }

    /**
     * Each nullable number is preceded by a byte, where 0 means absent. What an absent value
     * becomes differs by field: null for most, 0F or 0 for brightness through colorize, and -1 for
     * layoutPosition. The assignments above are all replaced by the reads below.
     */
    public MyTemplate(Parcel in) {
        filterPosition = 0;
        graphicsPackage = -1;
        brightness = 0F;
        contrast = 0F;
        saturation = 0F;
        exposure = 0F;
        hue = 0F;
        temperature = 0F;
        xProgress = 0f;
        colorizeIntensity = 0;
        colorizeProgress = 0;
        blur = 0F;
        layoutPosition = -1;
        if (in.readByte() == 0) {
            templateId = null;
        } else {
            templateId = in.readLong();
        }
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readLong();
        }
        // readString returns null for a string written as null, so strings need no presence byte.
        projectName = in.readString();
        if (in.readByte() == 0) {
            dataCreated = null;
        } else {
            dataCreated = in.readLong();
        }
        if (in.readByte() == 0) {
            dataModified = null;
        } else {
            dataModified = in.readLong();
        }
        if (in.readByte() == 0) {
            backgroundType = null;
        } else {
            backgroundType = in.readInt();
        }
        backgroundParent = in.readString();
        backgroundImage = in.readString();
        // thumb comes before angle here because writeToParcel writes them in that order; swapping
        // any two reads shifts every later field.
        thumb = in.readString();
        if (in.readByte() == 0) {
            angle = null;
        } else {
            angle = in.readInt();
        }
        folderName = in.readString();
        if (in.readByte() == 0) {
            previewWidth = null;
        } else {
            previewWidth = in.readFloat();
        }
        if (in.readByte() == 0) {
            previewHeight = null;
        } else {
            previewHeight = in.readFloat();
        }
        if (in.readByte() == 0) {
            originalWidth = null;
        } else {
            originalWidth = in.readFloat();
        }
        if (in.readByte() == 0) {
            originalHeight = null;
        } else {
            originalHeight = in.readFloat();
        }
        // A filterPosition or graphicsPackage written as absent comes back null, not the 0 and -1
        // the no-arg constructor uses.
        if (in.readByte() == 0) {
            filterPosition = null;
        } else {
            filterPosition = in.readInt();
        }
        if (in.readByte() == 0) {
            graphicsPackage = null;
        } else {
            graphicsPackage = in.readInt();
        }
        // From brightness through colorize, an absent value comes back as zero. So a null
        // brightness written out returns as 0F, not null.
        if (in.readByte() == 0) {
            brightness = 0F;
        } else {
            brightness = in.readFloat();
        }
        if (in.readByte() == 0) {
            contrast = 0F;
        } else {
            contrast = in.readFloat();
        }
        if (in.readByte() == 0) {
            saturation = 0F;
        } else {
            saturation = in.readFloat();
        }
        if (in.readByte() == 0) {
            exposure = 0F;
        } else {
            exposure = in.readFloat();
        }
        if (in.readByte() == 0) {
            hue = 0F;
        } else {
            hue = in.readFloat();
        }
        if (in.readByte() == 0) {
            temperature = 0F;
        } else {
            temperature = in.readFloat();
        }
        if (in.readByte() == 0) {
            xProgress = 0F;
        } else {
            xProgress = in.readFloat();
        }
        if (in.readByte() == 0) {
            colorize = 0;
        } else {
            colorize = in.readInt();
        }
        // colorizeProgress, colorizeIntensity and blur fall back to null when absent.
        if (in.readByte() == 0) {
            colorizeProgress = null;
        } else {
            colorizeProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            colorizeIntensity = null;
        } else {
            colorizeIntensity = in.readInt();
        }
        if (in.readByte() == 0) {
            blur = null;
        } else {
            blur = in.readFloat();
        }
        // createTypedArrayList reads the element count and then builds each EditLayer with its
        // CREATOR. A list written as null comes back null, replacing the empty list from the field
        // initializer.
        itemList = in.createTypedArrayList(EditLayer.CREATOR);
        if (in.readByte() == 0) {
            // Falls back to -1 to match the no-arg constructor default.
            layoutPosition = -1;
        } else {
            layoutPosition = in.readInt();
        }
    }

    public Long getTemplateId() {
        return templateId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setAngle(Integer angle) {
        this.angle = angle;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundParent(String backgroundParent) {
        this.backgroundParent = backgroundParent;
    }

    public void setBackgroundType(Integer backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setColorize(Integer colorize) {
        this.colorize = colorize;
    }

    public void setDataCreated(Long dataCreated) {
        this.dataCreated = dataCreated;
    }

    public void setDataModified(Long dataModified) {
        this.dataModified = dataModified;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Takes a primitive int, so this setter can never store null; Gson can still set null from
     * JSON.
     */
    public void setLayoutPosition(int layoutPosition) {
        this.layoutPosition = layoutPosition;
    }

    public void setOriginalHeight(Float originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOriginalWidth(Float originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setPreviewHeight(Float previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(Float previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getAngle() {
        // Maps a null angle to 0 for callers, while the field stays null and is still parceled as
        // absent.
        return angle == null ? 0 : angle;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundParent() {
        return backgroundParent;
    }

    public Integer getBackgroundType() {
        return backgroundType;
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Integer getColorize() {
        // A null colorize reads as 0 here, which also matches what the Parcel read produces for an
        // absent colorize.
        return colorize == null ? 0 : colorize;
    }

    public Long getDataCreated() {
        return dataCreated;
    }

    public Long getDataModified() {
        return dataModified;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * The JSON is built by plain concatenation, with string values escaped. A null number prints as null, and
     * a null string prints as "null" inside quotes. The output has no graphics_package,
     * colorize_progress or angle keys, and item_json holds itemJson.
     */
    public String toJson() {
        // Numbers are joined as Java prints them. For example, an object from the no-arg
        // constructor gives "template_id":null, "layout_position":-1, "thumb":"thumb.png",
        // "brightness":0.0 and "item_json":[]. itemJson is pasted between the brackets as is.
        return "{\"template_id\":" + templateId + ",\"category_id\":" + categoryId + ",\"project_name\":\"" + esc(projectName) + "\"" +
                ",\"data_created\":" + dataCreated + ",\"data_modified\":" + dataModified + ",\"background_type\":" + backgroundType + "" +
                ",\"background_parent\":\"" + esc(backgroundParent) + "\",\"background_image\":\"" + esc(backgroundImage) + "\"" +
                ",\"layout_position\":" + layoutPosition + ",\"thumb\":\"" + esc(thumb) + "\",\"folder_name\":\"" + esc(folderName) + "\"" +
                ",\"preview_width\":" + previewWidth + ",\"preview_height\":" + previewHeight + ",\"original_width\":" + originalWidth + ",\"original_height\":" + originalHeight + "" +
                ",\"filter_position\":" + filterPosition + ",\"brightness\":" + brightness + ",\"contrast\":" + contrast + "" +
                ",\"saturation\":" + saturation + ",\"exposure\":" + exposure + ",\"hue\":" + hue + "" +
                ",\"temperature\":" + temperature + ",\"x_progress\":" + xProgress + ",\"colorize\":" + colorize + "," +
                "\"colorize_intensity\":" + colorizeIntensity + ",\"blur\":" + blur + "" +
                ",\"item_json\":[" + itemJson + "]" +
                "}";
    }

    private static String esc(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    public Integer getLayoutPosition() {
        return layoutPosition;
    }

    public List<EditLayer> getItemList() {
        // Returns the field itself, so a caller's changes to the list are what writeToParcel later
        // writes.
        return itemList;
    }

    @Override
    public String toString() {
        // Readable text for logs: values are not quoted or escaped, and itemList prints through
        // EditLayer.toString, so the result is not JSON.
        return "MyTemplate{" +
                "templateId=" + templateId +
                ", categoryId=" + categoryId +
                ", projectName='" + projectName + '\'' +
                ", dataCreated=" + dataCreated +
                ", dataModified=" + dataModified +
                ", backgroundType=" + backgroundType +
                ", backgroundParent='" + backgroundParent + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", thumb='" + thumb + '\'' +
                ", folderName='" + folderName + '\'' +
                ", previewWidth=" + previewWidth +
                ", previewHeight=" + previewHeight +
                ", originalWidth=" + originalWidth +
                ", originalHeight=" + originalHeight +
                ", myTemplateItemJson=" + itemList +
                "filterPosition=" + filterPosition +
                ",brightness=" + brightness +
                ",contrast=" + contrast +
                ",saturation=" + saturation +
                ",exposure=" + exposure +
                ",hue=" + hue +
                ",temperature=" + temperature +
                ",xProcess=" + xProgress +
                ",colorize=" + colorize +
                ",colorizeIntensity=" + colorizeIntensity +
                ",blur=" + blur +
                '}';
    }

    public Float getPreviewHeight() {
        return previewHeight;
    }

    public Float getPreviewWidth() {
        return previewWidth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (templateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(templateId);
        }
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(categoryId);
        }
        dest.writeString(projectName);
        if (dataCreated == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(dataCreated);
        }
        if (dataModified == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(dataModified);
        }
        if (backgroundType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(backgroundType);
        }
        dest.writeString(backgroundParent);
        dest.writeString(backgroundImage);
        // thumb is written before angle, the order the Parcel constructor reads back.
        dest.writeString(thumb);
        if (angle == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(angle);
        }
        dest.writeString(folderName);
        if (previewWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(previewWidth);
        }
        if (previewHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(previewHeight);
        }
        if (originalWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(originalWidth);
        }
        if (originalHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(originalHeight);
        }
        if (filterPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(filterPosition);
        }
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
        if (contrast == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(contrast);
        }
        if (saturation == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(saturation);
        }
        if (exposure == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(exposure);
        }
        if (hue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(hue);
        }
        if (temperature == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(temperature);
        }
        if (xProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(xProgress);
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
        if (blur == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(blur);
        }
        // writeTypedList writes the count and then each EditLayer through its own writeToParcel,
        // between blur and layoutPosition.
        dest.writeTypedList(itemList);
        if (layoutPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(layoutPosition);
        }
    }

    public String getProjectName() {
        return projectName;
    }

}
