/*
 * Holds typed references to the views of the message_text_out layout so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind, which
 * looks up the six child views by id in a fixed order and passes them with the root to the private
 * constructor. A binding exists only once every required view was found. Its fields are final and
 * keep pointing at the same view objects.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of an outgoing text message: the time line, the own avatar, the send state, the text, its extra line and link.
 */
public final class MessageTextOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ProgressBar pbMsgState;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvLink;

  /**
   * Private, so bind is the only way to get an instance. It stores the references as given without
   * further checks.
   */
  private MessageTextOutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeLine, @NonNull NetworkImageView ivAvatar, @NonNull ProgressBar pbMsgState, @NonNull TextView tvMsgContent, @NonNull TextView tvExtra, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.tvTimeLine = tvTimeLine;
    this.ivAvatar = ivAvatar;
    this.pbMsgState = pbMsgState;
    this.tvMsgContent = tvMsgContent;
    this.tvExtra = tvExtra;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTextOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTextOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach, so the inflater returns the
    // layout's own root, which bind needs, and the parent only lends layout params. When
    // attachToParent is true, the later addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.message_text_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTextOutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view that was
    // not found, and later lookups are not tried.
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

      id = R.id.pb_msg_state;
      ProgressBar pbMsgState = ViewBindings.findChildViewById(rootView, id);
      if (pbMsgState == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new MessageTextOutBinding((LinearLayout) rootView, tvTimeLine, ivAvatar, pbMsgState, tvMsgContent, tvExtra, tvLink);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
