/*
 * Binds the dialog_roulette_winner layout: a LinearLayout root holding an SVGAImageView, a
 * NetworkImageView and three TextViews, exposed as public final fields. Instances come only from
 * bind, reached directly or through either inflate overload, so every field is set once and is
 * non-null whenever construction succeeds. bind checks the five ids in a fixed order and stops at
 * the first absent one, reporting it by resource name.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for dialog_roulette_winner
 */
public final class DialogRouletteWinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGAImageView winnerAnimView;

  @NonNull
  public final NetworkImageView avatarWinner;

  @NonNull
  public final TextView tvWinnerName;

  @NonNull
  public final TextView tvWinnerCoins;

  @NonNull
  public final TextView btnClose;

  private DialogRouletteWinnerBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView winnerAnimView,
      @NonNull NetworkImageView avatarWinner,
      @NonNull TextView tvWinnerName,
      @NonNull TextView tvWinnerCoins,
      @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.winnerAnimView = winnerAnimView;
    this.avatarWinner = avatarWinner;
    this.tvWinnerName = tvWinnerName;
    this.tvWinnerCoins = tvWinnerCoins;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouletteWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; the
   * one-argument overload passes a null parent and false, so no layout params come from a
   * container.
   */
  @NonNull
  public static DialogRouletteWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_roulette_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouletteWinnerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run winner_anim_view, avatar_winner, tv_winner_name, tv_winner_coins, then
    // btn_close; if two are missing, only the first in this order is named in the exception.
    missingId: {
      id = R.id.winner_anim_view;
      SVGAImageView winnerAnimView = ViewBindings.findChildViewById(rootView, id);
      if (winnerAnimView == null) {
        break missingId;
      }

      id = R.id.avatar_winner;
      NetworkImageView avatarWinner = ViewBindings.findChildViewById(rootView, id);
      if (avatarWinner == null) {
        break missingId;
      }

      id = R.id.tv_winner_name;
      TextView tvWinnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerName == null) {
        break missingId;
      }

      id = R.id.tv_winner_coins;
      TextView tvWinnerCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerCoins == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the declared type of
      // rootView and getRoot; any other root fails with a ClassCastException.
      return new DialogRouletteWinnerBinding((LinearLayout) rootView, winnerAnimView, avatarWinner, tvWinnerName, tvWinnerCoins, btnClose);
    }
    // Reached only through a break, so id is the first absent view; getResourceName turns it into
    // the full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
