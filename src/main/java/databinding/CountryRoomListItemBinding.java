/*
 * Inflates or wraps country_room_list_item and exposes its tab strip, more button, divider and
 * pager. Inflation goes through bind, which needs all four views and a ConstraintLayout root. bind
 * reports the first missing id in the order tab layout, more button, divider, pager. The binding
 * only holds references; it links no tab to a page.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for country_room_list_item: the country tabs with their more button and divider, over the pages of each country's rooms.
 */
public final class CountryRoomListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout countryTabLayout;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The fields are public final, so callers read the views directly and cannot swap them after
   * construction.
   */
  public CountryRoomListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout countryTabLayout, @NonNull ImageView btnMore, @NonNull View divider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.countryTabLayout = countryTabLayout;
    this.btnMore = btnMore;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.country_room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRoomListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each generic lookup result is assigned to a typed local. divider accepts any View, but a
    // view_pager id on something other than a ViewPager2 throws ClassCastException at the
    // assignment instead of producing null.
    missingId: {
      id = R.id.country_tab_layout;
      TabLayout countryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryTabLayout == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CountryRoomListItemBinding((ConstraintLayout) rootView, countryTabLayout, btnMore, divider, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
