/*
 * Binds a layout with two ConstraintLayout containers and two AppCompatTextViews under a
 * ConstraintLayout root. Only bind is offered, so the caller supplies an already inflated root;
 * bind resolves the four children by id and returns them in one binding, or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class FollowChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatTv;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clFriendChat;

  @NonNull
  public final AppCompatTextView followTv;

  public FollowChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView chatTv,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clFriendChat,
      @NonNull AppCompatTextView followTv) {
    this.rootView = rootView;
    this.chatTv = chatTv;
    this.clFollow = clFollow;
    this.clFriendChat = clFriendChat;
    this.followTv = followTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run chat_tv, cl_follow, cl_friend_chat, follow_tv; if only follow_tv is absent,
      // the first three succeed and id holds R.id.follow_tv when the block is left.
      id = R.id.chat_tv;
      AppCompatTextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.cl_friend_chat;
      ConstraintLayout clFriendChat = ViewBindings.findChildViewById(rootView, id);
      if (clFriendChat == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      AppCompatTextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      return new FollowChatBinding((ConstraintLayout) rootView, chatTv, clFollow, clFriendChat,
          followTv);
    }
    // getResourceName turns the integer id into a readable resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
