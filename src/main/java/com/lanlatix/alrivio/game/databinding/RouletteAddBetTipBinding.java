/*
 * Binds the add-bet tip, a layout whose root is itself a TextView, so the binding holds that one
 * view and nothing else. inflate builds the view and hands it to bind, which only casts.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for roulette_add_bet_tip
 */
public final class RouletteAddBetTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RouletteAddBetTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteAddBetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteAddBetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so the returned root is the TextView, not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.roulette_add_bet_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteAddBetTipBinding bind(@NonNull View rootView) {
    // There are no child lookups: any view that is not a TextView makes this cast throw
    // ClassCastException.
    return new RouletteAddBetTipBinding((TextView) rootView);
  }
}
