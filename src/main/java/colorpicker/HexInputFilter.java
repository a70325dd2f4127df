/*
 * An input filter, shared through INSTANCE, that limits typed or pasted text to '#', digits and
 * hex letters in either case.
 */
package colorpicker;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HexInputFilter implements InputFilter {

  public static final HexInputFilter INSTANCE = new HexInputFilter();

  @Override
  public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest,
      int dstart, int dend) {
    CharSequence result;
    if (charSequence != null) {
      // Keeps each input character that occurs in the allowed character list, drops the others.
      StringBuilder kept = new StringBuilder();
      for (int i = start; i < end; i++) {
        if (StringsKt.contains("#1234567890abcdefABCDEF", charSequence.charAt(i), false)) {
          kept.append(charSequence.charAt(i));
        }
      }
      // When nothing was dropped it returns null, which tells Android to keep the source
      // unchanged. Otherwise only the kept characters are inserted, so "1g2" becomes "12".
      boolean allowed = kept.length() == end - start;
      result = allowed ? null : kept.toString();
    } else {
      result = null;
    }
    return result;
  }
}
