/*
 * Exposes the two child views of layout_roulette_weed_out, a NetworkImageView avatar and a
 * TextView, under a LinearLayout root. Callers get an instance through inflate, which builds and
 * optionally attaches the tree, or through bind on an existing view; either way bind must find
 * both ids or it throws.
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

/**
 * ViewBinding for layout_roulette_weed_out
 */
public final class LayoutRouletteWeedOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView weedOutAvatar;

  @NonNull
  public final TextView weedOutText;

  private LayoutRouletteWeedOutBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView weedOutAvatar,
      @NonNull TextView weedOutText) {
    this.rootView = rootView;
    this.weedOutAvatar = weedOutAvatar;
    this.weedOutText = weedOutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteWeedOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no layout params from a
    // container and must be added to one by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteWeedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_roulette_weed_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteWeedOutBinding bind(@NonNull View rootView) {
    int id;
    // weed_out_avatar is searched first; if it is missing, weed_out_text is never looked up and
    // the error names the avatar id.
    missingId: {
      id = R.id.weed_out_avatar;
      NetworkImageView weedOutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (weedOutAvatar == null) {
        break missingId;
      }

      id = R.id.weed_out_text;
      TextView weedOutText = ViewBindings.findChildViewById(rootView, id);
      if (weedOutText == null) {
        break missingId;
      }

      return new LayoutRouletteWeedOutBinding((LinearLayout) rootView, weedOutAvatar, weedOutText);
    }
    // id holds the failed lookup's id here, and getResourceName expands it to the package, type
    // and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
