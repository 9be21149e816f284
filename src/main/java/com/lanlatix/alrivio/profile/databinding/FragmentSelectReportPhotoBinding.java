/*
 * Holds the photo report step's views: an image choice list and a report button inside a
 * LinearLayout root. Callers inflate through one of the overloads or bind an existing view; either
 * way bind runs the two id lookups in order and only builds the instance once both views are
 * found.
 */
package com.lanlatix.alrivio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonImageChoiceListView;

/**
 * Binding for the report's photo step: the user's photos to choose and the report button.
 */
public final class FragmentSelectReportPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonImageChoiceListView choiceList;

  @NonNull
  public final TextView btnReport;

  private FragmentSelectReportPhotoBinding(@NonNull LinearLayout rootView, @NonNull CommonImageChoiceListView choiceList, @NonNull TextView btnReport) {
    this.rootView = rootView;
    this.choiceList = choiceList;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent true the root is added to the parent
    // afterwards, so that parent must not be null.
    View root = inflater.inflate(R.layout.fragment_select_report_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters only for the message: if both views were absent, the choice list's
    // id is the one reported.
    missingId: {
      id = R.id.choice_list;
      CommonImageChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means the layout must keep that root type, or this line
      // throws ClassCastException.
      return new FragmentSelectReportPhotoBinding((LinearLayout) rootView, choiceList, btnReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
