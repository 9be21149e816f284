/*
 * Binds dialog_wedding_red_packet_result to fourteen typed child views. inflate creates the view
 * tree and calls bind, which looks up each id in the order the fields are declared and breaks out
 * at the first null, so no partial binding is built. Both heart images, both lists and all three
 * avatar and name pairs are required; none is optional.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for dialog_wedding_red_packet_result: the wedding red packet's result: the heart (or the broken one), title and tips, the user's rewards, the top three and the others.
 */
public final class DialogWeddingRedPacketResultBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Required just like ivHeart; bind has no optional views, so a layout without iv_heart_broken
   * fails here.
   */
  @NonNull
  public final ImageView ivHeartBroken;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RecyclerView rvRewards;

  /**
   * The top-three slots pair by suffix: ivAvatarTop1 with tvName1, 2 with 2, 3 with 3. Only the
   * names carry the rank; nothing in the code ties an avatar to its name.
   */
  @NonNull
  public final NetworkImageView ivAvatarTop1;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final NetworkImageView ivAvatarTop2;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final NetworkImageView ivAvatarTop3;

  @NonNull
  public final TextView tvName3;

  /**
   * A second RecyclerView, distinct from rvRewards; both share a type, so only the id separates
   * them.
   */
  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView tvNoUserTips;

  public DialogWeddingRedPacketResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivHeart, @NonNull ImageView ivHeartBroken, @NonNull TextView tvTitle, @NonNull TextView tvTips, @NonNull RecyclerView rvRewards, @NonNull NetworkImageView ivAvatarTop1, @NonNull TextView tvName1, @NonNull NetworkImageView ivAvatarTop2, @NonNull TextView tvName2, @NonNull NetworkImageView ivAvatarTop3, @NonNull TextView tvName3, @NonNull RecyclerView rvUsers, @NonNull TextView tvNoUserTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeart = ivHeart;
    this.ivHeartBroken = ivHeartBroken;
    this.tvTitle = tvTitle;
    this.tvTips = tvTips;
    this.rvRewards = rvRewards;
    this.ivAvatarTop1 = ivAvatarTop1;
    this.tvName1 = tvName1;
    this.ivAvatarTop2 = ivAvatarTop2;
    this.tvName2 = tvName2;
    this.ivAvatarTop3 = ivAvatarTop3;
    this.tvName3 = tvName3;
    this.rvUsers = rvUsers;
    this.tvNoUserTips = tvNoUserTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeddingRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeddingRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false limits the parent to providing layout params; the root is attached below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_wedding_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeddingRedPacketResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow field order, starting at iv_close, so a missing view early in the list
      // hides any later ones from the message.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_heart_broken;
      ImageView ivHeartBroken = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartBroken == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      // Each avatar is fetched right before its name, so the order runs top1, name1, top2, name2,
      // top3, name3.
      id = R.id.iv_avatar_top1;
      NetworkImageView ivAvatarTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop1 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top2;
      NetworkImageView ivAvatarTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop2 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top3;
      NetworkImageView ivAvatarTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop3 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.tv_no_user_tips;
      TextView tvNoUserTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUserTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; with so many shared types, a misplaced
      // TextView or RecyclerView would compile and bind the wrong view.
      return new DialogWeddingRedPacketResultBinding((ConstraintLayout) rootView, ivClose, ivHeart, ivHeartBroken, tvTitle, tvTips, rvRewards, ivAvatarTop1, tvName1, ivAvatarTop2, tvName2, ivAvatarTop3, tvName3, rvUsers, tvNoUserTips);
    }
    // For example, with tv_tips missing, id stays R.id.tv_tips and the error names it; rv_rewards
    // and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
