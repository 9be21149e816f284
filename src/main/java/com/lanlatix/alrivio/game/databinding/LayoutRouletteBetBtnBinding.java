/*
 * Binds layout_roulette_bet_btn, a LinearLayout holding four AppCompatTextView bet buttons with
 * ids btn_bet1 through btn_bet4. bind looks the four ids up in numeric order and constructs the
 * binding only when every one is found, so the fields are never null on a returned object. The
 * inflate methods only create the tree and optionally attach it before delegating to bind.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for layout_roulette_bet_btn
 */
public final class LayoutRouletteBetBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnBet1;

  @NonNull
  public final AppCompatTextView btnBet2;

  @NonNull
  public final AppCompatTextView btnBet3;

  @NonNull
  public final AppCompatTextView btnBet4;

  private LayoutRouletteBetBtnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnBet1,
      @NonNull AppCompatTextView btnBet2,
      @NonNull AppCompatTextView btnBet3,
      @NonNull AppCompatTextView btnBet4) {
    this.rootView = rootView;
    this.btnBet1 = btnBet1;
    this.btnBet2 = btnBet2;
    this.btnBet3 = btnBet3;
    this.btnBet4 = btnBet4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteBetBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, then added to parent only on request,
   * so bind always gets the LinearLayout itself.
   */
  @NonNull
  public static LayoutRouletteBetBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roulette_bet_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteBetBtnBinding bind(@NonNull View rootView) {
    int id;
    // Example: with btn_bet1 and btn_bet2 present and btn_bet3 missing, the third lookup breaks,
    // btn_bet4 is never searched, and the message names btn_bet3.
    missingId: {
      id = R.id.btn_bet1;
      AppCompatTextView btnBet1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBet1 == null) {
        break missingId;
      }

      id = R.id.btn_bet2;
      AppCompatTextView btnBet2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBet2 == null) {
        break missingId;
      }

      id = R.id.btn_bet3;
      AppCompatTextView btnBet3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBet3 == null) {
        break missingId;
      }

      id = R.id.btn_bet4;
      AppCompatTextView btnBet4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBet4 == null) {
        break missingId;
      }

      // Constructor arguments are in the same order as the lookups and the fields; the cast
      // assumes the top element of the layout is a LinearLayout.
      return new LayoutRouletteBetBtnBinding((LinearLayout) rootView, btnBet1, btnBet2, btnBet3, btnBet4);
    }
    // id still holds the lookup that failed when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
