/*
 * Gives typed access to the fragment_home views: a content pager, a skinnable image behind the
 * tabs and the tab row. bind looks each one up by id under the given root and returns a binding
 * only when all three exist. The inflate overloads are thin wrappers that create the tree first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;

/**
 * ViewBinding for fragment_home
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is public here, so callers can read it directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final SkinImageView ivTabBg;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 contentPager, @NonNull SkinImageView ivTabBg, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.ivTabBg = ivTabBg;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps inflation and attachment separate while the
    // parent still supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content_pager, iv_tab_bg, tab_layout. The first null one breaks out with its id
    // still in id, which the lines after the block turn into a readable resource name for the
    // exception.
    missingId: {
      id = R.id.content_pager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg;
      SkinImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; another type throws ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, contentPager, ivTabBg, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
