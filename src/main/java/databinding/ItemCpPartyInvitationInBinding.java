/*
 * Binds a layout whose LinearLayout root holds seven views: three NetworkImageViews, three
 * TextViews and an inner LinearLayout. inflate creates the tree and, only on request, adds it to a
 * parent. bind resolves each view by id in declaration order and stops at the first id it cannot
 * find. The binding's fields then stay fixed, and every one of them is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of an incoming invitation card: the time line, the sender's avatar, the couple's avatars, the text and the description.
 */
public final class ItemCpPartyInvitationInBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final NetworkImageView ivAvatar;

  /**
   * Typed as LinearLayout rather than View, so callers can change its background, padding or
   * children without casting.
   */
  @NonNull
  public final LinearLayout vMessageBg;

  @NonNull
  public final NetworkImageView ivMessageLeftAvatar;

  @NonNull
  public final NetworkImageView ivMessageRightAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvDesc;

  private ItemCpPartyInvitationInBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeLine, @NonNull NetworkImageView ivAvatar, @NonNull LinearLayout vMessageBg, @NonNull NetworkImageView ivMessageLeftAvatar, @NonNull NetworkImageView ivMessageRightAvatar, @NonNull TextView tvMessage, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvTimeLine = tvTimeLine;
    this.ivAvatar = ivAvatar;
    this.vMessageBg = vMessageBg;
    this.ivMessageLeftAvatar = ivMessageLeftAvatar;
    this.ivMessageRightAvatar = ivMessageRightAvatar;
    this.tvMessage = tvMessage;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpPartyInvitationInBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment. The caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpPartyInvitationInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. This keeps the attach step in the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_cp_party_invitation_in, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpPartyInvitationInBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable. Whichever lookup returns null first leaves its id
    // behind for the error message.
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

      id = R.id.v_message_bg;
      // A view of another class under this id throws ClassCastException at this assignment instead
      // of reaching the error below.
      LinearLayout vMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (vMessageBg == null) {
        break missingId;
      }

      id = R.id.iv_message_left_avatar;
      NetworkImageView ivMessageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message_right_avatar;
      NetworkImageView ivMessageRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // All seven lookups succeeded at this point. The root must be a LinearLayout for the cast to
      // pass.
      return new ItemCpPartyInvitationInBinding((LinearLayout) rootView, tvTimeLine, ivAvatar, vMessageBg, ivMessageLeftAvatar, ivMessageRightAvatar, tvMessage, tvDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
