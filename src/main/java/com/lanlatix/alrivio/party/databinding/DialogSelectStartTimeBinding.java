/*
 * Gives typed access to the dialog_select_start_time layout's cancel and confirm buttons and its
 * three wheels. bind looks up btn_cancel, btn_confirm, wheel_day, wheel_hour and wheel_minute
 * under the root in that order. It builds the instance only when all five exist, and otherwise
 * throws with the name of the first missing id. btn_cancel and btn_confirm share ids with
 * DialogSelectDurationBinding, which works because each lookup is confined to its own root.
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
 * The start time picker: cancel, confirm and the day, hour and minute wheels.
 */
public final class DialogSelectStartTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  /**
   * Each wheel field must find a Wheel3DView under its id, or the typed assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Wheel3DView wheelDay;

  @NonNull
  public final Wheel3DView wheelHour;

  @NonNull
  public final Wheel3DView wheelMinute;

  private DialogSelectStartTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm, @NonNull Wheel3DView wheelDay, @NonNull Wheel3DView wheelHour, @NonNull Wheel3DView wheelMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStartTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. The view is attached below
    // when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_select_start_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStartTimeBinding bind(@NonNull View rootView) {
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
      id = R.id.wheel_day;
      Wheel3DView wheelDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelDay == null) {
        break missingId;
      }
      id = R.id.wheel_hour;
      Wheel3DView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }
      id = R.id.wheel_minute;
      Wheel3DView wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new DialogSelectStartTimeBinding((LinearLayout) rootView, btnCancel, btnConfirm, wheelDay, wheelHour, wheelMinute);
    }
    // Example: with the day and hour wheels present but wheel_minute absent, id is
    // R.id.wheel_minute and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
