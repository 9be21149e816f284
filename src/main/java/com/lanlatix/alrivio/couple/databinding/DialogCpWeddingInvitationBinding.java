/*
 * Gives typed access to the views of the wedding invitation dialog layout, including the two SVGA
 * animation views and the CountDownView. inflate creates the layout and hands its root to bind.
 * bind finds the eleven required children in order and builds the binding, or throws an exception
 * naming the first ID it could not find. getRoot returns the FrameLayout at the top.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.couple.countdown.CountDownView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for dialog_cp_wedding_invitation: the wedding invitation card: both avatars, the text, the countdown, the ring and the button.
 */
public final class DialogCpWeddingInvitationBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to FrameLayout, so another root type throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View vOutside;

  @NonNull
  public final SVGAImageView svAni;

  @NonNull
  public final NetworkImageView avAvatarLeft;

  @NonNull
  public final NetworkImageView avAvatarRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final FrameLayout clRing;

  @NonNull
  public final SVGAImageView svRing;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ImageView ivClose;

  /**
   * Stores the views without checking them; only bind verifies that each exists before calling it.
   */
  public DialogCpWeddingInvitationBinding(@NonNull FrameLayout rootView, @NonNull View vOutside, @NonNull SVGAImageView svAni, @NonNull NetworkImageView avAvatarLeft, @NonNull NetworkImageView avAvatarRight, @NonNull TextView tvDesc, @NonNull CountDownView countDown, @NonNull FrameLayout clRing, @NonNull SVGAImageView svRing, @NonNull TextView tvTips, @NonNull TextView tvBtn, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.vOutside = vOutside;
    this.svAni = svAni;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarRight = avAvatarRight;
    this.tvDesc = tvDesc;
    this.countDown = countDown;
    this.clRing = clRing;
    this.svRing = svRing;
    this.tvTips = tvTips;
    this.tvBtn = tvBtn;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpWeddingInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params, and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpWeddingInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching would make it return parent, and bind
    // needs the new root. attachToParent is honoured by the addView below.
    View root = inflater.inflate(R.layout.dialog_cp_wedding_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpWeddingInvitationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the throw after the block names the one that failed.
    int id;
    missingId: {
      // Each lookup checks the root's descendants and yields null when the ID is absent. The first
      // null breaks out, so later IDs are never looked up.
      id = R.id.v_outside;
      View vOutside = ViewBindings.findChildViewById(rootView, id);
      if (vOutside == null) {
        break missingId;
      }
      id = R.id.sv_ani;
      SVGAImageView svAni = ViewBindings.findChildViewById(rootView, id);
      if (svAni == null) {
        break missingId;
      }
      id = R.id.av_avatar_left;
      NetworkImageView avAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft == null) {
        break missingId;
      }
      id = R.id.av_avatar_right;
      NetworkImageView avAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarRight == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.count_down;
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }
      id = R.id.cl_ring;
      FrameLayout clRing = ViewBindings.findChildViewById(rootView, id);
      if (clRing == null) {
        break missingId;
      }
      id = R.id.sv_ring;
      SVGAImageView svRing = ViewBindings.findChildViewById(rootView, id);
      if (svRing == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // Reached only when all eleven lookups found a view.
      return new DialogCpWeddingInvitationBinding((FrameLayout) rootView, vOutside, svAni, avAvatarLeft, avAvatarRight, tvDesc, countDown, clRing, svRing, tvTips, tvBtn, ivClose);
    }
    // This is the full resource name, in package:id/entry form, of the missing ID. For example, it
    // ends in id/count_down when the countdown view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
