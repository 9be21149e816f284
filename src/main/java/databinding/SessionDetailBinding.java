/*
 * Finds fourteen child views of the session_detail layout under a LinearLayout root: the top bar
 * controls, the message RecyclerView and the input row. inflate builds the tree and hands its root
 * to bind. bind looks each id up in declaration order and either returns a binding holding every
 * view or throws a NullPointerException naming the first id not found. The fields are public and
 * final, so callers read views straight from the binding but cannot replace them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.profile.view.UserOnlineStatusView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of the private chat: the top bar (back, title, flag, online state, follow, more), the message list and the input bar (media, AI entry, text, send).
 */
public final class SessionDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final NetworkImageView ivNation;

  @NonNull
  public final UserOnlineStatusView onlineStatusView;

  /**
   * followBtn, followIv and followTv are three separate lookups, and bind requires all of them to
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout followBtn;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView mediaInputIv;

  @NonNull
  public final ImageView chatAiEntryBtn;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView sendBtn;

  /**
   * Private, so each instance comes from bind with all fourteen views non-null.
   */
  private SessionDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView titleTv, @NonNull NetworkImageView ivNation, @NonNull UserOnlineStatusView onlineStatusView, @NonNull LinearLayout followBtn, @NonNull ImageView followIv, @NonNull TextView followTv, @NonNull ImageView moreIv, @NonNull RecyclerView messageRv, @NonNull LinearLayout inputLayout, @NonNull ImageView mediaInputIv, @NonNull ImageView chatAiEntryBtn, @NonNull EditText inputEt, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleTv = titleTv;
    this.ivNation = ivNation;
    this.onlineStatusView = onlineStatusView;
    this.followBtn = followBtn;
    this.followIv = followIv;
    this.followTv = followTv;
    this.moreIv = moreIv;
    this.messageRv = messageRv;
    this.inputLayout = inputLayout;
    this.mediaInputIv = mediaInputIv;
    this.chatAiEntryBtn = chatAiEntryBtn;
    this.inputEt = inputEt;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied; use the three-argument
    // form to resolve them against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is attached by the addView below,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.session_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Worked trace: if message_rv is absent, the eight lookups before it succeed, id is
    // R.id.message_rv at the break, and the error names it; views after it are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.iv_nation;
      NetworkImageView ivNation = ViewBindings.findChildViewById(rootView, id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.online_status_view;
      UserOnlineStatusView onlineStatusView = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusView == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      LinearLayout followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.media_input_iv;
      ImageView mediaInputIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaInputIv == null) {
        break missingId;
      }

      // Required like the others, so the layout must contain chat_ai_entry_btn or bind throws.
      id = R.id.chat_ai_entry_btn;
      ImageView chatAiEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatAiEntryBtn == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout, even
      // after every child was found.
      return new SessionDetailBinding((LinearLayout) rootView, backBtn, titleTv, ivNation, onlineStatusView, followBtn, followIv, followTv, moreIv, messageRv, inputLayout, mediaInputIv, chatAiEntryBtn, inputEt, sendBtn);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
