/*
 * Gives typed access to the roulette dialog's views: its buttons, text readouts, light images,
 * RouletteView, count-down views, bet container and three included layouts, each of which is held
 * through its own binding. inflate builds the tree from the layout and passes the root to bind.
 * bind resolves the children by id in a fixed order and wraps each included layout's view in that
 * layout's binding class as soon as it is found. It then builds this binding with the root cast to
 * ConstraintLayout. If any id is missing, bind throws a NullPointerException naming the first
 * absent one, and no binding of this class is returned.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.roulette.RouletteView;

/**
 * ViewBinding for dialog_roulette
 */
public final class DialogRouletteBinding implements ViewBinding {
  /**
   * The top-level view is a ConstraintLayout, so getRoot returns that type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRules;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView jackpotText;

  @NonNull
  public final TextView joinedPeopleText;

  @NonNull
  public final ImageView ivRouletteLight1;

  @NonNull
  public final ImageView ivRouletteLight2;

  /**
   * Looked up by R.id.indicator_layout and held as an ImageView.
   */
  @NonNull
  public final ImageView indicatorLayout;

  @NonNull
  public final TextView tvRouletteCountDown;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bettingCountDownView;

  @NonNull
  public final RouletteView rouletteView;

  @NonNull
  public final FrameLayout centerCountDownLayout;

  @NonNull
  public final TextView tvCenterCountDown;

  @NonNull
  public final FrameLayout addBetContainer;

  /**
   * This is a binding, not a view: it is created in bind from the view found under
   * weed_out_layout, and its own fields reach the included layout's children.
   */
  @NonNull
  public final LayoutRouletteWeedOutBinding weedOutLayout;

  /**
   * A binding for the view found under win_rate_layout, built by
   * LayoutRouletteWinRateBinding.bind.
   */
  @NonNull
  public final LayoutRouletteWinRateBinding winRateLayout;

  /**
   * A binding for the view found under bet_btn_layout, built by LayoutRouletteBetBtnBinding.bind.
   */
  @NonNull
  public final LayoutRouletteBetBtnBinding betBtnLayout;

  private DialogRouletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRules,
      @NonNull TextView btnClose,
      @NonNull TextView jackpotText,
      @NonNull TextView joinedPeopleText,
      @NonNull ImageView ivRouletteLight1,
      @NonNull ImageView ivRouletteLight2,
      @NonNull ImageView indicatorLayout,
      @NonNull TextView tvRouletteCountDown,
      @NonNull View bettingCountDownView,
      @NonNull RouletteView rouletteView,
      @NonNull FrameLayout centerCountDownLayout,
      @NonNull TextView tvCenterCountDown,
      @NonNull FrameLayout addBetContainer,
      @NonNull LayoutRouletteWeedOutBinding weedOutLayout,
      @NonNull LayoutRouletteWinRateBinding winRateLayout,
      @NonNull LayoutRouletteBetBtnBinding betBtnLayout) {
    this.rootView = rootView;
    this.btnRules = btnRules;
    this.btnClose = btnClose;
    this.jackpotText = jackpotText;
    this.joinedPeopleText = joinedPeopleText;
    this.ivRouletteLight1 = ivRouletteLight1;
    this.ivRouletteLight2 = ivRouletteLight2;
    this.indicatorLayout = indicatorLayout;
    this.tvRouletteCountDown = tvRouletteCountDown;
    this.bettingCountDownView = bettingCountDownView;
    this.rouletteView = rouletteView;
    this.centerCountDownLayout = centerCountDownLayout;
    this.tvCenterCountDown = tvCenterCountDown;
    this.addBetContainer = addBetContainer;
    this.weedOutLayout = weedOutLayout;
    this.winRateLayout = winRateLayout;
    this.betBtnLayout = betBtnLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout root rather than the parent, which bind
    // needs; if attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_roulette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouletteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets `id` before looking it up, so a break leaves `id` naming the missing child.
    // Plain views come first, then the three included layouts, and the first absent one ends the
    // block.
    missingId: {
      id = R.id.btn_rules;
      TextView btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.jackpot_text;
      TextView jackpotText = ViewBindings.findChildViewById(rootView, id);
      if (jackpotText == null) {
        break missingId;
      }

      id = R.id.joined_people_text;
      TextView joinedPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (joinedPeopleText == null) {
        break missingId;
      }

      id = R.id.iv_roulette_light1;
      ImageView ivRouletteLight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteLight1 == null) {
        break missingId;
      }

      id = R.id.iv_roulette_light2;
      ImageView ivRouletteLight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteLight2 == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      ImageView indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.tv_roulette_count_down;
      TextView tvRouletteCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvRouletteCountDown == null) {
        break missingId;
      }

      id = R.id.betting_count_down_view;
      // The lookup only checks that a view with this id exists; it is stored as a plain View
      // without any narrower cast.
      View bettingCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (bettingCountDownView == null) {
        break missingId;
      }

      id = R.id.roulette_view;
      RouletteView rouletteView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteView == null) {
        break missingId;
      }

      id = R.id.center_count_down_layout;
      FrameLayout centerCountDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerCountDownLayout == null) {
        break missingId;
      }

      id = R.id.tv_center_count_down;
      TextView tvCenterCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterCountDown == null) {
        break missingId;
      }

      id = R.id.add_bet_container;
      FrameLayout addBetContainer = ViewBindings.findChildViewById(rootView, id);
      if (addBetContainer == null) {
        break missingId;
      }

      id = R.id.weed_out_layout;
      // The included layout's view is found as a plain View, then handed to that layout's binding
      // class below.
      View weedOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (weedOutLayout == null) {
        break missingId;
      }
      // This runs before the win_rate_layout lookup, so anything LayoutRouletteWeedOutBinding.bind
      // throws ends this method first and skips the error path below.
      LayoutRouletteWeedOutBinding binding_weedOutLayout = LayoutRouletteWeedOutBinding.bind(weedOutLayout);

      id = R.id.win_rate_layout;
      View winRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (winRateLayout == null) {
        break missingId;
      }
      // Built only after win_rate_layout is found; what this call throws propagates unchanged
      // rather than through the missingId path.
      LayoutRouletteWinRateBinding binding_winRateLayout = LayoutRouletteWinRateBinding.bind(winRateLayout);

      id = R.id.bet_btn_layout;
      View betBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (betBtnLayout == null) {
        break missingId;
      }
      // This is the last lookup; once it passes, every required view and included binding is
      // available for the constructor.
      LayoutRouletteBetBtnBinding binding_betBtnLayout = LayoutRouletteBetBtnBinding.bind(betBtnLayout);

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogRouletteBinding((ConstraintLayout) rootView, btnRules, btnClose, jackpotText, joinedPeopleText, ivRouletteLight1, ivRouletteLight2, indicatorLayout, tvRouletteCountDown, bettingCountDownView, rouletteView, centerCountDownLayout, tvCenterCountDown, addBetContainer, binding_weedOutLayout, binding_winRateLayout, binding_betBtnLayout);
    }
    // For example, if bet_btn_layout is absent, `id` holds it and the message ends in
    // ":id/bet_btn_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
