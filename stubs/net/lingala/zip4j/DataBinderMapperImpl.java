// Stand-in for the generated data-binding mapper (DataBinderMapperImpl) of
// zip4j (net.lingala.zip4j), which binds no layouts.
package net.lingala.zip4j;

/**
 * Data-binding mapper of zip4j. It binds no layouts: the
 * blur module's empty mapper serves it.
 */
public class DataBinderMapperImpl extends com.privevel.blur.DataBinderMapperImpl {
}
