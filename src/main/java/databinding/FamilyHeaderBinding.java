/*
 * Binds the family_header layout, a ConstraintLayout root with one TextView held as tvMonth.
 * inflate loads the layout and hands the root to bind, which finds the TextView by ID or throws
 * naming the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the square's month header.
 */
public final class FamilyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMonth;

  /**
   * Private, and only bind calls it, after confirming tvMonth exists.
   */
  private FamilyHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false and then calling addView by hand keeps the root as the value passed
    // to bind. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.family_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_month;
      // A view with this ID that is not a TextView raises ClassCastException here rather than the
      // missing-view message.
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or the cast throws.
      return new FamilyHeaderBinding((ConstraintLayout) rootView, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
