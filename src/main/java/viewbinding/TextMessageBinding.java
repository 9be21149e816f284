/*
 * Holds a chat text row's member header, message text and gift image, found under a
 * ConstraintLayout root. inflate builds the text_message layout and, when asked, attaches it to
 * parent before bind runs. bind finds member_view, msg and iv_send_gift in turn and throws naming
 * the first one absent.
 */
package viewbinding;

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
import com.lanlatix.alrivio.room.chat.view.ChatMemberInfoView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binds a room chat text row: the sender header, the text and the say-hi gift button.
 */
public final class TextMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberInfoView memberView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final NetworkImageView ivSendGift;

  /**
   * Public and unchecked: a binding built here holds whatever views are passed, while bind builds
   * one only after all three are found.
   */
  public TextMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ChatMemberInfoView memberView, @NonNull TextView msg, @NonNull NetworkImageView ivSendGift) {
    this.rootView = rootView;
    this.memberView = memberView;
    this.msg = msg;
    this.ivSendGift = ivSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so the returned root is the row
    // itself. Passing true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.member_view;
      // If the view under member_view is not a ChatMemberInfoView, this assignment throws
      // ClassCastException instead of reaching the missing-view error.
      ChatMemberInfoView memberView = ViewBindings.findChildViewById(rootView, id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      NetworkImageView ivSendGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout for this cast to succeed.
      return new TextMessageBinding((ConstraintLayout) rootView, memberView, msg, ivSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
