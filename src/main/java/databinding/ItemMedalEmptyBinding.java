/*
 * Wraps an empty-list row whose whole layout is a single TextView, so the root itself is the only
 * view bound and no child lookup is done.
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

/**
 * Binding of the empty row.
 */
public final class ItemMedalEmptyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Public, so a TextView can be wrapped directly without going through bind.
   */
  public ItemMedalEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalEmptyBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with the message rootView; a non-null
    // view that is not a TextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemMedalEmptyBinding((TextView) rootView);
  }
}
