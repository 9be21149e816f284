/*
 * Maps love_house_theme_item to a theme image and two overlay images for the in-use and lock marks
 * inside a ConstraintLayout. inflate produces the tile and calls bind. bind requires iv_theme,
 * iv_in_use and iv_lock in that order and throws on the first missing one, so every binding has
 * all three views.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for love_house_theme_item: one love-house theme: its image, in-use mark and lock.
 */
public final class LoveHouseThemeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final ImageView ivInUse;

  @NonNull
  public final ImageView ivLock;

  public LoveHouseThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivTheme, @NonNull ImageView ivInUse, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.ivTheme = ivTheme;
    this.ivInUse = ivInUse;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveHouseThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveHouseThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The branch below adds the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.love_house_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseThemeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_theme must be a NetworkImageView. The generic lookup casts on assignment, so a plain
      // ImageView under this ID would throw a ClassCastException.
      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_in_use;
      ImageView ivInUse = ViewBindings.findChildViewById(rootView, id);
      if (ivInUse == null) {
        break missingId;
      }

      // If both overlays are missing, iv_in_use is reported, since it is checked before iv_lock.
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new LoveHouseThemeItemBinding((ConstraintLayout) rootView, ivTheme, ivInUse, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
