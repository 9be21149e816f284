/*
 * Gives typed access to the views of the dialog_select_duration layout: btn_cancel, btn_confirm
 * and wheel_duration. bind looks them up under the root in that order and returns an instance only
 * when all three exist. Otherwise it throws with the full name of the first id not found.
 */
package com.lanlatix.alrivio.party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

/**
 * The duration picker: cancel, confirm and the hours wheel.
 */
public final class DialogSelectDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  /**
   * The view found under wheel_duration must be a Wheel3DView, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Wheel3DView wheelDuration;

  private DialogSelectDurationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm, @NonNull Wheel3DView wheelDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDuration = wheelDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false. Attaching, when asked,
    // is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.wheel_duration;
      Wheel3DView wheelDuration = ViewBindings.findChildViewById(rootView, id);
      if (wheelDuration == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new DialogSelectDurationBinding((LinearLayout) rootView, btnCancel, btnConfirm, wheelDuration);
    }
    // Example: if btn_cancel is absent, the first lookup breaks at once and the message names
    // btn_cancel; btn_confirm and wheel_duration are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
