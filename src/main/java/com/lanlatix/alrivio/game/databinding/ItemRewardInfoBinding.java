/*
 * Holds references to the three child views of item_reward_info, a NetworkImageView and two
 * TextViews, under a LinearLayout root. bind is the single construction path: it looks each id up
 * beneath the given root, and the inflate methods only build the tree and optionally attach it
 * before calling bind.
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
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_reward_info
 */
public final class ItemRewardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView rewardIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  private ItemRewardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView rewardIv,
      @NonNull TextView nameTv,
      @NonNull TextView numTv) {
    this.rootView = rootView;
    this.rewardIv = rewardIv;
    this.nameTv = nameTv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a standalone row with no parent, so no container layout params are applied and
   * nothing is attached.
   */
  @NonNull
  public static ItemRewardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the error path can report which of reward_iv, name_tv
    // or num_tv was absent; if reward_iv is missing, the other two are never searched.
    missingId: {
      id = R.id.reward_iv;
      NetworkImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null views.
      return new ItemRewardInfoBinding((LinearLayout) rootView, rewardIv, nameTv, numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
