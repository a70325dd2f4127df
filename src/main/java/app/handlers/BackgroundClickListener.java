/*
 * Sends a click to BackgroundActivity's static apply handler when kind is 0, and to its cancel
 * handler for any other value. The activity and the clicked view are passed through, and kind
 * stays fixed after construction.
 */
package app.handlers;

import android.view.View;

import com.privevel.artlab.editing.background.BackgroundActivity;

public final class BackgroundClickListener implements View.OnClickListener {
    public final int kind;
    public final BackgroundActivity target;
    public BackgroundClickListener(BackgroundActivity backgroundActivity, int i) {
        this.kind = i;
        this.target = backgroundActivity;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BackgroundActivity.onApplyClick(target, view);
                break;
            default:
                BackgroundActivity.onCancelClick(target, view);
                break;
        }
    }
}
