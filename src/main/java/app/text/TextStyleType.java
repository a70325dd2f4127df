package app.text;

/** One tab of the text style strip: its kind (which page of the panel it shows) and its label. */
public final class TextStyleType {

    public enum Kind { FONT, TEXT, COLOR, BW, OPACITY }

    public final Kind type;
    public final int titleRes;

    public TextStyleType(Kind type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }
}
