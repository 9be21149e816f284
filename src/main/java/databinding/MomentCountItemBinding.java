/*
 * Wraps the moment_count_item layout, whose root is a single TextView with no children, so binding
 * is only a type check and makes no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

public final class MomentCountItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MomentCountItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCountItemBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, nothing else here dereferences rootView. Without this check a
    // null would pass the cast and be stored without any error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is the only reference kept. Any view type other than TextView fails this cast
    // with ClassCastException.
    return new MomentCountItemBinding((TextView) rootView);
  }
}
