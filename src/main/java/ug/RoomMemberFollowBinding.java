/*
 * Wraps an already inflated follow-and-chat row, taking its ids from the room module's R class.
 * Construction goes only through bind, since the constructor is private and there is no inflate.
 * bind finds the chat button, follow button and follow label, and throws on the first one that is
 * missing.
 */
package ug;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * Binding for the member card's follow and chat row, included in the card's layout; it offers only
 * bind.
 */
public final class RoomMemberFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chatBtn and followBtn are typed as plain View, so bind accepts any view class under those ids,
   * and callers get only View methods such as setOnClickListener.
   */
  @NonNull
  public final View chatBtn;

  @NonNull
  public final View followBtn;

  @NonNull
  public final TextView followTv;

  private RoomMemberFollowBinding(@NonNull ConstraintLayout rootView, @NonNull View chatBtn,
      @NonNull View followBtn, @NonNull TextView followTv) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.followBtn = followBtn;
    this.followTv = followTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMemberFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from com.lanlatix.alrivio.room.R, not the app R used by the other bindings,
      // so the names are resolved against the room module's resources.
      id = R.id.chat_btn;
      View chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      View followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      // The root of the bound tree must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new RoomMemberFollowBinding((ConstraintLayout) rootView, chatBtn, followBtn, followTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
