/*
 * Builds typed references to a wedding invitation choice row. The one-argument inflate delegates
 * with no parent. The three-argument inflate creates the layout unattached, optionally adds it,
 * and binds it. bind looks up six children in a fixed order (the check, the sender avatar, the
 * left and right couple avatars, the title and the wedding text) and only builds the binding when
 * all six are present.
 */
package app.ui.binding;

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
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

/**
 * Binding for a wedding invitation offered in a report's chat choice list: its check, the sender, the couple and the invitation text.
 */
public final class WeddingInvitationChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choice;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AvatarView messageLeftAvatar;

  @NonNull
  public final AvatarView messageRightAvatar;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView wedding;

  private WeddingInvitationChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choice, @NonNull AvatarView ivAvatar, @NonNull AvatarView messageLeftAvatar, @NonNull AvatarView messageRightAvatar, @NonNull TextView messageTitle, @NonNull TextView wedding) {
    this.rootView = rootView;
    this.choice = choice;
    this.ivAvatar = ivAvatar;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageRightAvatar = messageRightAvatar;
    this.messageTitle = messageTitle;
    this.wedding = wedding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeddingInvitationChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeddingInvitationChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attaching to the explicit addView below, which runs only when
    // attachToParent is true and fails if parent is null.
    View root = inflater.inflate(R.layout.item_chat_wedding_invitation_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeddingInvitationChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a child is missing the throw after the block names
    // the first one absent in lookup order. With iv_choice and iv_avatar present but
    // message_left_avatar absent, the message names message_left_avatar even if later views are
    // missing too.
    missingId: {
      id = R.id.iv_choice;
      ImageView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView messageRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAvatar == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.tv_wedding;
      TextView wedding = ViewBindings.findChildViewById(rootView, id);
      if (wedding == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other kind of view throws
      // ClassCastException here.
      return new WeddingInvitationChoiceBinding((ConstraintLayout) rootView, choice, ivAvatar, messageLeftAvatar, messageRightAvatar, messageTitle, wedding);
    }
    // getResourceName turns the stored id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
