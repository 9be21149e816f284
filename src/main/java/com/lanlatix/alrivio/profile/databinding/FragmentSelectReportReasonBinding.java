/*
 * Gives named fields for the report reason layout: a choice list of reasons and a confirm button
 * under a LinearLayout root. inflate builds the tree and defers to bind, which resolves both
 * children by id; the public constructor also lets a caller assemble the holder from views it
 * already has, without those checks.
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
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChoiceListView;

/**
 * ViewBinding for fragment_select_report_reason: the report reasons and the confirm button.
 */
public final class FragmentSelectReportReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonChoiceListView choiceList;

  @NonNull
  public final TextView btnConfirm;

  public FragmentSelectReportReasonBinding(@NonNull LinearLayout rootView, @NonNull CommonChoiceListView choiceList, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.choiceList = choiceList;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params without adding the
    // view; the manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportReasonBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of the block with id still set to that child's id.
    missingId: {
      id = R.id.choice_list;
      CommonChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new FragmentSelectReportReasonBinding((LinearLayout) rootView, choiceList, btnConfirm);
    }
    // The resource name of the failing id goes into the NullPointerException message, so a layout
    // edit that drops a view is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
