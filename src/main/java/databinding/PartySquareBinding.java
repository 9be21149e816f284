/*
 * Holds typed references for the party_square layout: a LinearLayout root containing a Banner, a
 * CommonTabLayout, a ViewPager2 and two AppCompatTextView buttons. The inflate methods build that
 * layout and route its root through bind. bind finds each of the five children by id, stopping at
 * the first absent one to throw a NullPointerException that names it. The returned instance only
 * exposes views; wiring the tabs to the pager or filling the banner is up to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.CommonTabLayout;
import com.lanlatix.frame.commonui.widget.banner.Banner;

/**
 * The party square: the top banner, the square and subscription tabs and pages, and the create and reward buttons.
 */
public final class PartySquareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView createButton;

  @NonNull
  public final AppCompatTextView rewardButton;

  /**
   * Reached only from bind, after all five lookups succeed.
   */
  private PartySquareBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull CommonTabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView createButton, @NonNull AppCompatTextView rewardButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.createButton = createButton;
    this.rewardButton = rewardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartySquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate hands back the layout root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.party_square, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySquareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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
      id = R.id.create_button;
      AppCompatTextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }
      id = R.id.reward_button;
      AppCompatTextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayout.
      return new PartySquareBinding((LinearLayout) rootView, banner, tabLayout, viewPager, createButton, rewardButton);
    }
    // The message uses the id's full resource name, such as one ending in id/view_pager when the
    // pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
