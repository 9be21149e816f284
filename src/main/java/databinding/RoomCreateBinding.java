/*
 * Binds the room_create screen's ConstraintLayout root and its seven required children. bind
 * resolves them strictly in field order and stops at the first missing one, so a layout lacking
 * several reports only the earliest. For example, with both room_name_hint and create_btn absent,
 * the message names room_name_hint. A binding returned by bind or inflate therefore always holds
 * all seven views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for room_create: back, the cover picker with its camera mark, the name field with its hint and length counter, and create.
 */
public final class RoomCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final ImageView coverCameraIcon;

  /**
   * An EditText, unlike the other text fields, so callers can read or listen to the typed room
   * name through it.
   */
  @NonNull
  public final EditText roomNameInput;

  @NonNull
  public final TextView roomNameHint;

  @NonNull
  public final TextView roomNameNum;

  @NonNull
  public final TextView createBtn;

  /**
   * Public, so code outside bind can build a binding directly. The arguments must follow the same
   * order as the fields.
   */
  public RoomCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull NetworkImageView roomCover, @NonNull ImageView coverCameraIcon, @NonNull EditText roomNameInput, @NonNull TextView roomNameHint, @NonNull TextView roomNameNum, @NonNull TextView createBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.roomCover = roomCover;
    this.coverCameraIcon = coverCameraIcon;
    this.roomNameInput = roomNameInput;
    this.roomNameHint = roomNameHint;
    this.roomNameNum = roomNameNum;
    this.createBtn = createBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than the parent, and the
    // addView that follows performs the attach. A null parent with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.room_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id first. The first null result breaks out, leaving id as the
    // missing view's id for the message after the block.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.cover_camera_icon;
      ImageView coverCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverCameraIcon == null) {
        break missingId;
      }

      id = R.id.room_name_input;
      EditText roomNameInput = ViewBindings.findChildViewById(rootView, id);
      if (roomNameInput == null) {
        break missingId;
      }

      id = R.id.room_name_hint;
      TextView roomNameHint = ViewBindings.findChildViewById(rootView, id);
      if (roomNameHint == null) {
        break missingId;
      }

      id = R.id.room_name_num;
      TextView roomNameNum = ViewBindings.findChildViewById(rootView, id);
      if (roomNameNum == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new RoomCreateBinding((ConstraintLayout) rootView, backBtn, roomCover, coverCameraIcon, roomNameInput, roomNameHint, roomNameNum, createBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
