/*
 * Inflates the store screen layout and looks up its back button, tab layout and pager once, so
 * callers reach them as fields. Both inflate paths end in bind, which checks every required view
 * and fails with the missing view's resource name.
 */
package storebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.CommonTabLayout;

/**
 * Binding of activity_store.xml.
 */
public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull CommonTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so a given parent still supplies layout params, while attaching
    // stays under the flag below.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view not found; with
    // tab_layout absent, the message names tab_layout and view_pager is never searched.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityStoreBinding((LinearLayout) rootView, backButton, tabLayout, viewPager);
    }
    // getResourceName gives the full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
