/*
 * Binds a date picker inside a ConstraintLayout: three wheel views for day, month and year plus
 * cancel and confirm buttons. Only bind is present, so the layout is inflated elsewhere and its
 * root passed in. bind resolves the five children in a fixed order and builds the holder only when
 * all exist.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

public final class WheelDatePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDay;

  @NonNull
  public final Wheel3DView wheelMonth;

  @NonNull
  public final Wheel3DView wheelYear;

  public WheelDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelDay, @NonNull Wheel3DView wheelMonth,
      @NonNull Wheel3DView wheelYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDay = wheelDay;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelDatePickerBinding bind(@NonNull View view) {
    // Tracks the ID being looked up. For example, if both buttons and wheelDay resolve but
    // wheel_month does not, i stays R.id.wheel_month and the exception names it.
    int i;
    i = R.id.btn_cancel;
    AppCompatTextView btnCancel = ViewBindings.findChildViewById(view, i);
    if (btnCancel != null) {
      i = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(view, i);
      if (btnConfirm != null) {
        i = R.id.wheel_day;
        Wheel3DView wheelDay = ViewBindings.findChildViewById(view, i);
        if (wheelDay != null) {
          i = R.id.wheel_month;
          Wheel3DView wheelMonth = ViewBindings.findChildViewById(view, i);
          if (wheelMonth != null) {
            i = R.id.wheel_year;
            Wheel3DView wheelYear = ViewBindings.findChildViewById(view, i);
            if (wheelYear != null) {
              // The cast requires the root to be a ConstraintLayout.
              return new WheelDatePickerBinding((ConstraintLayout) view, btnCancel, btnConfirm, wheelDay, wheelMonth, wheelYear);
            }
          }
        }
      }
    }
    // Any null lookup falls through to here; getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
