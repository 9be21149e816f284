/*
 * Holds the views of the mic application sheet so callers skip findViewById. inflate builds
 * dialog_on_mic_application through the imported com.lanlatix.alrivio.R and hands the root to
 * bind. bind checks four ids in a fixed order and either returns a full binding or throws for the
 * first id it cannot find.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_on_mic_application: the mic application sheet, its queue and the apply and cancel buttons.
 */
public final class DialogOnMicApplicationBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final TextView cancelBtn;

  public DialogOnMicApplicationBinding(@NonNull LinearLayout rootView, @NonNull TextView rankText, @NonNull RecyclerView recyclerView, @NonNull TextView applyBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.rankText = rankText;
    this.recyclerView = recyclerView;
    this.applyBtn = applyBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnMicApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnMicApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_on_mic_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnMicApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run rank_text, recycler_view, apply_btn, cancel_btn; if several are absent, only the
    // first in this order is reported.
    missingId: {
      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      return new DialogOnMicApplicationBinding((LinearLayout) rootView, rankText, recyclerView, applyBtn, cancelBtn);
    }
    // getResourceName returns the package:type/entry form, so a missing apply_btn is named by its
    // package followed by :id/apply_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
