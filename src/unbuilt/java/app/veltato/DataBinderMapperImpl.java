/*
 * Maps this module's layouts to their binding classes for the data binding runtime. LAYOUT_IDS
 * turns a layout resource id into a small index from 1 to 26 that drives the switch in
 * getDataBinder, while LAYOUT_TAGS maps the tag string a layout's root view carries back to its
 * resource id for getLayoutId. getDataBinder builds a binding only when both the layout id and the
 * root tag agree, and throws when a known layout arrives with a missing or foreign tag.
 * collectDependencies names three further mappers to be consulted alongside this one. Adding a
 * layout means keeping both tables and the switch in step.
 */
package app.veltato;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.veltato.databinding.ActivityEditBinding;
import app.veltato.databinding.ActivityEditJsonBinding;
import app.veltato.databinding.ActivityMainBinding;
import app.veltato.databinding.ActivityMusicLibraryBinding;
import app.veltato.databinding.ActivityOnboardingBinding;
import app.veltato.databinding.ActivityPreviewBinding;
import app.veltato.databinding.ActivitySavingBinding;
import app.veltato.databinding.ActivitySubscribeBinding;
import app.veltato.databinding.ActivityTextAnimationsBinding;
import app.veltato.databinding.ActivityToInstBinding;
import app.veltato.databinding.ButtonSubscribeBinding;
import app.veltato.databinding.DialogEditMusicBinding;
import app.veltato.databinding.DialogEditTemplateBinding;
import app.veltato.databinding.DialogFontsBinding;
import app.veltato.databinding.DialogPaletteBinding;
import app.veltato.databinding.DialogShareBinding;
import app.veltato.databinding.DialogTextColorBinding;
import app.veltato.databinding.FragmentTemplatesBinding;
import app.veltato.databinding.IncludePaletteFromGalleryBinding;
import app.veltato.databinding.IncludeSavingChoiceBinding;
import app.veltato.databinding.IncludeSavingProgressBinding;
import app.veltato.databinding.ItemShareBinding;
import app.veltato.databinding.ItemSubscribeFeatureBinding;
import app.veltato.databinding.ItemTabBinding;
import app.veltato.databinding.ItemTemplateBinding;
import app.veltato.databinding.PanelTimelineBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout resource id to switch index. SparseIntArray.get answers 0 for a missing key, which is
   * why indices start at 1: zero means the layout is not handled here. The initial capacity of 26
   * equals the number of entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(26);

  static {
    // Indices follow the alphabetical order of layout names, and each must equal the case label
    // that builds its binding; activity_edit is index 1 and so case 1.
    LAYOUT_IDS.put(R.layout.activity_edit, 1);
    LAYOUT_IDS.put(R.layout.activity_edit_json, 2);
    LAYOUT_IDS.put(R.layout.activity_main, 3);
    LAYOUT_IDS.put(R.layout.activity_music_library, 4);
    LAYOUT_IDS.put(R.layout.activity_onboarding, 5);
    LAYOUT_IDS.put(R.layout.activity_preview, 6);
    LAYOUT_IDS.put(R.layout.activity_saving, 7);
    LAYOUT_IDS.put(R.layout.activity_subscribe, 8);
    LAYOUT_IDS.put(R.layout.activity_text_animations, 9);
    LAYOUT_IDS.put(R.layout.activity_to_inst, 10);
    LAYOUT_IDS.put(R.layout.button_subscribe, 11);
    LAYOUT_IDS.put(R.layout.dialog_edit_music, 12);
    LAYOUT_IDS.put(R.layout.dialog_edit_template, 13);
    LAYOUT_IDS.put(R.layout.dialog_fonts, 14);
    LAYOUT_IDS.put(R.layout.dialog_palette, 15);
    LAYOUT_IDS.put(R.layout.dialog_share, 16);
    LAYOUT_IDS.put(R.layout.dialog_text_color, 17);
    LAYOUT_IDS.put(R.layout.fragment_templates, 18);
    LAYOUT_IDS.put(R.layout.include_palette_from_gallery, 19);
    LAYOUT_IDS.put(R.layout.include_saving_choice, 20);
    LAYOUT_IDS.put(R.layout.include_saving_progress, 21);
    LAYOUT_IDS.put(R.layout.item_share, 22);
    LAYOUT_IDS.put(R.layout.item_subscribe_feature, 23);
    LAYOUT_IDS.put(R.layout.item_tab, 24);
    LAYOUT_IDS.put(R.layout.item_template, 25);
    // panel_timeline takes the last index, 26, matching the final case in getDataBinder.
    LAYOUT_IDS.put(R.layout.panel_timeline, 26);
  }

  /**
   * Root-view tag string to layout resource id, read by getLayoutId. Each key is the layout name
   * between a layout/ prefix and a _0 suffix, and must match letter for letter the string its case
   * in getDataBinder compares against.
   */
  public static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(26);

  static {
    LAYOUT_TAGS.put("layout/activity_edit_0", R.layout.activity_edit);
    LAYOUT_TAGS.put("layout/activity_edit_json_0", R.layout.activity_edit_json);
    LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
    LAYOUT_TAGS.put("layout/activity_music_library_0", R.layout.activity_music_library);
    LAYOUT_TAGS.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
    LAYOUT_TAGS.put("layout/activity_preview_0", R.layout.activity_preview);
    LAYOUT_TAGS.put("layout/activity_saving_0", R.layout.activity_saving);
    LAYOUT_TAGS.put("layout/activity_subscribe_0", R.layout.activity_subscribe);
    LAYOUT_TAGS.put("layout/activity_text_animations_0", R.layout.activity_text_animations);
    LAYOUT_TAGS.put("layout/activity_to_inst_0", R.layout.activity_to_inst);
    LAYOUT_TAGS.put("layout/button_subscribe_0", R.layout.button_subscribe);
    LAYOUT_TAGS.put("layout/dialog_edit_music_0", R.layout.dialog_edit_music);
    LAYOUT_TAGS.put("layout/dialog_edit_template_0", R.layout.dialog_edit_template);
    LAYOUT_TAGS.put("layout/dialog_fonts_0", R.layout.dialog_fonts);
    LAYOUT_TAGS.put("layout/dialog_palette_0", R.layout.dialog_palette);
    LAYOUT_TAGS.put("layout/dialog_share_0", R.layout.dialog_share);
    LAYOUT_TAGS.put("layout/dialog_text_color_0", R.layout.dialog_text_color);
    LAYOUT_TAGS.put("layout/fragment_templates_0", R.layout.fragment_templates);
    LAYOUT_TAGS.put("layout/include_palette_from_gallery_0", R.layout.include_palette_from_gallery);
    LAYOUT_TAGS.put("layout/include_saving_choice_0", R.layout.include_saving_choice);
    LAYOUT_TAGS.put("layout/include_saving_progress_0", R.layout.include_saving_progress);
    LAYOUT_TAGS.put("layout/item_share_0", R.layout.item_share);
    LAYOUT_TAGS.put("layout/item_subscribe_feature_0", R.layout.item_subscribe_feature);
    LAYOUT_TAGS.put("layout/item_tab_0", R.layout.item_tab);
    LAYOUT_TAGS.put("layout/item_template_0", R.layout.item_template);
    LAYOUT_TAGS.put("layout/panel_timeline_0", R.layout.panel_timeline);
  }

  /**
   * Returns a new list on every call holding three mappers from other modules and libraries,
   * consulted for layouts this class does not know; the capacity of 3 matches the three entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The story progress mapper in the other package lists only the base adapters mapper as its
    // own dependency.
    result.add(new com.allavia.viewstimerstory.DataBinderMapperImpl());
    result.add(new com.lb.video_trimmer_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Three outcomes: a binding when layoutId is one of the 26 and the view's tag equals that
   * layout's tag string; null when layoutId is not in LAYOUT_IDS, so another mapper can try; an
   * exception when the layout is known but the tag is null or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get and skip straight to the final return
    // null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views of unrelated layouts may carry no
      // tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is treated as a hard error rather than a miss.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with the literal for that layout, build the
      // binding from the component and view on a match, otherwise throw IllegalArgumentException
      // naming the layout and the tag that arrived.
      switch(localizedLayoutId) {
        // For example, a view inflated from activity_edit with tag layout/activity_edit_0 yields
        // ActivityEditBinding; with tag layout/activity_main_0 it throws, even though that tag
        // belongs to another known layout.
        case  1: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_edit_json_0".equals(tag)) {
            return new ActivityEditJsonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_json is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_music_library_0".equals(tag)) {
            return new ActivityMusicLibraryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_library is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_saving_0".equals(tag)) {
            return new ActivitySavingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_saving is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_subscribe_0".equals(tag)) {
            return new ActivitySubscribeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_text_animations_0".equals(tag)) {
            return new ActivityTextAnimationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_animations is invalid. Received: " + tag);
        }
        // The comparison calls equals on the String literal, so a tag object that is not a String
        // never matches and always throws.
        case  10: {
          if ("layout/activity_to_inst_0".equals(tag)) {
            return new ActivityToInstBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_to_inst is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/button_subscribe_0".equals(tag)) {
            return new ButtonSubscribeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_subscribe is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_edit_music_0".equals(tag)) {
            return new DialogEditMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_music is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_edit_template_0".equals(tag)) {
            return new DialogEditTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_template is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_fonts_0".equals(tag)) {
            return new DialogFontsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fonts is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_palette_0".equals(tag)) {
            return new DialogPaletteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_palette is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_text_color_0".equals(tag)) {
            return new DialogTextColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_color is invalid. Received: " + tag);
        }
        // Case numbers must line up with LAYOUT_IDS: if fragment_templates were registered under
        // another index, its view would reach a different case and fail that case's tag check.
        case  18: {
          if ("layout/fragment_templates_0".equals(tag)) {
            return new FragmentTemplatesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/include_palette_from_gallery_0".equals(tag)) {
            return new IncludePaletteFromGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_palette_from_gallery is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/include_saving_choice_0".equals(tag)) {
            return new IncludeSavingChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_saving_choice is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/include_saving_progress_0".equals(tag)) {
            return new IncludeSavingProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_saving_progress is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_share_0".equals(tag)) {
            return new ItemShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_subscribe_feature_0".equals(tag)) {
            return new ItemSubscribeFeatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscribe_feature is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_tab_0".equals(tag)) {
            return new ItemTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_template_0".equals(tag)) {
            return new ItemTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
        }
        // Last case. Both containers grow past their initial capacity of 26, so a new layout only
        // needs its LAYOUT_IDS entry, its LAYOUT_TAGS entry and a case here, all kept in step.
        case  26: {
          if ("layout/panel_timeline_0".equals(tag)) {
            return new PanelTimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_timeline is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in LAYOUT_IDS; the null tells the caller this mapper has
    // no binding for it.
    return null;
  }

  /**
   * Variant for layouts with several root views. A null or empty array yields null, and for a
   * known layout only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No case follows the tag check, so every call that does not throw returns null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the binding lookup: tag string to layout resource id, 0 for a tag not in
   * LAYOUT_TAGS, including a null tag since HashMap accepts a null key lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = LAYOUT_TAGS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name here, _all; every other id answers null.
    return id == 0 ? "_all" : null;
  }
}
