/*
 * Gives typed access to the no-reward rocket dialog's two text views and its ranking list. inflate
 * builds the layout and hands the root to bind. bind resolves the three children by id in order
 * and throws a NullPointerException naming the first one missing. Otherwise it builds the binding
 * with the root cast to LinearLayout.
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
 * ViewBinding for dialog_rocket_user_no_reward
 */
public final class DialogRocketUserNoRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.background and held as a TextView.
   */
  @NonNull
  public final TextView background;

  @NonNull
  public final TextView close;

  @NonNull
  public final RecyclerView rankRv;

  private DialogRocketUserNoRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView background,
      @NonNull TextView close,
      @NonNull RecyclerView rankRv) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.rankRv = rankRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRocketUserNoRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRocketUserNoRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false returns the layout root itself, which bind requires; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_rocket_user_no_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRocketUserNoRewardBinding bind(@NonNull View rootView) {
    int id;
    // The order is background, close, rank_rv; the first null lookup leaves its id in `id` and
    // skips the constructor.
    missingId: {
      id = R.id.background;
      TextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rank_rv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRocketUserNoRewardBinding((LinearLayout) rootView, background, close, rankRv);
    }
    // For example, a missing rank_rv produces a message ending in ":id/rank_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
