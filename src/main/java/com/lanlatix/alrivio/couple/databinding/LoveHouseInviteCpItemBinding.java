/*
 * Binds love_house_invite_cp_item to five fields: the LinearLayout root, an avatar, a name and two
 * action labels for invite and guard. Both inflate overloads produce the row and delegate to bind.
 * bind resolves iv_avatar, tv_name, tv_invite and tv_guard in turn. It either returns a fully
 * populated binding or throws, naming the first ID not found.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for love_house_invite_cp_item: a candidate row of the love house: avatar, name, and the invite and guard buttons.
 */
public final class LoveHouseInviteCpItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvGuard;

  public LoveHouseInviteCpItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvInvite, @NonNull TextView tvGuard) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvInvite = tvInvite;
    this.tvGuard = tvGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveHouseInviteCpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch is skipped and the root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveHouseInviteCpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.love_house_invite_cp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseInviteCpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_avatar and tv_name are looked up under this row's root only, so the same IDs used in
      // other layouts do not clash.
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }
      // tv_guard is checked last, so a layout missing only this view still goes through the three
      // earlier lookups before the exception.
      id = R.id.tv_guard;
      TextView tvGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvGuard == null) {
        break missingId;
      }
      // Casting fails with a ClassCastException if the row's top view is not a LinearLayout.
      return new LoveHouseInviteCpItemBinding((LinearLayout) rootView, ivAvatar, tvName, tvInvite, tvGuard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
