package feedback;

import android.widget.FrameLayout;

/** Holds the mask panel of the editor (its container is hidden when the panel closes). */
public final class FeedbackBinding {

    public final FrameLayout maskContainer;

    public FeedbackBinding(FrameLayout maskContainer) {
        this.maskContainer = maskContainer;
    }
}
