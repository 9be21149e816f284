/*
 * Binds fragment_rank_list: an app bar, an included top-three section, a refreshable list, and a
 * row for the current user's rank with avatar, flag, nickname and value. bind looks up each id
 * below the root in order and hands the found included view to LayoutRankTopThreeBinding.bind, so
 * its children get their own typed binding. Any missing id stops the walk and raises a
 * NullPointerException naming it. Otherwise the root is cast to LinearLayout and all ten parts are
 * stored.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for a leaderboard page: the podium, the list and the user's own row.
 */
public final class FragmentRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Held as a nested binding rather than a View, so the included layout's own fields are reached
   * through it.
   */
  @NonNull
  public final LayoutRankTopThreeBinding layoutTopThree;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This row and the four views after it are looked up from the root, not from inside
   * layoutMyRank, so nothing here checks that they sit inside this row.
   */
  @NonNull
  public final LinearLayout layoutMyRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvValue;

  /**
   * Argument order must match the call in bind. Adjacent parameters share types (two
   * NetworkImageView, several TextView), so a swap would compile but misassign views.
   */
  private FragmentRankListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LayoutRankTopThreeBinding layoutTopThree, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutMyRank, @NonNull TextView tvRank, @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivNationalFlag, @NonNull TextView tvNickname, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutTopThree = layoutTopThree;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.layoutMyRank = layoutMyRank;
    this.tvRank = tvRank;
    this.ivAvatar = ivAvatar;
    this.ivNationalFlag = ivNationalFlag;
    this.tvNickname = tvNickname;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view. For
    // example, if tv_rank is absent, the lookups from app_bar_layout through layout_my_rank passed
    // and the message names tv_rank.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_top_three;
      // The included section is fetched as a plain View; a missing one breaks out with id set to
      // layout_top_three.
      View layoutTopThreeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopThreeView == null) {
        break missingId;
      }
      // Runs before refresh_layout and the later lookups, so any exception the nested bind raises
      // propagates as is, before those ids are checked and without going through the message built
      // below.
      LayoutRankTopThreeBinding layoutTopThree = LayoutRankTopThreeBinding.bind(layoutTopThreeView);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_my_rank;
      LinearLayout layoutMyRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRank == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass; a non-LinearLayout root throws
      // ClassCastException.
      return new FragmentRankListBinding((LinearLayout) rootView, appBarLayout, layoutTopThree, refreshLayout, recyclerView, layoutMyRank, tvRank, ivAvatar, ivNationalFlag, tvNickname, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
