package colorpicker;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HexInputFilter implements InputFilter {

  /**
   * Stateless, so one shared instance serves every field.
   */
  public static final HexInputFilter INSTANCE = new HexInputFilter();

  @Override
  public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest,
      int dstart, int dend) {
    CharSequence result;
    if (charSequence != null) {
      // Accepts the input only if it occurs in the allowed character list.
      boolean allowed = StringsKt.contains("#1234567890abcdefABCDEF",
          Intrinsics.stringPlus("", charSequence), false);
      // Per InputFilter, null keeps the typed text and an empty string drops it.
      result = allowed ? null : "";
    } else {
      result = null;
    }
    return result;
  }
}
