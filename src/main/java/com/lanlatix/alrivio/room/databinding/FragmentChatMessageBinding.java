/*
 * Binds fragment_chat_message to its message list and to the unread bar with its count text.
 * inflate passes the new tree to bind, which finds message_rv, cl_unread and tv_unread in that
 * order and throws on the first absent id.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_chat_message: the room's message list and the unread-count bar.
 */
public final class FragmentChatMessageBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageRv;

  /**
   * Shares the ConstraintLayout type with the root, but is found by id below the root, never as
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout clUnread;

  @NonNull
  public final TextView tvUnread;

  public FragmentChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView messageRv, @NonNull ConstraintLayout clUnread, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.messageRv = messageRv;
    this.clUnread = clUnread;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching follows and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.cl_unread;
      ConstraintLayout clUnread = ViewBindings.findChildViewById(rootView, id);
      if (clUnread == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      return new FragmentChatMessageBinding((ConstraintLayout) rootView, messageRv, clUnread, tvUnread);
    }
    // If tv_unread alone is missing, id holds R.id.tv_unread and the message names it, after
    // message_rv and cl_unread have matched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
