/*
 * Exposes the twelve required views of layout_game_player_num_select under a ConstraintLayout
 * root: three ConstraintLayout groups, the bet plus, minus and coin texts, close and help images,
 * two- and four-player GameCheckButtons, the play GameButton and the title. inflate creates the
 * layout detached, adds it to the parent on request and hands it to bind. bind looks up the twelve
 * children by ID and stops at the first absent one, throwing with its name. Otherwise it builds a
 * binding in which every field is set.
 */
package com.lanlatix.alrivio.ludo.databinding;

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
import com.lanlatix.alrivio.ludo.R;
import com.lanlatix.alrivio.ludo.widget.GameCheckButton;
import com.lanlatix.frame.commonui.game.GameButton;

/**
 * Binding of layout_game_player_num_select.xml: the views its callers use.
 */
public final class LayoutGamePlayerNumSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betAddBtn;

  @NonNull
  public final ConstraintLayout betCl;

  @NonNull
  public final TextView betCoinTv;

  @NonNull
  public final TextView betMinusBtn;

  @NonNull
  public final ConstraintLayout buttonCl;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final GameCheckButton fourPlayerCb;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final GameButton playBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final GameCheckButton twoPlayerCb;

  /**
   * Arguments come in the same order as the lookups in bind, alphabetical by ID; swapping two of
   * the same type, such as betAddBtn and betMinusBtn, would still compile but wire the wrong
   * views.
   */
  private LayoutGamePlayerNumSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView betAddBtn, @NonNull ConstraintLayout betCl, @NonNull TextView betCoinTv, @NonNull TextView betMinusBtn, @NonNull ConstraintLayout buttonCl, @NonNull ImageView closeBtn, @NonNull ConstraintLayout contentCl, @NonNull GameCheckButton fourPlayerCb, @NonNull ImageView helpBtn, @NonNull GameButton playBtn, @NonNull TextView titleTv, @NonNull GameCheckButton twoPlayerCb) {
    this.rootView = rootView;
    this.betAddBtn = betAddBtn;
    this.betCl = betCl;
    this.betCoinTv = betCoinTv;
    this.betMinusBtn = betMinusBtn;
    this.buttonCl = buttonCl;
    this.closeBtn = closeBtn;
    this.contentCl = contentCl;
    this.fourPlayerCb = fourPlayerCb;
    this.helpBtn = helpBtn;
    this.playBtn = playBtn;
    this.titleTv = titleTv;
    this.twoPlayerCb = twoPlayerCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamePlayerNumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's XML layout sizes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamePlayerNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, so the call
    // returns the inflated root.
    View root = inflater.inflate(R.layout.layout_game_player_num_select, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamePlayerNumSelectBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below reports the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.bet_add_btn;
      // findChildViewById searches below the root, not the root itself, so views nested in bet_cl
      // or the other groups are found too.
      TextView betAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (betAddBtn == null) {
        break missingId;
      }

      id = R.id.bet_cl;
      ConstraintLayout betCl = ViewBindings.findChildViewById(rootView, id);
      if (betCl == null) {
        break missingId;
      }

      id = R.id.bet_coin_tv;
      TextView betCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (betCoinTv == null) {
        break missingId;
      }

      id = R.id.bet_minus_btn;
      TextView betMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (betMinusBtn == null) {
        break missingId;
      }

      id = R.id.button_cl;
      ConstraintLayout buttonCl = ViewBindings.findChildViewById(rootView, id);
      if (buttonCl == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.four_player_cb;
      // If four_player_cb and play_btn are both absent, the error names four_player_cb, since
      // lookups stop at the first gap.
      GameCheckButton fourPlayerCb = ViewBindings.findChildViewById(rootView, id);
      if (fourPlayerCb == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      GameButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.two_player_cb;
      GameCheckButton twoPlayerCb = ViewBindings.findChildViewById(rootView, id);
      if (twoPlayerCb == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new LayoutGamePlayerNumSelectBinding((ConstraintLayout) rootView, betAddBtn, betCl, betCoinTv, betMinusBtn, buttonCl, closeBtn, contentCl, fourPlayerCb, helpBtn, playBtn, titleTv, twoPlayerCb);
    }
    // getResourceName gives the ID in package:type/name form, ending in id/help_btn when help_btn
    // is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

