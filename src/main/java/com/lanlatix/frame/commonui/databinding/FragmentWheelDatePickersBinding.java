/*
 * Binds the wheel date picker layout's tip text, five wheels from year down to minute, and the
 * confirm button to typed fields. inflate builds the tree from the layout resource, adds it to the
 * parent when asked and passes it to bind. bind looks the seven children up one by one in the
 * order the fields are declared. The first lookup that returns null ends the search, and the
 * exception names that view's resource id, so only one missing view is reported even when several
 * are absent.
 */
package com.lanlatix.frame.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.frame.commonui.R;

/**
 * Binding for the wheel date picker: the tip, the year to minute wheels and the confirm button.
 */
public final class FragmentWheelDatePickersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final Wheel3DView wheelYear;

  @NonNull
  public final Wheel3DView wheelMonth;

  @NonNull
  public final Wheel3DView wheelDay;

  @NonNull
  public final Wheel3DView wheelHour;

  @NonNull
  public final Wheel3DView wheelMinute;

  @NonNull
  public final TextView btnConfirm;

  public FragmentWheelDatePickersBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips, @NonNull Wheel3DView wheelYear, @NonNull Wheel3DView wheelMonth, @NonNull Wheel3DView wheelDay, @NonNull Wheel3DView wheelHour, @NonNull Wheel3DView wheelMinute, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.wheelYear = wheelYear;
    this.wheelMonth = wheelMonth;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelDatePickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; passing false keeps the
    // returned view the layout's root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_wheel_date_pickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelDatePickersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup breaks out it still names the view
    // that failed.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      Wheel3DView wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      Wheel3DView wheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonth == null) {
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

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field of the binding is non-null.
      return new FragmentWheelDatePickersBinding((LinearLayout) rootView, tvTips, wheelYear, wheelMonth, wheelDay, wheelHour, wheelMinute, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, in package:id/name form,
    // rather than the int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
