// Stand-in for the generated data-binding mapper (DataBinderMapperImpl) of
// the rating-dialog library (com.codemybrainsout.ratingdialog), which binds no layouts.
package com.codemybrainsout.ratingdialog;

/**
 * Data-binding mapper of the rating-dialog library. It binds no layouts: the
 * blur module's empty mapper serves it.
 */
public class DataBinderMapperImpl extends com.privevel.blur.DataBinderMapperImpl {
}
