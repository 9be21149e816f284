/*
 * Wraps the couple board page, whose root is a LinearLayout, and holds references to its refresh
 * layout, list, bottom background view and the nested binding of the own-couple bar. The inflate
 * overloads build the view tree and hand it to bind. bind looks up each id in order and either
 * returns a filled binding or throws, naming the first id it could not find. The bottom bar is
 * bound through LayoutCoupleRankBottomBinding.bind, so its own required children are checked in
 * the same pass.
 */
package gg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for a couple board page: the couples and the user's own couple.
 */
public final class CoupleRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRankList;

  @NonNull
  public final View viewBottomBg;

  /**
   * Bound from the couple_rank_bottom child, whose own root must be a ConstraintLayout for that
   * bind to succeed.
   */
  @NonNull
  public final LayoutCoupleRankBottomBinding coupleRankBottom;

  private CoupleRankListBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRankList, @NonNull View viewBottomBg, @NonNull LayoutCoupleRankBottomBinding coupleRankBottom) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRankList = rvRankList;
    this.viewBottomBg = viewBottomBg;
    this.coupleRankBottom = coupleRankBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies its layout params; attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_couple_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleRankListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break out of this block leaves it on the first view that
    // was missing.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_rank_list;
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.couple_rank_bottom;
      View coupleRankBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coupleRankBottomView == null) {
        break missingId;
      }
      LayoutCoupleRankBottomBinding coupleRankBottom = LayoutCoupleRankBottomBinding.bind(coupleRankBottomView);

      // Throws ClassCastException if the root isn't a LinearLayout.
      return new CoupleRankListBinding((LinearLayout) rootView, refreshLayout, rvRankList, viewBottomBg, coupleRankBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
