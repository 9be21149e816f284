/*
 * Binds the mic mode switch layout, whose three containers plus the video icon and label become
 * public final fields. inflate creates the tree from the layout and passes its root to bind. bind
 * looks up the five children by id and either returns a binding holding all of them or throws
 * naming the first missing id.
 */
package databinding;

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

/**
 * ViewBinding for fragment_room_mic_mode_switch: the normal, video and game room choices.
 */
public final class FragmentRoomMicModeSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout normalRoomCl;

  @NonNull
  public final ConstraintLayout videoRoomCl;

  @NonNull
  public final ImageView videoRoomIv;

  @NonNull
  public final TextView videoRoomTv;

  @NonNull
  public final ConstraintLayout ludoRoomCl;

  /**
   * Public, so a caller can build a binding from views it found itself, without any of the null
   * checks that bind performs.
   */
  public FragmentRoomMicModeSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout normalRoomCl, @NonNull ConstraintLayout videoRoomCl, @NonNull ImageView videoRoomIv, @NonNull TextView videoRoomTv, @NonNull ConstraintLayout ludoRoomCl) {
    this.rootView = rootView;
    this.normalRoomCl = normalRoomCl;
    this.videoRoomCl = videoRoomCl;
    this.videoRoomIv = videoRoomIv;
    this.videoRoomTv = videoRoomTv;
    this.ludoRoomCl = ludoRoomCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMicModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMicModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_mic_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMicModeSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it still holds the id that came back
    // null. For example, it is R.id.video_room_iv if the icon is absent.
    missingId: {
      id = R.id.normal_room_cl;
      ConstraintLayout normalRoomCl = ViewBindings.findChildViewById(rootView, id);
      if (normalRoomCl == null) {
        break missingId;
      }

      id = R.id.video_room_cl;
      ConstraintLayout videoRoomCl = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomCl == null) {
        break missingId;
      }

      id = R.id.video_room_iv;
      ImageView videoRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomIv == null) {
        break missingId;
      }

      id = R.id.video_room_tv;
      TextView videoRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomTv == null) {
        break missingId;
      }

      id = R.id.ludo_room_cl;
      ConstraintLayout ludoRoomCl = ViewBindings.findChildViewById(rootView, id);
      if (ludoRoomCl == null) {
        break missingId;
      }

      return new FragmentRoomMicModeSwitchBinding((ConstraintLayout) rootView, normalRoomCl, videoRoomCl, videoRoomIv, videoRoomTv, ludoRoomCl);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
