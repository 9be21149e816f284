/*
 * Binds the love_house_add_theme_item layout. inflate creates the tile, attaches it only on
 * request and calls bind, which requires the iv_add image and tv_add text inside the
 * ConstraintLayout root. Instances hold fixed references, so a caller reaches these views only
 * through ivAdd, tvAdd and getRoot.
 */
package com.lanlatix.alrivio.couple.databinding;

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
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for love_house_add_theme_item: the tile that adds a love-house theme from a picture.
 */
public final class LoveHouseAddThemeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvAdd;

  public LoveHouseAddThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveHouseAddThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveHouseAddThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The addView below handles it, so bind
    // runs on the same root in both cases.
    View root = inflater.inflate(R.layout.love_house_add_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseAddThemeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null from this lookup breaks out with id = R.id.iv_add, so the message names iv_add and
      // tv_add is never searched.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the top view is not a ConstraintLayout.
      return new LoveHouseAddThemeItemBinding((ConstraintLayout) rootView, ivAdd, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
