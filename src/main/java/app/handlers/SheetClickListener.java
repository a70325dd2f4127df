/*
 * Forwards a click on a bottom sheet to a static onSheetClick handler. Kind 0 goes to
 * Background2Activity's handler and any other value to BackgroundActivity's handler; each receives
 * the sheet itself and the clicked view.
 */
package app.handlers;

import android.view.View;

import com.privevel.artlab.editing.background.Background2Activity;
import com.privevel.artlab.editing.background.BackgroundActivity;

public final class SheetClickListener implements View.OnClickListener {
    // Selects which activity handles the click.
    public final int kind;
    /**
     * The sheet, not an activity, is what gets passed on to the handler.
     */
    public final com.google.android.material.bottomsheet.BottomSheetDialog target;
    public SheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog sheet, int i) {
        this.kind = i;
        this.target = sheet;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Background2Activity.onSheetClick(target, view);
                break;
            default:
                BackgroundActivity.onSheetClick(target, view);
                break;
        }
    }
}
