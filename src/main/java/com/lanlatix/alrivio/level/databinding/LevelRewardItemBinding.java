/*
 * Binds the level_reward_item layout, a LinearLayout root with an icon image and name and count
 * texts, to typed fields. inflate always inflates detached, then adds the root to the parent
 * itself when attachToParent is set, before bind runs. bind checks the three children in the order
 * icon, name, count and constructs the binding only if all of them exist.
 */
package com.lanlatix.alrivio.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.level.R;

/**
 * Binding for level_reward_item, a reward of a level: its picture, name and count.
 */
public final class LevelRewardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  private LevelRewardItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root layout params sized for that parent, while
    // the returned view is still the root.
    View root = inflater.inflate(R.layout.level_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRewardItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child jumps past the return to the throw, carrying its ID in id; with tv_name and
    // tv_count both missing, the message names tv_name.
    missingId: {
      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new LevelRewardItemBinding((LinearLayout) rootView, ivIcon, tvName, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
