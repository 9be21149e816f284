/*
 * Inflates activity_choose_language, or binds an existing view, and exposes its LinearLayout root,
 * a CommonChoiceListView and a TextView. bind finds the two children in turn and throws, naming
 * the first missing id, if either is absent. Only then is the private constructor called.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChoiceListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for activity_choose_language
 */
public final class ActivityChooseLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonChoiceListView choiceList;

  @NonNull
  public final TextView btnSave;

  private ActivityChooseLanguageBinding(@NonNull LinearLayout rootView, @NonNull CommonChoiceListView choiceList, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.choiceList = choiceList;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps bind working on the
    // layout's own root; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choice_list;
      CommonChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; a different root type throws
      // ClassCastException here even after both lookups pass.
      return new ActivityChooseLanguageBinding((LinearLayout) rootView, choiceList, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
