/*
 * Binds dialog_set_room_password and exposes its pin field and two text views. inflate leads into
 * bind, which requires et_password, set_password and title in that order and throws on the first
 * absent one. The caller gets every view or an exception.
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
 * Binding for the bottom sheet where the owner sets or changes the room's password: the title, the
 * pin field and the button that stays disabled until every digit is entered.
 */
public final class DialogSetRoomPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinField etPassword;

  @NonNull
  public final TextView setPassword;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind creates instances, and only after all three views are found.
   */
  private DialogSetRoomPasswordBinding(@NonNull LinearLayout rootView, @NonNull PinField etPassword,
      @NonNull TextView setPassword, @NonNull TextView title) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.setPassword = setPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRoomPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRoomPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens on the next lines and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_set_room_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRoomPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_password;
      // The result is assigned to PinField, so a view of another class under et_password throws
      // ClassCastException rather than reaching the missing-view path.
      PinField etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.set_password;
      // setPassword and title are both TextView, so only their ids tell them apart.
      TextView setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSetRoomPasswordBinding((LinearLayout) rootView, etPassword, setPassword, title);
    }
    // If set_password is absent, id is R.id.set_password and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
