/*
 * Ties the chat match sheet's layout to typed fields. Inflate builds R.layout.fragment_chat_match
 * and passes the root to bind. Bind finds eleven views by ID in a fixed order and stops at the
 * first absent one with a NullPointerException that names it. An instance therefore exists only
 * when the layout holds every view, and callers then drive the sheet through the public fields.
 */
package com.lanlatix.alrivio.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.message.R;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding of the chat match sheet: matching animation and elapsed time, the failed state with its retry, and the close button.
 */
public final class FragmentChatMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final NetworkImageView matchingAvatarIv;

  @NonNull
  public final NetworkImageView matchFailedIc;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView remainTimesText;

  @NonNull
  public final TextView startLayout;

  /**
   * A ConstraintLayout Group: setting its visibility changes all the views it references together,
   * so the failed state can be shown or hidden as one.
   */
  @NonNull
  public final Group failedGroup;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private FragmentChatMatchBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bg, @NonNull ImageView closeView, @NonNull WenextSvgaView svgaView, @NonNull NetworkImageView matchingAvatarIv, @NonNull NetworkImageView matchFailedIc, @NonNull NetworkImageView avatarIv, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView remainTimesText, @NonNull TextView startLayout, @NonNull Group failedGroup) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeView = closeView;
    this.svgaView = svgaView;
    this.matchingAvatarIv = matchingAvatarIv;
    this.matchFailedIc = matchFailedIc;
    this.avatarIv = avatarIv;
    this.titleText = titleText;
    this.timeText = timeText;
    this.remainTimesText = remainTimesText;
    this.startLayout = startLayout;
    this.failedGroup = failedGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than parent, which
    // bind needs. When parent is given, it still supplies the layout params. It must be non-null
    // if attachToParent is true, because the root is then added to it.
    View root = inflater.inflate(R.layout.fragment_chat_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a miss breaks out of this labelled block. The
    // code after the block therefore reports exactly the first missing view, e.g. R.id.svga_view
    // when bg and close_view exist but the player does not.
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      id = R.id.bg;
      NetworkImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.svga_view;
      WenextSvgaView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.matching_avatar_iv;
      NetworkImageView matchingAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (matchingAvatarIv == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIc = ViewBindings.findChildViewById(rootView, id);
      if (matchFailedIc == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.remain_times_text;
      TextView remainTimesText = ViewBindings.findChildViewById(rootView, id);
      if (remainTimesText == null) {
        break missingId;
      }

      id = R.id.start_layout;
      TextView startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.failed_group;
      Group failedGroup = ViewBindings.findChildViewById(rootView, id);
      if (failedGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; another root type
      // throws ClassCastException.
      return new FragmentChatMatchBinding((ConstraintLayout) rootView, bg, closeView, svgaView, matchingAvatarIv, matchFailedIc, avatarIv, titleText, timeText, remainTimesText, startLayout, failedGroup);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
