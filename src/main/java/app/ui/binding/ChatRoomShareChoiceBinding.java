/*
 * Holds typed references to the views of the item_chat_room_share_choice layout so callers can
 * fill them without repeated lookups. A caller either inflates the layout through inflate, which
 * hands the new view to bind, or passes an already inflated view straight to bind. bind resolves
 * eleven required children by id in a fixed order. It builds the holder only when all of them are
 * found; the first missing one ends the search with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ChatRoomShareChoiceBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind fills it by casting the view it
   * receives to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnJoin;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final AppCompatImageView ivInRoomWave;

  @NonNull
  public final NetworkImageView ivRoomCover;

  /**
   * A nested ConstraintLayout found among the root's descendants, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final AppCompatTextView tvHello;

  @NonNull
  public final AppCompatTextView tvInRoom;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  @NonNull
  public final AppCompatTextView tvRoomId;

  @NonNull
  public final AppCompatTextView tvRoomTitle;

  /**
   * Stores the views exactly as given, with no lookup or null check, so the non-null contract
   * rests on whoever calls it; bind is the path that verifies each view first.
   */
  public ChatRoomShareChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnJoin, @NonNull AvatarView ivAvatar, @NonNull ImageView ivChoice,
      @NonNull AppCompatImageView ivInRoomWave, @NonNull NetworkImageView ivRoomCover,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull AppCompatTextView tvHello,
      @NonNull AppCompatTextView tvInRoom, @NonNull AppCompatTextView tvInviteTitle,
      @NonNull AppCompatTextView tvRoomId, @NonNull AppCompatTextView tvRoomTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivAvatar = ivAvatar;
    this.ivChoice = ivChoice;
    this.ivInRoomWave = ivInRoomWave;
    this.ivRoomCover = ivRoomCover;
    this.layoutMsgContent = layoutMsgContent;
    this.tvHello = tvHello;
    this.tvInRoom = tvInRoom;
    this.tvInviteTitle = tvInviteTitle;
    this.tvRoomId = tvRoomId;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomShareChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // while leaving the view detached; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_room_share_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomShareChoiceBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and control breaks
    // out of the labeled block, the error path below still knows which view was missing.
    int id;
    missingId: {
      id = R.id.btn_join;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // returns null when no view has the id.
      CommonButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.iv_in_room_wave;
      AppCompatImageView ivInRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (ivInRoomWave == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      NetworkImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      AppCompatTextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_in_room;
      AppCompatTextView tvInRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvInRoom == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      AppCompatTextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ChatRoomShareChoiceBinding((ConstraintLayout) rootView, btnJoin, ivAvatar,
          ivChoice, ivInRoomWave, ivRoomCover, layoutMsgContent, tvHello, tvInRoom, tvInviteTitle,
          tvRoomId, tvRoomTitle);
    }
    // Example: if iv_in_room_wave is absent, the first three lookups pass, the fourth breaks out
    // with id equal to R.id.iv_in_room_wave, and getResourceName yields a name ending in
    // id/iv_in_room_wave for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
