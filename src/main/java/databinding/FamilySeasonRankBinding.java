/*
 * Binds the season rank page: a ConstraintLayout with season text between previous and next
 * buttons, a SmartRefreshLayout, a rank RecyclerView, and an included row held as a nested
 * MyFamilyRankItemBinding. bind looks up six children in a fixed order and stops at the first
 * absent one, so a returned binding always holds all six. Both inflate overloads hand their new
 * view to bind, so the same checks run whether the caller inflates the layout or binds an existing
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import databinding.MyFamilyRankItemBinding;

/**
 * Binding of the families' season rank page.
 */
public final class FamilySeasonRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included my_family_rank view is exposed as its own binding rather than a bare view, so its
   * children are reached through this field.
   */
  @NonNull
  public final MyFamilyRankItemBinding myFamilyRank;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView seasonText;

  private FamilySeasonRankBinding(@NonNull ConstraintLayout rootView, @NonNull MyFamilyRankItemBinding myFamilyRank, @NonNull ImageView nextButton, @NonNull ImageView prevButton, @NonNull RecyclerView rankList, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView seasonText) {
    this.rootView = rootView;
    this.myFamilyRank = myFamilyRank;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.seasonText = seasonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilySeasonRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySeasonRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so the root gets no layout params from a
    // container. With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_family_season_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySeasonRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_family_rank;
      // The include is found by its ID under the root and wrapped in its own binding at once,
      // before the remaining five IDs are checked. If that nested bind throws, no outer binding is
      // built.
      View myFamilyRankView = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyRankView == null) {
        break missingId;
      }
      MyFamilyRankItemBinding myFamilyRank = MyFamilyRankItemBinding.bind(myFamilyRankView);
      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.prev_button;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }
      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.season_text;
      TextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new FamilySeasonRankBinding((ConstraintLayout) rootView, myFamilyRank, nextButton, prevButton, rankList, refreshLayout, seasonText);
    }
    // This is reached only through a break, with id naming the first child found missing. For
    // example, if rank_list is absent, the message ends in rank_list's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
