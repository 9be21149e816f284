/*
 * Binds message_media_out, the sent counterpart of the image or video row: a LinearLayout with a
 * time line, the avatar, a ProgressBar for the message state, the media picture and a play icon.
 * bind looks up the five children in that order and throws on the first missing one, so the holder
 * it returns has every field set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of an outgoing image or video message: the time line, the own avatar, the send state, the picture and the play mark of a video.
 */
public final class MessageMediaOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ProgressBar pbMsgState;

  @NonNull
  public final NetworkImageView ivMedia;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Fields match the layout's views one to one; the constructor stores them without checks and
   * leaves that to bind.
   */
  private MessageMediaOutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeLine, @NonNull NetworkImageView ivAvatar, @NonNull ProgressBar pbMsgState, @NonNull NetworkImageView ivMedia, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.tvTimeLine = tvTimeLine;
    this.ivAvatar = ivAvatar;
    this.pbMsgState = pbMsgState;
    this.ivMedia = ivMedia;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMediaOutBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent inflate gives the root no parent-derived layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMediaOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_media_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMediaOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_time_line;
      TextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // pb_msg_state is checked after the avatar and before the media, the order in which the
      // constructor takes them.
      id = R.id.pb_msg_state;
      ProgressBar pbMsgState = ViewBindings.findChildViewById(rootView, id);
      if (pbMsgState == null) {
        break missingId;
      }

      id = R.id.iv_media;
      NetworkImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Cast of the root; a root of another class throws ClassCastException.
      return new MessageMediaOutBinding((LinearLayout) rootView, tvTimeLine, ivAvatar, pbMsgState, ivMedia, ivPlay);
    }
    // Example: with tv_time_line and iv_avatar found and pb_msg_state absent, id is
    // R.id.pb_msg_state, so the message names it and iv_media and iv_play are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
