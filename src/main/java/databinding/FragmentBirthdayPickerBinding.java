/*
 * Binds the birthday picker sheet: a LinearLayout root with cancel and confirm text buttons and
 * three Wheel3DView columns. bind checks the five children in the order cancel, confirm, year,
 * month, day and throws on the first one absent, so only a complete set yields a binding. Nothing
 * here fills the wheels or ties their values to each other; the fields only expose the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

/**
 * Binding for the birthday picker sheet: year, month and day wheels with cancel and confirm.
 */
public final class FragmentBirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The three wheels share one class. Which wheel is year, month or day rests only on the IDs
   * wheel_year, wheel_month and wheel_day; swapping them in the layout would swap the fields with
   * no error.
   */
  @NonNull
  public final Wheel3DView wheelYear;

  @NonNull
  public final Wheel3DView wheelMonth;

  @NonNull
  public final Wheel3DView wheelDay;

  private FragmentBirthdayPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull Wheel3DView wheelYear, @NonNull Wheel3DView wheelMonth, @NonNull Wheel3DView wheelDay) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelYear = wheelYear;
    this.wheelMonth = wheelMonth;
    this.wheelDay = wheelDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The one-argument overload reaches here with a null parent, so no layout params come from a
    // container. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_birthday_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthdayPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block jumps to the error on the first null. id keeps the last ID tried, so the
    // message names exactly the child that is absent.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The wheels are checked after both buttons, so a layout missing a button and a wheel
      // reports the button.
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentBirthdayPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm, wheelYear, wheelMonth, wheelDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
