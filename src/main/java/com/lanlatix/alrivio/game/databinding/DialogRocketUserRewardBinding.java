/*
 * Gives typed access to the reward rocket dialog's close and confirm buttons, its tip text and its
 * two lists. inflate builds the layout and passes the root to bind. bind resolves the five
 * children by id in order and throws a NullPointerException naming the first one missing. If all
 * are found, it builds the binding around the root as a LinearLayout.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_rocket_user_reward
 */
public final class DialogRocketUserRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RecyclerView rankRv;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final TextView confirmBtn;

  private DialogRocketUserRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeBtn,
      @NonNull TextView tipTv,
      @NonNull RecyclerView rankRv,
      @NonNull RecyclerView rewardRv,
      @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tipTv = tipTv;
    this.rankRv = rankRv;
    this.rewardRv = rewardRv;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRocketUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRocketUserRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view as the layout root; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_rocket_user_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRocketUserRewardBinding bind(@NonNull View rootView) {
    int id;
    // Ids such as rank_rv and confirm_btn also appear in other bindings, but each lookup only
    // searches this root's descendants, so it cannot pick up a view from another dialog.
    missingId: {
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.rank_rv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      id = R.id.reward_rv;
      RecyclerView rewardRv = ViewBindings.findChildViewById(rootView, id);
      if (rewardRv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new DialogRocketUserRewardBinding((LinearLayout) rootView, closeBtn, tipTv, rankRv, rewardRv, confirmBtn);
    }
    // `id` still holds the failing lookup; for example, a missing reward_rv gives a message ending
    // in ":id/reward_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
