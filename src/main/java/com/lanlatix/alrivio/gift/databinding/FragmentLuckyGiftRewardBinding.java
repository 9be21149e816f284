/*
 * Holds the lucky gift reward dialog's ConstraintLayout and its five children: a close text, the
 * reward image, and three texts for the coins, reward and times. bind looks them up by id in a
 * fixed order and returns only when all five are found. Otherwise it throws a NullPointerException
 * naming the first one it couldn't find. The inflate overloads only create the layout and call
 * bind.
 */
package com.lanlatix.alrivio.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the lucky gift reward dialog: the reward picture, the reward, the multiple and the
 * coins won.
 */
public final class FragmentLuckyGiftRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTimes;

  /**
   * The constructor is private, so a binding exists only once bind has found every view.
   */
  private FragmentLuckyGiftRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose, @NonNull ImageView ivReward, @NonNull TextView tvCoin, @NonNull TextView tvReward, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivReward = ivReward;
    this.tvCoin = tvCoin;
    this.tvReward = tvReward;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckyGiftRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the return value this layout's root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_lucky_gift_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyGiftRewardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the failed id. If tv_coin and
    // tv_times are both absent, the message names tv_coin, which is checked earlier.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
      return new FragmentLuckyGiftRewardBinding((ConstraintLayout) rootView, btnClose, ivReward, tvCoin, tvReward, tvTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
