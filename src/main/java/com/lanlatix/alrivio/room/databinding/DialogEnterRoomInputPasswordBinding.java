/*
 * Holds the password dialog's root, confirm button and pin field. inflate builds the layout and
 * calls bind, which returns a binding once both children are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.widget.pinedittext.PinField;

/**
 * Binding for the bottom sheet that asks for a locked room's password: the pin field and the
 * confirm button that stays disabled until every digit is entered.
 */
public final class DialogEnterRoomInputPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final PinField pinField;

  /**
   * Private, so instances come only from bind, where both views were found non-null.
   */
  private DialogEnterRoomInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull PinField pinField) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.pinField = pinField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterRoomInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterRoomInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches the view when requested.
    View root = inflater.inflate(R.layout.dialog_enter_room_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btn_confirm is checked before pin_field, and the root must be a LinearLayout.
   */
  @NonNull
  public static DialogEnterRoomInputPasswordBinding bind(@NonNull View rootView) {
    // Holds whichever id was looked up last, and that is the id the error reports.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.pin_field;
      PinField pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      return new DialogEnterRoomInputPasswordBinding((LinearLayout) rootView, btnConfirm, pinField);
    }
    // Getting here means one lookup returned null; a layout without pin_field, for example, gives
    // a message ending in ":id/pin_field".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
