/*
 * Wraps one layout_dot_tab_item view and exposes its dot child and its FrameLayout root. bind is
 * the only way in: it finds the dot by id below the given view and casts that view to FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Binds the dot of one page-indicator tab (layout_dot_tab_item); the tab inflates the layout
 * itself, so only bind is given.
 */
public final class LayoutDotTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so only View methods, such as setting visibility or background, apply
   * without a cast.
   */
  @NonNull
  public final View dot;

  public LayoutDotTabItemBinding(@NonNull FrameLayout rootView, @NonNull View dot) {
    this.rootView = rootView;
    this.dot = dot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDotTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      return new LayoutDotTabItemBinding((FrameLayout) rootView, dot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
