/*
 * Binds the layout_dot_tab layout, a ConstraintLayout root holding one TabLayout. inflate builds
 * the tree and passes it to bind, which finds the TabLayout by id and pairs it with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.google.android.material.tabs.TabLayout;

public final class DotTabLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dotTabLayout;

  public DotTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout dotTabLayout) {
    this.rootView = rootView;
    this.dotTabLayout = dotTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_tab_layout;
      // With a single lookup, a failure here always reports dot_tab_layout as the missing id.
      TabLayout dotTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotTabLayout == null) {
        break missingId;
      }

      return new DotTabLayoutBinding((ConstraintLayout) rootView, dotTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DotTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; the view is attached separately
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dot_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DotTabLayoutBinding.bind(root);
  }
}
