// Stand-in for the generated data-binding mapper (DataBinderMapperImpl) of
// the downloader library (alirezat775.lib.downloader), which binds no layouts.
package alirezat775.lib.downloader;

/**
 * Data-binding mapper of the downloader library. It binds no layouts: the
 * blur module's empty mapper serves it.
 */
public class DataBinderMapperImpl extends com.privevel.blur.DataBinderMapperImpl {
}
