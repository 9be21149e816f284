/*
 * Binds item_rocket_reward_record, whose LinearLayout root holds three TextViews: time_tv, rank_tv
 * and rewards_tv. inflate creates the row and passes its root to bind, which resolves the three
 * ids in that order and constructs the binding only if all are present.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_rocket_reward_record
 */
public final class ItemRocketRewardRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView rewardsTv;

  private ItemRocketRewardRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeTv,
      @NonNull TextView rankTv,
      @NonNull TextView rewardsTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.rankTv = rankTv;
    this.rewardsTv = rewardsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRocketRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation even when attachToParent is false; when
   * true, the inflated root is added as parent's last child.
   */
  @NonNull
  public static ItemRocketRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rocket_reward_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRocketRewardRecordBinding bind(@NonNull View rootView) {
    int id;
    // A missing view ends the block through break, so later lookups are skipped and control falls
    // through to the exception.
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.rewards_tv;
      TextView rewardsTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTv == null) {
        break missingId;
      }

      // The binding keeps the root typed as LinearLayout, so callers of getRoot need no cast.
      return new ItemRocketRewardRecordBinding((LinearLayout) rootView, timeTv, rankTv, rewardsTv);
    }
    // Example: if rank_tv is missing, id is R.id.rank_tv here and rewards_tv was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
