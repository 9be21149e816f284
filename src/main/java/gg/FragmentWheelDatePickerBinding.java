/*
 * Holds the date picker's root LinearLayout, its three Wheel3DView wheels and the confirm
 * TextView, found once so callers skip repeated lookups. inflate builds the layout and passes it
 * to bind. bind checks the year, month and day wheels and then the button, in that order, and
 * throws on the first one that is absent.
 */
package gg;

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
 * Binding for the leaderboards' date picker: year, month and day wheels and the confirm button.
 */
public final class FragmentWheelDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Wheel3DView yearWheel;

  @NonNull
  public final Wheel3DView monthWheel;

  @NonNull
  public final Wheel3DView dayWheel;

  @NonNull
  public final TextView confirmButton;

  private FragmentWheelDatePickerBinding(@NonNull LinearLayout rootView, @NonNull Wheel3DView yearWheel, @NonNull Wheel3DView monthWheel, @NonNull Wheel3DView dayWheel, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns this layout's root, not the parent, and bind needs that root; a
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_wheel_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup goes through ViewBindings.findChildViewById, which searches the root's children
    // and their descendants but not the root itself, and yields null for a root that isn't a
    // ViewGroup.
    missingId: {
      id = R.id.year_wheel;
      Wheel3DView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      id = R.id.month_wheel;
      Wheel3DView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.day_wheel;
      Wheel3DView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new FragmentWheelDatePickerBinding((LinearLayout) rootView, yearWheel, monthWheel, dayWheel, confirmButton);
    }
    // For example, with no day_wheel in the tree, the message ends with that id's
    // package-qualified resource name, ending in id/day_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
