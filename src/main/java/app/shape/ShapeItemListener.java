/*
 * Callback receiving a clicked tab's index, its ShapeTab and the clicked view.
 */
package app.shape;

import android.view.View;

public interface ShapeItemListener {
    public void onItemClick(int index, ShapeTab shapeTab, View v);
}
