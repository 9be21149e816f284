/*
 * Gives a dialog typed access to its message text, do-not-show-again CheckBox and cancel and go
 * buttons under a ConstraintLayout root. Both inflate overloads funnel into bind, which resolves
 * the four children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find; the resulting fields are final and set once.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for layout_lucky_number_use_coin_tip_dialog: the coin cost notice, the do-not-show-again box and the two buttons.
 */
public final class LayoutLuckyNumberUseCoinTipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * A CheckBox, so isChecked is available without a cast.
   */
  @NonNull
  public final CheckBox cbNoLongerShow;

  /**
   * Declared as TextView rather than Button; click listeners still attach through View.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGo;

  /**
   * Public and unchecked, unlike bind.
   */
  public LayoutLuckyNumberUseCoinTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMessage, @NonNull CheckBox cbNoLongerShow, @NonNull TextView btnCancel, @NonNull TextView btnGo) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.cbNoLongerShow = cbNoLongerShow;
    this.btnCancel = btnCancel;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckyNumberUseCoinTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckyNumberUseCoinTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lucky_number_use_coin_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyNumberUseCoinTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id left at the view that failed. Example: if btn_cancel is
    // missing, the message and checkbox lookups pass, id is R.id.btn_cancel, and btn_go is never
    // looked up.
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.cb_no_longer_show;
      CheckBox cbNoLongerShow = ViewBindings.findChildViewById(rootView, id);
      if (cbNoLongerShow == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutLuckyNumberUseCoinTipDialogBinding((ConstraintLayout) rootView, tvMessage, cbNoLongerShow, btnCancel, btnGo);
    }
    // Only reached after a break; builds the error text from the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
