/*
 * Holds typed references to the ten views of the fragment_gender_select layout. An instance comes
 * from inflate, which inflates the layout and passes its root to bind, from bind on an existing
 * view, or from the constructor directly. bind finds the two background views, the container, icon
 * and check view for each gender and the finish button, and throws on the first one absent, so an
 * instance built by bind has every view set.
 */
package com.lanlatix.alrivio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;

/**
 * Binding for fragment_gender_select, the gender step of registering: the two background layers, a
 * container, icon and check mark for each gender, and the button that saves the choice.
 */
public final class FragmentGenderSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View firstBgView;

  @NonNull
  public final View secondBgView;

  @NonNull
  public final LinearLayout femaleContainer;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final ImageView femaleCheckView;

  @NonNull
  public final LinearLayout maleContainer;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final ImageView maleCheckView;

  @NonNull
  public final TextView finishBtn;

  /**
   * The constructor is public, so code other than bind can build an instance; then only the
   * not-null annotations speak to the arguments, and nothing here checks them.
   */
  public FragmentGenderSelectBinding(@NonNull FrameLayout rootView, @NonNull View firstBgView, @NonNull View secondBgView, @NonNull LinearLayout femaleContainer, @NonNull ImageView femaleIcon, @NonNull ImageView femaleCheckView, @NonNull LinearLayout maleContainer, @NonNull ImageView maleIcon, @NonNull ImageView maleCheckView, @NonNull TextView finishBtn) {
    this.rootView = rootView;
    this.firstBgView = firstBgView;
    this.secondBgView = secondBgView;
    this.femaleContainer = femaleContainer;
    this.femaleIcon = femaleIcon;
    this.femaleCheckView = femaleCheckView;
    this.maleContainer = maleContainer;
    this.maleIcon = maleIcon;
    this.maleCheckView = maleCheckView;
    this.finishBtn = finishBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so parent only supplies layout parameters; it is
    // added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and the labeled block is left on the first null, so the
    // code after the block always sees the id that failed.
    missingId: {
      // Views are looked up in field order and only the first missing one is reported; with both
      // male_icon and finish_btn absent, the message names male_icon.
      id = R.id.first_bg_view;
      View firstBgView = ViewBindings.findChildViewById(rootView, id);
      if (firstBgView == null) {
        break missingId;
      }

      id = R.id.second_bg_view;
      View secondBgView = ViewBindings.findChildViewById(rootView, id);
      if (secondBgView == null) {
        break missingId;
      }

      id = R.id.female_container;
      LinearLayout femaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (femaleContainer == null) {
        break missingId;
      }

      id = R.id.female_icon;
      ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.female_check_view;
      ImageView femaleCheckView = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheckView == null) {
        break missingId;
      }

      id = R.id.male_container;
      LinearLayout maleContainer = ViewBindings.findChildViewById(rootView, id);
      if (maleContainer == null) {
        break missingId;
      }

      id = R.id.male_icon;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.male_check_view;
      ImageView maleCheckView = ViewBindings.findChildViewById(rootView, id);
      if (maleCheckView == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, even when every child was found.
      return new FragmentGenderSelectBinding((FrameLayout) rootView, firstBgView, secondBgView, femaleContainer, femaleIcon, femaleCheckView, maleContainer, maleIcon, maleCheckView, finishBtn);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
