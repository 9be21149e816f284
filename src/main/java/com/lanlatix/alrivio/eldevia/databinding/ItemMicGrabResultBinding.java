/*
 * Holds typed references to the views of the item_mic_grab_result layout, a results row with a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind finds each of
 * the seven children by id in turn and throws a NullPointerException naming the first id it cannot
 * find. Only when all seven are present does it build the binding through the private constructor.
 */
package com.lanlatix.alrivio.eldevia.databinding;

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
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of item_mic_grab_result.xml: one player's row of the game's results.
 */
public final class ItemMicGrabResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvGrabNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSingRatio;

  private ItemMicGrabResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFollow, @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivLevel, @NonNull TextView tvGrabNum, @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvSingRatio) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.tvGrabNum = tvGrabNum;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSingRatio = tvSingRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicGrabResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and without layout params from a container; the
    // three-argument form lets a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicGrabResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when asked, addView does it below, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_mic_grab_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicGrabResultBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_grab_num;
      TextView tvGrabNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_sing_ratio;
      TextView tvSingRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvSingRatio == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemMicGrabResultBinding((ConstraintLayout) rootView, btnFollow, ivAvatar, ivLevel, tvGrabNum, tvName, tvRank, tvSingRatio);
    }
    // The message carries the resource name of the first missing view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
