/*
 * Root data-binding mapper for the app module, which binds no layouts itself. Every getDataBinder
 * path either throws or returns null. Its main job is collectDependencies, which hands the
 * data-binding runtime fourteen per-module mappers to consult. Lookups read three static tables:
 * tagRequiredIds for the tag check, LayoutIdMap for tag-to-layout ids and BrIdNames for binding id
 * names.
 */
package com.privevel.artlab;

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

  /**
   * Nonzero values mark layouts whose root view must carry a tag. The array is created empty, and
   * SparseIntArray.get returns 0 for any key it lacks.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                       View view, int layoutId) {
    // An id missing from tagRequiredIds yields 0, which skips the tag check and falls through to
    // null, meaning this mapper has no binding for that layout.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                       View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. For example, getLayoutId("x") returns 0 while
    // layoutIdByName holds no "x" entry.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold, so with the entries put here only id
    // 0 resolves, to "_all".
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 matches the mappers added below, which include the editing module's
    // mapper. A new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new alirezat775.lib.downloader.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.codemybrainsout.ratingdialog.DataBinderMapperImpl());
    result.add(new com.google.android.vending.licensing.DataBinderMapperImpl());
    result.add(new com.hzy.libp7zip.DataBinderMapperImpl());
    result.add(new com.privevel.artlab.editing.DataBinderMapperImpl());
    result.add(new com.privevel.artlab.localization.DataBinderMapperImpl());
    result.add(new com.privevel.artlab.styles.DataBinderMapperImpl());
    result.add(new com.drarino.snappysmoothscroller.DataBinderMapperImpl());
    result.add(new com.evrolix.mycolorpicker.DataBinderMapperImpl());
    result.add(new com.evrolix.mystickers.DataBinderMapperImpl());
    result.add(new com.lanrator.lib.constant.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    result.add(new net.lingala.zip4j.DataBinderMapperImpl());
    return result;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(0);
  }

  public static class BrIdNames {
    public static final SparseArray<String> brIdNames =
        new SparseArray<>(1);

    static {
      // Id 0 names "_all", the same value that BR._all holds in the libp7zip module.
      brIdNames.put(0, "_all");
    }
  }
}
