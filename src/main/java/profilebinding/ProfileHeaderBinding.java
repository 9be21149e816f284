/*
 * Binds a layout whose root is itself a RecyclerView. The inflate methods inflate that layout,
 * attach it to the parent only when asked, then pass the root to bind. bind casts the root and
 * wraps it.
 */
package profilebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;

/**
 * The head of the profile tab: a list of its sections, bound from its root.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  private ProfileHeaderBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root is added to the parent only below and only when asked.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the view given is not a RecyclerView.
    return new ProfileHeaderBinding((RecyclerView) rootView);
  }
}
