/*
 * Binds the family_home layout: a ConstraintLayout root holding a TabLayout, a CommonTopBar and a
 * ViewPager2. Callers inflate it or pass an existing root to bind, which finds the three views in
 * that order and throws naming the first missing one. Linking the tabs to the pager's pages is
 * left to whoever uses the binding.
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
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Binding of the family home (/family/home): its top bar, tabs and pages.
 */
public final class FamilyHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and bind is its only caller, passing views it has already checked for null.
   */
  private FamilyHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull CommonTopBar topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's XML layout params are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHomeBinding bind(@NonNull View rootView) {
    int id;
    // The search order is tab_layout, top_bar, view_pager. id keeps the ID last looked up, so a
    // layout missing both top_bar and view_pager reports only top_bar.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // ClassCastException here if the root is not a ConstraintLayout.
      return new FamilyHomeBinding((ConstraintLayout) rootView, tabLayout, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
