/*
 * Serves as the data-binding mapper for this module and supplies no bindings of its own: the
 * layout and tag tables are empty, so both getDataBinder overloads return null. The data-binding
 * framework also asks the mappers listed by collectDependencies, which is where bindings for the
 * listed modules are found. The only name it knows is id 0, the "_all" property.
 */
package com.evrolix.mystickers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray tagRequiredIds =
      new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists exactly five mappers; the framework walks each of them when this mapper cannot resolve
    // a layout.
    final List<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(5);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.privevel.artlab.localization.DataBinderMapperImpl());
    dependencies.add(new com.privevel.artlab.styles.DataBinderMapperImpl());
    dependencies.add(new com.privevel.blur.DataBinderMapperImpl());
    dependencies.add(new com.lanrator.lib.constant.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout needs a tag only when tagRequiredIds maps it to a positive value.
    // SparseIntArray.get returns 0 for an id it lacks, so unlisted layouts skip the check.
    final int tag_State = tagRequiredIds.get(layoutId);
    if (tag_State > 0) {
      if (view.getTag() == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read, which avoids an index exception.
    if(view == null || view.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, and callers treat 0 as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {

    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
        brIdNames.put(0, "_all");
    }
  }
}
