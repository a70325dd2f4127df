package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.privevel.artlab.R;

/**
 * Utility helper class that will allow you to add theme overlays to a view.
 */
public class ThemeOverlayHelper {
  public static final int[] THEME_ATTRS = new int[]{
          android.R.attr.theme, R.attr.theme
  };

  public static final int[] OVERLAY_ATTRS = new int[]{
          R.attr.materialThemeOverlay
  };

  public static Context wrapWithOverlay(Context context,
                                        AttributeSet attrs,
                                        int defStyleAttr,
                                        int defStyleRes) {
    // The default style attribute and resource are passed, so a style can supply the overlay. 0
    // means no overlay is set.
    TypedArray typedArray = context
            .obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int overlayResId = typedArray.getResourceId(0, 0);
    typedArray.recycle();

    // Skip contexts that already carry this overlay.
    boolean alreadyOverlaid = (context instanceof ContextThemeWrapper)
            && ((ContextThemeWrapper) context).getThemeResId() == overlayResId;

    // The context is wrapped only when an overlay is set and the context isn't already a wrapper
    // with that same overlay id. Otherwise the given context is returned as is.
    if (overlayResId != 0 && !alreadyOverlaid) {
      ContextThemeWrapper overlayContext = new ContextThemeWrapper(context, overlayResId);

      // Base theme from android:theme, falling back to app:theme, read from the original context.
      typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int baseThemeId = typedArray.getResourceId(0, 0);
      int appThemeId = typedArray.getResourceId(1, 0);
      typedArray.recycle();

      if (baseThemeId == 0) {
        baseThemeId = appThemeId;
      }

      if (baseThemeId != 0) {
        // With force set to true, values from the view's own theme replace any same-named values
        // already in the wrapper's theme.
        overlayContext.getTheme().applyStyle(baseThemeId, true);
      }

      return overlayContext;
    }

    return context;
  }
}
