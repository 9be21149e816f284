/*
 * Binds an existing tab page container. bind looks up a skinnable background image, a TabLayout
 * and a ViewPager2 in that order. It returns them with the root, or throws naming the first ID it
 * could not find. Nothing here links the tabs to the pager.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.google.android.material.tabs.TabLayout;

public final class TabContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkinImageView tabBgImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 contentPager;

  public TabContentBinding(@NonNull ConstraintLayout rootView, @NonNull SkinImageView tabBgImage,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 contentPager) {
    this.rootView = rootView;
    this.tabBgImage = tabBgImage;
    this.tabLayout = tabLayout;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabContentBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order, so when several IDs are absent only the earliest is
    // reported. For example, if both tl_tab and vp_content are missing, the message names tl_tab
    // and vp_content is never searched.
    missingId: {
      id = R.id.iv_tab_bg;
      SkinImageView tabBgImage = ViewBindings.findChildViewById(rootView, id);
      if (tabBgImage == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      return new TabContentBinding((ConstraintLayout) rootView, tabBgImage, tabLayout,
          contentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
