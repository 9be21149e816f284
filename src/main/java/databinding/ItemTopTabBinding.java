/*
 * Holds the one text view of an item_top_tab tab. inflate builds the item and passes it to bind,
 * which requires the tab_tv child and casts the root to FrameLayout.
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
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Binding for a board type tab of the leaderboards.
 */
public final class ItemTopTabBinding implements ViewBinding {
  /**
   * Private, unlike tabTv; callers reach the frame only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabTv;

  private ItemTopTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled after inflation, so inflate(inflater, null, true) would fail at
    // parent.addView. The one-argument inflate always passes false.
    View root = inflater.inflate(R.layout.item_top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_tv;
      TextView tabTv = ViewBindings.findChildViewById(rootView, id);
      if (tabTv == null) {
        break missingId;
      }

      // Reached only once tab_tv is found; otherwise the break skips to the throw below.
      return new ItemTopTabBinding((FrameLayout) rootView, tabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
