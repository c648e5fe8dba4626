/*
 * Resolves this app's ten data binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag names the expected layout, and builds the matching binding; unknown layouts give
 * null. getLayoutId goes the other way, from a tag to a resource id, and convertBrIdToString turns
 * a variable id into its name. collectDependencies lists the data binding library's base adapters
 * mapper as the one dependency.
 */
package com.cylerex.master;

import app.binding.ChoiceLanguageFragmentBinding;
import app.binding.ChoiceLanguageItemBinding;
import app.binding.ChoiceLanguageListFragmentBinding;
import app.binding.HistoryBindingImpl;
import app.binding.HistoryEmptyItemBinding;
import app.binding.HistoryItemBinding;
import app.binding.HistoryMarkBindingImpl;
import app.binding.TextTranslateDialogBinding;
import app.binding.TranslateMainBindingImpl;
import app.binding.TranslateResultFragmentBinding;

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
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_MOLACTIVITYCONVERSATION = 1;

  private static final int LAYOUT_MOLACTIVITYHISTORY = 2;

  private static final int LAYOUT_MOLACTIVITYSTARMARK = 3;

  private static final int LAYOUT_MOLDIALOGTEXTTRANSLATE = 4;

  private static final int LAYOUT_MOLFRAGMENTCHOICELANGUAGE = 5;

  private static final int LAYOUT_MOLFRAGMENTCHOICELANGUAGELIST = 6;

  private static final int LAYOUT_MOLFRAGMENTTRANSLATERESULT = 7;

  private static final int LAYOUT_MOLITEMCHOICELANGUAGE = 8;

  private static final int LAYOUT_MOLITEMHISTORY = 9;

  private static final int LAYOUT_MOLITEMHISTORYEMPTY = 10;

  /**
   * Sized for the ten layouts put in below; each resource id maps to exactly one LAYOUT_ constant.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_activity_conversation, LAYOUT_MOLACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_activity_history, LAYOUT_MOLACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_activity_star_mark, LAYOUT_MOLACTIVITYSTARMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_dialog_text_translate, LAYOUT_MOLDIALOGTEXTTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_fragment_choice_language, LAYOUT_MOLFRAGMENTCHOICELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_fragment_choice_language_list, LAYOUT_MOLFRAGMENTCHOICELANGUAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_fragment_translate_result, LAYOUT_MOLFRAGMENTTRANSLATERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_item_choice_language, LAYOUT_MOLITEMCHOICELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_item_history, LAYOUT_MOLITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cylerex.master.R.layout.mol_item_history_empty, LAYOUT_MOLITEMHISTORYEMPTY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.mol_item_history gives 9, which leads to that case and a
    // HistoryItemBinding; an id not in the table gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout cannot be confirmed, so a known layout with an untagged root
      // fails with RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's tag ending in _0 and throws IllegalArgumentException,
      // quoting the received tag, for any other value, so a view from one layout cannot be bound
      // with another layout's class.
      switch(localizedLayoutId) {
        case  LAYOUT_MOLACTIVITYCONVERSATION: {
          if ("layout/mol_activity_conversation_0".equals(tag)) {
            return new TranslateMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_activity_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLACTIVITYHISTORY: {
          if ("layout/mol_activity_history_0".equals(tag)) {
            return new HistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLACTIVITYSTARMARK: {
          if ("layout/mol_activity_star_mark_0".equals(tag)) {
            return new HistoryMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_activity_star_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLDIALOGTEXTTRANSLATE: {
          if ("layout/mol_dialog_text_translate_0".equals(tag)) {
            return new TextTranslateDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_dialog_text_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLFRAGMENTCHOICELANGUAGE: {
          if ("layout/mol_fragment_choice_language_0".equals(tag)) {
            return new ChoiceLanguageFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_fragment_choice_language is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLFRAGMENTCHOICELANGUAGELIST: {
          if ("layout/mol_fragment_choice_language_list_0".equals(tag)) {
            return new ChoiceLanguageListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_fragment_choice_language_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLFRAGMENTTRANSLATERESULT: {
          if ("layout/mol_fragment_translate_result_0".equals(tag)) {
            return new TranslateResultFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_fragment_translate_result is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLITEMCHOICELANGUAGE: {
          if ("layout/mol_item_choice_language_0".equals(tag)) {
            return new ChoiceLanguageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_item_choice_language is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLITEMHISTORY: {
          if ("layout/mol_item_history_0".equals(tag)) {
            return new HistoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MOLITEMHISTORYEMPTY: {
          if ("layout/mol_item_history_empty_0".equals(tag)) {
            return new HistoryEmptyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mol_item_history_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array of roots gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first root's tag is checked. No case here builds a binding from
    // several roots, so after the check the method returns null whether or not the id is known.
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
    // A null tag gives 0. An unknown tag also gives 0, because the map returns null and that is
    // turned into 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 6.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the data binding library is the only dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids to their names; id 0 is named _all, and ids 1 to 6 are this app's variables.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "key");
      sKeys.put(2, "language");
      sKeys.put(3, "mItemCheckClickListener");
      sKeys.put(4, "mItemClickListener");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Maps each root tag to its layout resource id. The keys must match the tag strings tested in
   * getDataBinder exactly, or getLayoutId returns 0 for a tag that getDataBinder accepts.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/mol_activity_conversation_0", com.cylerex.master.R.layout.mol_activity_conversation);
      sKeys.put("layout/mol_activity_history_0", com.cylerex.master.R.layout.mol_activity_history);
      sKeys.put("layout/mol_activity_star_mark_0", com.cylerex.master.R.layout.mol_activity_star_mark);
      sKeys.put("layout/mol_dialog_text_translate_0", com.cylerex.master.R.layout.mol_dialog_text_translate);
      sKeys.put("layout/mol_fragment_choice_language_0", com.cylerex.master.R.layout.mol_fragment_choice_language);
      sKeys.put("layout/mol_fragment_choice_language_list_0", com.cylerex.master.R.layout.mol_fragment_choice_language_list);
      sKeys.put("layout/mol_fragment_translate_result_0", com.cylerex.master.R.layout.mol_fragment_translate_result);
      sKeys.put("layout/mol_item_choice_language_0", com.cylerex.master.R.layout.mol_item_choice_language);
      sKeys.put("layout/mol_item_history_0", com.cylerex.master.R.layout.mol_item_history);
      sKeys.put("layout/mol_item_history_empty_0", com.cylerex.master.R.layout.mol_item_history_empty);
    }
  }
}
