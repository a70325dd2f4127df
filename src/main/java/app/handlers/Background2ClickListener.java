/*
 * Sends a click to Background2Activity's static apply handler when kind is 0, and to its cancel
 * handler for any other value. The activity and the clicked view are passed through, and kind
 * stays fixed after construction.
 */
package app.handlers;

import android.view.View;

import com.privevel.artlab.editing.background.Background2Activity;

public final class Background2ClickListener implements View.OnClickListener {
    public final int kind;
    public final Background2Activity target;
    public Background2ClickListener(Background2Activity background2Activity, int i) {
        this.kind = i;
        this.target = background2Activity;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Background2Activity.onApplyClick(target, view);
                break;
            default:
                Background2Activity.onCancelClick(target, view);
                break;
        }
    }
}
