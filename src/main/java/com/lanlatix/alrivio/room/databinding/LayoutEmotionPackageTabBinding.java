/*
 * Binds the emotion package tab layout to typed fields for its root, an inner container, the
 * network icon, the badge image and the dot view. Creation always goes through bind, which looks
 * the four children up in the order container, icon, badge, dot, and throws a NullPointerException
 * naming the first missing one, so callers can use every field without null checks.
 */
package com.lanlatix.alrivio.room.databinding;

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
 * ViewBinding for layout_emotion_package_tab: one emotion package tab with its icon, badge and new-content dot.
 */
public final class LayoutEmotionPackageTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final ImageView badge;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View dot;

  /**
   * Public; it stores the arguments as given and does no null check of its own.
   */
  public LayoutEmotionPackageTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull NetworkImageView ivIcon, @NonNull ImageView badge, @NonNull View dot) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.badge = badge;
    this.dot = dot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmotionPackageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmotionPackageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is added only once,
    // by the addView below.
    View root = inflater.inflate(R.layout.layout_emotion_package_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmotionPackageTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the root and skips the root itself, so container must be a
      // distinct child with this id.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      return new LayoutEmotionPackageTabBinding((ConstraintLayout) rootView, container, ivIcon, badge, dot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
