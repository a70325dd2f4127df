/*
 * Click handler whose onClick only reads MainActivity.REQUEST_CODE into a local and has no other
 * effect; INSTANCE is a single shared instance.
 */
package app.editing.listeners;

import android.view.View;

import com.privevel.artlab.editing.MainActivity;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int staticFlag = MainActivity.REQUEST_CODE;
    }
}
