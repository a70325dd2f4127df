/*
 * Immutable description of one font template, with a title, a font name and an integer type, which
 * Gson serializes under the keys title, fontName and type.
 */
package app.fonts.db;

public final class FontTemplate {
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("fontName")
    private String fontName;

    @com.google.gson.annotations.SerializedName("type")
    private int type;

    public FontTemplate(String title, String fontName, int type) {
        this.title = title;
        this.fontName = fontName;
        this.type = type;
    }

    public final String getFontName() {
        return this.fontName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }
}
