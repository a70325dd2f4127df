/*
 * Immutable key made of a cache name, two RangeSpec values and a start and an end offset. equals
 * and hashCode are value-based, so two keys with equal parts match in hashed collections. The
 * first range is null-checked with Objects.requireNonNull. The second range is stored as given.
 */
package app.binding.panels;

import android.text.TextUtils;

import java.util.Objects;

import hashing.HashHelper;

public final class RequestKey  {
  public final String cacheName;

  public final int endOffset;

  public final int startOffset;

  public final RangeSpec firstRange;

  public final RangeSpec secondRange;

  public RequestKey(String key, RangeSpec dataSpec, RangeSpec meta, int start, int end) {

    // valid when at least one of the two offsets is zero
    boolean flag = false;
    // The result goes to c0_2.b. Start 5 with end 0 yields true, and start 5 with end 8 yields
    // false.
    if (start != 0) {
      if (end == 0) {
        flag = true;
      }
    } else {
      flag = true;
    }
    com.google.android.gms.internal.ads.c0_2.b(flag);
    // TextUtils.isEmpty is true for both null and "", so either one raises
    // IllegalArgumentException before any field is assigned.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException();
    } else {
      cacheName = key;
      Objects.requireNonNull(dataSpec);
      firstRange = dataSpec;
      this.secondRange = meta;
      startOffset = start;
      endOffset = end;
      return;
    }
  }

  @Override
  public boolean equals(Object obj){
    boolean flag = true;
    if (this != obj) {
      if (obj != null) {
        Class class1 = obj.getClass();
        if (RequestKey.class == class1) {
          RequestKey pre = (RequestKey) obj;
          // All five parts must match. The strings and ranges are compared with equals, and the
          // offsets with ==.
          if (startOffset == pre.startOffset && endOffset == pre.endOffset && cacheName
              .equals(pre.cacheName) && firstRange.equals(pre.firstRange) && secondRange
              .equals(pre.secondRange)) {
            return true;
          }
        }
      }
      flag = false;
      return flag;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode(){
    // Seeds the hash with 527 plus startOffset (527 is 17*31). It then folds in endOffset, the
    // name through HashHelper.combine, firstRange and secondRange, using multiplier 31.
    int hash = ((startOffset + 527) * 31 + endOffset) * 31;
    hash = HashHelper.combine(cacheName, hash, 31);
    hash = (firstRange.hashCode() + hash) * 31;
    return secondRange.hashCode() + hash;
  }
}
