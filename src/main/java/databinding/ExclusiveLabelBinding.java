/*
 * Wraps the exclusive_label layout, whose FrameLayout root is the only view it holds, so bind
 * needs no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * Binding of exclusive_label.xml.
 */
public final class ExclusiveLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ExclusiveLabelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the layout's root. Adding to the parent is done
    // afterwards and fails on a null parent.
    View root = inflater.inflate(R.layout.exclusive_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveLabelBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, which accepts null, and produce a
    // binding holding null. A non-null root that is not a FrameLayout still throws
    // ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ExclusiveLabelBinding((FrameLayout) rootView);
  }
}
