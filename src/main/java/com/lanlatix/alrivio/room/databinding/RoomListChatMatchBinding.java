/*
 * Wraps the chat-match entrance layout as a ConstraintLayout root with a NetworkImageView banner
 * and a match-count TextView. inflate creates the view and passes it to bind, which looks up
 * iv_banner then tv_match_count and throws a NullPointerException with the first missing one's
 * resource name.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for room_list_chat_match: the chat-match entrance of a room list.
 */
public final class RoomListChatMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivBanner;

  @NonNull
  public final TextView tvMatchCount;

  /**
   * Public and does no checks; values passed here bypass bind's lookups.
   */
  public RoomListChatMatchBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivBanner, @NonNull TextView tvMatchCount) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvMatchCount = tvMatchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListChatMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListChatMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; adding is decided by attachToParent, which
    // must not be true with a null parent.
    View root = inflater.inflate(R.layout.room_list_chat_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListChatMatchBinding bind(@NonNull View rootView) {
    int id;
    // If iv_banner is missing, the match-count lookup never runs and the message names iv_banner.
    missingId: {
      id = R.id.iv_banner;
      NetworkImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_match_count;
      TextView tvMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCount == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new RoomListChatMatchBinding((ConstraintLayout) rootView, ivBanner, tvMatchCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
