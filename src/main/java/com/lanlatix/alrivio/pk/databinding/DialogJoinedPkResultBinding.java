/*
 * Binds the views of the joined PK result dialog layout to typed fields. Both inflate overloads
 * end in bind. bind looks up each required child id in a fixed order. It either builds the binding
 * from the root and all nine views, or throws and names the first id it could not find. The
 * binding holds nothing but these view references, and they are final and never reassigned.
 */
package com.lanlatix.alrivio.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the result dialog a single PK's side sees: their score, their top contributor and the result animations.
 */
public final class DialogJoinedPkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final SVGAImageView bgSvga;

  @NonNull
  public final AppCompatTextView closeBtn;

  @NonNull
  public final SVGAImageView cryAnim;

  @NonNull
  public final AvatarView mvpAvatar;

  @NonNull
  public final AppCompatImageView mvpBadge;

  @NonNull
  public final ConstraintLayout mvpCl;

  @NonNull
  public final AppCompatTextView mvpName;

  @NonNull
  public final AppCompatTextView scoreText;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private DialogJoinedPkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv,
      @NonNull SVGAImageView bgSvga,
      @NonNull AppCompatTextView closeBtn,
      @NonNull SVGAImageView cryAnim,
      @NonNull AvatarView mvpAvatar,
      @NonNull AppCompatImageView mvpBadge,
      @NonNull ConstraintLayout mvpCl,
      @NonNull AppCompatTextView mvpName,
      @NonNull AppCompatTextView scoreText) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgSvga = bgSvga;
    this.closeBtn = closeBtn;
    this.cryAnim = cryAnim;
    this.mvpAvatar = mvpAvatar;
    this.mvpBadge = mvpBadge;
    this.mvpCl = mvpCl;
    this.mvpName = mvpName;
    this.scoreText = scoreText;
  }

  /**
   * Returns the layout's top-level ConstraintLayout, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static DialogJoinedPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinedPkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout params, and then adds the root by hand. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_joined_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinedPkResultBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so when the block is left early it still names
    // the first missing view.
    int id;
    // Each break leaves this labeled block, skips the remaining lookups and falls through to the
    // error below; only a run that finds every view reaches the return.
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_svga;
      SVGAImageView bgSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgSvga == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatTextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cry_anim;
      SVGAImageView cryAnim = ViewBindings.findChildViewById(rootView, id);
      if (cryAnim == null) {
        break missingId;
      }

      id = R.id.mvp_avatar;
      AvatarView mvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mvpAvatar == null) {
        break missingId;
      }

      id = R.id.mvp_badge;
      AppCompatImageView mvpBadge = ViewBindings.findChildViewById(rootView, id);
      if (mvpBadge == null) {
        break missingId;
      }

      id = R.id.mvp_cl;
      ConstraintLayout mvpCl = ViewBindings.findChildViewById(rootView, id);
      if (mvpCl == null) {
        break missingId;
      }

      id = R.id.mvp_name;
      AppCompatTextView mvpName = ViewBindings.findChildViewById(rootView, id);
      if (mvpName == null) {
        break missingId;
      }

      id = R.id.score_text;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogJoinedPkResultBinding((ConstraintLayout) rootView, avatarIv, bgSvga, closeBtn, cryAnim, mvpAvatar, mvpBadge, mvpCl, mvpName, scoreText);
    }
    // getResourceName gives the full package:type/entry form. For example, if avatar_iv and
    // bg_svga are found but close_btn is not, the message ends in id/close_btn and cry_anim is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
