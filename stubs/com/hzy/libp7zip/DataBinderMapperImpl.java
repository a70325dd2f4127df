// Stand-in for the generated data-binding mapper (DataBinderMapperImpl) of
// the p7zip library (com.hzy.libp7zip), which binds no layouts.
package com.hzy.libp7zip;

/**
 * Data-binding mapper of the p7zip library. It binds no layouts: the
 * blur module's empty mapper serves it.
 */
public class DataBinderMapperImpl extends com.privevel.blur.DataBinderMapperImpl {
}
