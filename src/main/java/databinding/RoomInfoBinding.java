/*
 * Wraps the inflated room_info layout and keeps direct references to its cover image, three text
 * views and root, so callers skip repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind. bind can also be called on its own with a tree that is already inflated.
 * It resolves each child by id and then builds the binding, whose fields are final and set once.
 */
package databinding;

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
 * ViewBinding for room_info: the room's cover, name and id, and the follow button, as shown at the top of the room summary.
 */
public final class RoomInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomIdText;

  @NonNull
  public final TextView followBtn;

  /**
   * Public, so a binding can be built from views gathered elsewhere; unlike bind, it checks
   * nothing about them.
   */
  public RoomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView roomCover, @NonNull TextView roomName, @NonNull TextView roomIdText, @NonNull TextView followBtn) {
    this.rootView = rootView;
    this.roomCover = roomCover;
    this.roomName = roomName;
    this.roomIdText = roomIdText;
    this.followBtn = followBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, and attaching happens below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break id still names the view that
    // failed. For example, if room_id_text is absent, the message names room_id_text, not the
    // earlier room_cover or room_name.
    missingId: {
      id = R.id.room_cover;
      NetworkImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_id_text;
      TextView roomIdText = ViewBindings.findChildViewById(rootView, id);
      if (roomIdText == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      return new RoomInfoBinding((ConstraintLayout) rootView, roomCover, roomName, roomIdText, followBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
