/*
 * Maps the single progress_story_view layout to ProgressStoryViewBinding for the data binding
 * runtime: index 1 in LAYOUT_IDS selects the only case, LAYOUT_TAGS answers getLayoutId, and a
 * known layout with a missing or different root tag throws. Its only dependency is the base
 * adapters mapper.
 */
package com.allavia.viewstimerstory;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.veltato.R;

import lib.story.progress.databinding.ProgressStoryViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    // The layout id comes from app.veltato.R, while the binding class lives in
    // lib.story.progress.databinding.
    LAYOUT_IDS.put(R.layout.progress_story_view, 1);
  }

  public static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(1);

  static {
    LAYOUT_TAGS.put("layout/progress_story_view_0", R.layout.progress_story_view);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/progress_story_view_0".equals(tag)) {
            return new ProgressStoryViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_story_view is invalid. Received: " + tag);
        }
      }
    }
    // Any layout other than progress_story_view returns null here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for progress_story_view, this several-roots variant returns null once the first view's
    // tag is found non-null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag not in the map, including null, yields 0.
    Integer layoutId = LAYOUT_TAGS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }
}
