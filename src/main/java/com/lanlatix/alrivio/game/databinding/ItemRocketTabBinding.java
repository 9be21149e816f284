/*
 * Wraps the item_rocket_tab layout: a LinearLayout root containing a plain ImageView, rocket_iv,
 * and a TextView, level_tv. The inflate overloads build the view and defer to bind, which finds
 * both children and throws naming the first one it cannot find.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_rocket_tab
 */
public final class ItemRocketTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rocketIv;

  @NonNull
  public final TextView levelTv;

  private ItemRocketTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rocketIv,
      @NonNull TextView levelTv) {
    this.rootView = rootView;
    this.rocketIv = rocketIv;
    this.levelTv = levelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRocketTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRocketTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind receives the tab's own root rather than parent.
    View root = inflater.inflate(R.layout.item_rocket_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRocketTabBinding bind(@NonNull View rootView) {
    int id;
    // Example: if rocket_iv exists but level_tv does not, id ends as R.id.level_tv and the
    // exception names that resource.
    missingId: {
      id = R.id.rocket_iv;
      ImageView rocketIv = ViewBindings.findChildViewById(rootView, id);
      if (rocketIv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ItemRocketTabBinding((LinearLayout) rootView, rocketIv, levelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
