/*
 * Binds item_rocket_top_user, a LinearLayout row holding a rank TextView, a NetworkImageView
 * avatar, a name TextView and a coins TextView. bind searches for rank_tv, avatar_iv, name_tv and
 * coins_tv in that order and builds the binding once all four exist; the inflate methods create
 * the row and hand its root to bind.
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
 * ViewBinding for item_rocket_top_user
 */
public final class ItemRocketTopUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView coinsTv;

  /**
   * Private, so instances come only from bind with every argument already checked for null.
   */
  private ItemRocketTopUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rankTv,
      @NonNull NetworkImageView avatarIv,
      @NonNull TextView nameTv,
      @NonNull TextView coinsTv) {
    this.rootView = rootView;
    this.rankTv = rankTv;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.coinsTv = coinsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRocketTopUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ItemRocketTopUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rocket_top_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRocketTopUserBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable is reassigned before every search; after a break it identifies the
    // lookup that returned null.
    missingId: {
      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      return new ItemRocketTopUserBinding((LinearLayout) rootView, rankTv, avatarIv, nameTv, coinsTv);
    }
    // Failure is reported as a NullPointerException whose message ends with the full resource name
    // of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
