/*
 * Holds the lucky gift win banner's LinearLayout root, its NetworkImageView avatar and its content
 * TextView. inflate builds the banner and hands it to bind, which requires both children and
 * otherwise throws a NullPointerException with the missing id's resource name.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * The lucky gift win banner: the winner's avatar and the line that names the gift and the multiple.
 */
public final class LuckyGiftRewardBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private LuckyGiftRewardBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGiftRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params apply while the attach step stays
    // under attachToParent; true with a null parent throws.
    View root = inflater.inflate(R.layout.lucky_gift_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGiftRewardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar first, then content; if iv_avatar is missing, the content lookup is
    // skipped and the message names iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a LinearLayout.
      return new LuckyGiftRewardBinding((LinearLayout) rootView, ivAvatar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
