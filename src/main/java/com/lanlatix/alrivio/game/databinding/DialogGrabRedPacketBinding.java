/*
 * Binds the grab-red-packet dialog's views to typed fields, so callers can use them without
 * repeated lookups. Each inflate overload builds the view tree and passes its root to bind. bind
 * finds every required child by id in a fixed order and calls the private constructor only once
 * all of them are found. If a child is missing, bind throws a NullPointerException that names the
 * first absent id. The fields are final and set once, so a binding stays tied to the tree it was
 * created from.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for dialog_grab_red_packet
 */
public final class DialogGrabRedPacketBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to LinearLayout and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final FrameLayout layoutGrab;

  @NonNull
  public final TextView ivGrab;

  @NonNull
  public final LinearLayout layoutGrabComplete;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView ivCheckStatus;

  private DialogGrabRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivClose,
      @NonNull NetworkImageView ivAvatar,
      @NonNull TextView tvSenderName,
      @NonNull FrameLayout layoutGrab,
      @NonNull TextView ivGrab,
      @NonNull LinearLayout layoutGrabComplete,
      @NonNull TextView tvCheckStatus,
      @NonNull TextView ivCheckStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivAvatar = ivAvatar;
    this.tvSenderName = tvSenderName;
    this.layoutGrab = layoutGrab;
    this.ivGrab = ivGrab;
    this.layoutGrabComplete = layoutGrabComplete;
    this.tvCheckStatus = tvCheckStatus;
    this.ivCheckStatus = ivCheckStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrabRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrabRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout's own root rather than the parent, and
    // bind needs that root, so attaching is done by hand below. If attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_grab_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrabRedPacketBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the child that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block, skips the constructor and falls through to
    // the error path below.
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.layout_grab;
      FrameLayout layoutGrab = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrab == null) {
        break missingId;
      }

      id = R.id.iv_grab;
      TextView ivGrab = ViewBindings.findChildViewById(rootView, id);
      if (ivGrab == null) {
        break missingId;
      }

      id = R.id.layout_grab_complete;
      LinearLayout layoutGrabComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrabComplete == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.iv_check_status;
      TextView ivCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogGrabRedPacketBinding((LinearLayout) rootView, ivClose, ivAvatar, tvSenderName, layoutGrab, ivGrab, layoutGrabComplete, tvCheckStatus, ivCheckStatus);
    }
    // getResourceName returns the full package:id/name form; for example, a missing iv_grab gives
    // a message ending in ":id/iv_grab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
