/*
 * Holds the three views of the roulette win-rate row (an avatar, a progress bar and a text)
 * together with the LinearLayout that contains them. Both inflate methods end in bind. bind looks
 * up each child by id and stops at the first one it can't find; otherwise it builds the binding,
 * and callers then write straight to the public fields. The root must be a LinearLayout, or the
 * cast in bind throws.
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
import com.lanlatix.alrivio.game.roulette.view.RouletteWinRateProgressBar;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for layout_roulette_win_rate
 */
public final class LayoutRouletteWinRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView winRateAvatar;

  @NonNull
  public final RouletteWinRateProgressBar winRateProgress;

  @NonNull
  public final TextView winRateText;

  private LayoutRouletteWinRateBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView winRateAvatar,
      @NonNull RouletteWinRateProgressBar winRateProgress,
      @NonNull TextView winRateText) {
    this.rootView = rootView;
    this.winRateAvatar = winRateAvatar;
    this.winRateProgress = winRateProgress;
    this.winRateText = winRateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteWinRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteWinRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, because inflating
    // with true would return the parent rather than the new row; the parent still supplies layout
    // params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_roulette_win_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteWinRateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // first child not found, checked in the order avatar, progress, text.
    missingId: {
      id = R.id.win_rate_avatar;
      NetworkImageView winRateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (winRateAvatar == null) {
        break missingId;
      }

      id = R.id.win_rate_progress;
      RouletteWinRateProgressBar winRateProgress = ViewBindings.findChildViewById(rootView, id);
      if (winRateProgress == null) {
        break missingId;
      }

      id = R.id.win_rate_text;
      TextView winRateText = ViewBindings.findChildViewById(rootView, id);
      if (winRateText == null) {
        break missingId;
      }

      return new LayoutRouletteWinRateBinding((LinearLayout) rootView, winRateAvatar, winRateProgress, winRateText);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view, for example a name ending in id/win_rate_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
