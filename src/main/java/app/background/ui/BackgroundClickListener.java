/*
 * One click handler serves two adapters. The constructor that is called fixes the type, and
 * onClick switches on that type. Type 0 forwards a section's "more" click to the background
 * adapter's listener. Type 1 forwards a color pick to the color adapter's listener.
 */
package app.background.ui;

import android.view.View;

import model.BackgroundSection;

public final class BackgroundClickListener implements View.OnClickListener {
    // 0: "more" click on a background section, 1: color selection
    public final int type;
    /**
     * Holds the adapter that created this listener. onClick casts it back based on type, so type
     * and target must always be set together by the same constructor.
     */
    public final Object target;
    /**
     * Captured when the listener is built, so a click reports the position from bind time, not one
     * read from the view holder later.
     */
    public final int position;

    public BackgroundClickListener(BackgroundAdapter backgroundAdapter, int position) {
        this.type = 0;
        this.target = backgroundAdapter;
        this.position = position;
    }

    public BackgroundClickListener(ColorOptionAdapter colorOptionAdapter, int position) {
        this.type = 1;
        this.target = colorOptionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        int position = this.position;
        switch (type) {
            case 0:
                BackgroundAdapter backgroundAdapter = (BackgroundAdapter) obj;
                BackgroundItemListener backgroundItemListener = backgroundAdapter.listener;
                // With no listener set, the click is dropped silently.
                if (backgroundItemListener != null) {
                    // The section is read from the differ's current list at the captured position.
                    Object item = backgroundAdapter.differ.getCurrentList().get(position);
                    backgroundItemListener.onItemMoreClick((BackgroundSection) item);
                    return;
                }
                return;
            // Any type other than 0 is handled as a color selection. It passes the position and
            // the color string at that index of the adapter's list.
            default:
                ColorOptionAdapter colorOptionAdapter = (ColorOptionAdapter) obj;
                colorOptionAdapter.listener.onBackgroundColorSelected(position, colorOptionAdapter.colors.get(position));
                return;
        }
    }
}
