/*
 * Answers data binding lookups for this module: binder, layout-id and binding-name queries all run
 * against static tables that hold no layouts. collectDependencies hands back four other mappers,
 * starting with the base adapters one. Binder lookups return null, tag lookups return 0, and only
 * binding id 0 resolves to a name.
 */
package com.evrolix.mycolorpicker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  public static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, and a fresh list is built on every call.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.privevel.artlab.localization.DataBinderMapperImpl());
    result.add(new com.privevel.artlab.styles.DataBinderMapperImpl());
    result.add(new com.lanrator.lib.constant.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // The empty table returns 0 for any layoutId, so the tag check below never fires and null is
    // returned.
    int tagId = tagRequiredIds.get(layoutId);
    if(tagId > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int tagId = tagRequiredIds.get(layoutId);
    if(tagId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 rather than reaching the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrIdNames.brIdNames.get(id);
    return tmpVal;
  }

  public static class LayoutIdMap {

    /**
     * Starts empty and nothing here adds to it, so getLayoutId returns 0 for every tag.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {

    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }
}
