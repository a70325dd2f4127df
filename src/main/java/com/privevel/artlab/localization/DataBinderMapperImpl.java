package com.privevel.artlab.localization;

/**
 * Data-binding mapper of the app's localization module. It binds no layouts: the
 * blur module's empty mapper serves it.
 */
public class DataBinderMapperImpl extends com.privevel.blur.DataBinderMapperImpl {
}
