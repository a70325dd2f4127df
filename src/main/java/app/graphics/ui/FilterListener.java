/*
 * Callback for a tapped filter option, with old and new positions.
 */
package app.graphics.ui;

import android.view.View;

public interface FilterListener {
     void onOptionClick(int position, int previousPosition, View view, FilterOption option);
}
