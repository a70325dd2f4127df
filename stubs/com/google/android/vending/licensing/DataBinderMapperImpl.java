// Stand-in for the generated data-binding mapper (DataBinderMapperImpl) of
// Google Play licensing (LVL), which binds no layouts.
package com.google.android.vending.licensing;

/**
 * Data-binding mapper of the licensing library. It binds no layouts: the
 * blur module's empty mapper serves it.
 */
public class DataBinderMapperImpl extends com.privevel.blur.DataBinderMapperImpl {
}
