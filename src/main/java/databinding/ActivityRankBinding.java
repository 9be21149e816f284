/*
 * Gives typed access to the views of the activity_rank layout, so callers don't need repeated
 * findViewById calls. A caller either inflates the layout through one of the inflate overloads,
 * which end in bind, or passes an already inflated root straight to bind. bind looks up eleven
 * child views by id in a fixed order. It builds the instance only when every one is found, and
 * otherwise throws with the name of the first id that is absent. All fields are final, so an
 * instance keeps pointing at the same views for its whole life.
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
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Binding for the leaderboards screen: its top bar, the region, type and time tabs, the pages and the backgrounds.
 */
public final class ActivityRankBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. bind casts the root it receives to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar toolbar;

  @NonNull
  public final TabLayout topTabLayout;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final TabLayout timeTabLayout;

  @NonNull
  public final ViewPager2 vpRank;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final ImageView ivCpTopBg;

  @NonNull
  public final View vTopMask;

  private ActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar toolbar, @NonNull TabLayout topTabLayout, @NonNull TabLayout typeTabLayout, @NonNull TabLayout timeTabLayout, @NonNull ViewPager2 vpRank, @NonNull ImageView ivBlur, @NonNull ImageView ivTopBg, @NonNull ImageView ivBottomBg, @NonNull ImageView ivPageBg, @NonNull ImageView ivCpTopBg, @NonNull View vTopMask) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topTabLayout = topTabLayout;
    this.typeTabLayout = typeTabLayout;
    this.timeTabLayout = timeTabLayout;
    this.vpRank = vpRank;
    this.ivBlur = ivBlur;
    this.ivTopBg = ivTopBg;
    this.ivBottomBg = ivBottomBg;
    this.ivPageBg = ivPageBg;
    this.ivCpTopBg = ivCpTopBg;
    this.vTopMask = vTopMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater creates no parent
   * layout params for the root.
   */
  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is only allowed with attachToParent false, because the true branch calls addView
   * on parent.
   */
  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which bind
    // needs. The parent still supplies the root's layout params, and attaching, when asked for,
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from activity_rank, whether it came from inflate above or was
   * inflated elsewhere.
   */
  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // labeled block past the return. The code after the block therefore runs only when a view is
    // missing, and id then names the first missing one. Example: if toolbar and topTabLayout are
    // found but typeTabLayout is not, id holds R.id.type_tab_layout and the eight later lookups
    // never run.
    missingId: {
      id = R.id.toolbar;
      CommonTopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_tab_layout;
      TabLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      TabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.time_tab_layout;
      TabLayout timeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTabLayout == null) {
        break missingId;
      }

      id = R.id.vp_rank;
      ViewPager2 vpRank = ViewBindings.findChildViewById(rootView, id);
      if (vpRank == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      ImageView ivPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.iv_cp_top_bg;
      ImageView ivCpTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCpTopBg == null) {
        break missingId;
      }

      id = R.id.v_top_mask;
      View vTopMask = ViewBindings.findChildViewById(rootView, id);
      if (vTopMask == null) {
        break missingId;
      }

      return new ActivityRankBinding((ConstraintLayout) rootView, toolbar, topTabLayout, typeTabLayout, timeTabLayout, vpRank, ivBlur, ivTopBg, ivBottomBg, ivPageBg, ivCpTopBg, vTopMask);
    }
    // Java keeps labels and local variables in separate namespaces, so this variable may share the
    // label's name. getResourceName turns the numeric id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
