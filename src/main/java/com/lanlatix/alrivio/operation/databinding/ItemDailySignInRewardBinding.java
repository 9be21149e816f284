/*
 * Gives typed access to one row of the item_daily_sign_in_reward layout: tv_day, iv_reward and
 * tv_reward. inflate creates the row and passes its root to bind. bind checks the three ids in
 * that order and returns an instance only when all exist; otherwise it throws with the name of the
 * first absent one.
 */
package com.lanlatix.alrivio.operation.databinding;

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
 * Binding of a day of the sign-in grid.
 */
public final class ItemDailySignInRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final TextView tvReward;

  private ItemDailySignInRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay, @NonNull NetworkImageView ivReward, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.ivReward = ivReward;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySignInRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build the row's layout params without
    // adding the row. Attaching, if asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_sign_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySignInRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout.
      return new ItemDailySignInRewardBinding((LinearLayout) rootView, tvDay, ivReward, tvReward);
    }
    // Example: a missing tv_reward leaves id at R.id.tv_reward, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
