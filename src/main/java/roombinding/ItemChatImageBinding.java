/*
 * Keeps typed references to the two children of the item_chat_image layout. inflate builds the row
 * and forwards it to bind. bind checks user_info_view first and iv_chat_img second, returning the
 * binding only when both exist and otherwise throwing with the missing id's resource name.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.room.chat.view.ChatMemberInfoView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binds a room chat image row: the sender header and the image.
 */
public final class ItemChatImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberInfoView userInfoView;

  @NonNull
  public final NetworkImageView ivChatImg;

  public ItemChatImageBinding(@NonNull ConstraintLayout rootView, @NonNull ChatMemberInfoView userInfoView, @NonNull NetworkImageView ivChatImg) {
    this.rootView = rootView;
    this.userInfoView = userInfoView;
    this.ivChatImg = ivChatImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attaching, so the caller places the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row, not the parent, comes back to bind; the attach
    // step follows separately.
    View root = inflater.inflate(R.layout.item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block report exactly which view
      // was absent.
      id = R.id.user_info_view;
      ChatMemberInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.iv_chat_img;
      NetworkImageView ivChatImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatImg == null) {
        break missingId;
      }

      // Root cast to ConstraintLayout; another root type throws ClassCastException.
      return new ItemChatImageBinding((ConstraintLayout) rootView, userInfoView, ivChatImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
