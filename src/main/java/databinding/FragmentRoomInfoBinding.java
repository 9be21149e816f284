/*
 * Binds the room info layout to typed fields. The inflate overloads create the view tree from the
 * layout in the room module's resources. bind then looks up the cover, texts, mode switcher and
 * follow image by id in a fixed order before building the binding. The root stays private and is
 * reached only through getRoot, while each child view is a public final field that can't be
 * reassigned after bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.attr.widget.RoomMicModeSwitcher;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the room's info bar: cover, name, id, the mic mode switcher, the member count and
 * the follow button.
 */
public final class FragmentRoomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final RoomMicModeSwitcher roomTypeSwitcher;

  @NonNull
  public final TextView memberCountTv;

  @NonNull
  public final ImageView followBtn;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private FragmentRoomInfoBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView roomCover, @NonNull TextView roomNameTv, @NonNull TextView roomIdTv, @NonNull RoomMicModeSwitcher roomTypeSwitcher, @NonNull TextView memberCountTv, @NonNull ImageView followBtn) {
    this.rootView = rootView;
    this.roomCover = roomCover;
    this.roomNameTv = roomNameTv;
    this.roomIdTv = roomIdTv;
    this.roomTypeSwitcher = roomTypeSwitcher;
    this.memberCountTv = memberCountTv;
    this.followBtn = followBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the room module's R, so the layout and ids resolve in that package's resources. parent
    // here only supplies layout params, and the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first absent view, so only that one id is reported
    // even if later ones are also missing.
    missingId: {
      id = R.id.room_cover;
      NetworkImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_id_tv;
      TextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.room_type_switcher;
      RoomMicModeSwitcher roomTypeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeSwitcher == null) {
        break missingId;
      }

      id = R.id.member_count_tv;
      TextView memberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTv == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      ImageView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another view type fails here
      // with ClassCastException rather than the missing-id error.
      return new FragmentRoomInfoBinding((LinearLayout) rootView, roomCover, roomNameTv, roomIdTv, roomTypeSwitcher, memberCountTv, followBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
