package fontlist;

import app.fonts.db.FontTemplate;

/** Receives a tap on a font of the font list. */
public interface OnFontClickListener {
    void onFontClick(int position, FontTemplate item);
}
