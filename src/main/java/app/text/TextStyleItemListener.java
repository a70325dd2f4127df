package app.text;

import android.view.View;

/** Receives a tap on a tab of the text style strip. */
public interface TextStyleItemListener {
    void onStyleClick(int position, TextStyleType textStyleType, View view);
}
