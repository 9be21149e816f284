/*
 * Wraps a single duration option whose layout is only a text view, so the root is the one view
 * exposed. bind does no child lookup: it casts the root directly. A layout whose root is not an
 * AppCompatTextView fails there with ClassCastException rather than the missing-view error.
 */
package df;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * Binding of one PK duration option; the root is the option's text.
 */
public final class TimeOptionItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private TimeOptionItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached by hand on request, the same route as the sheet bindings.
    View root = inflater.inflate(R.layout.time_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeOptionItemBinding bind(@NonNull View rootView) {
    return new TimeOptionItemBinding((AppCompatTextView) rootView);
  }
}
