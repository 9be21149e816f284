/*
 * Binds one conversation row whose root is a SwipeMenuLayout: the row content in clItem plus the
 * btnHidden and btnDelete TextViews. bind finds eleven ids under that root in order. For
 * layout_online it binds the included view through CustomerServiceOnlineStatusBinding, so this
 * binding nests that one. Any id not found stops bind with a NullPointerException naming it, so a
 * returned binding has every field set.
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
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.message.sessionlist.SwipeMenuLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of a conversation list row: the row (avatar, name, official mark, online state, last message, time, unread count) and the swipe menu's hide and delete buttons.
 */
public final class SessionItemBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout, so getRoot hands callers that class directly, without a cast.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout clItem;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivOfficial;

  /**
   * A nested binding for the included layout_online view, not a view itself; its own views are
   * reached through its fields.
   */
  @NonNull
  public final CustomerServiceOnlineStatusBinding layoutOnline;

  /**
   * A separate ImageView from layoutOnline; bind requires both.
   */
  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final TextView btnHidden;

  @NonNull
  public final TextView btnDelete;

  private SessionItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull LinearLayout clItem, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull ImageView ivOfficial, @NonNull CustomerServiceOnlineStatusBinding layoutOnline, @NonNull ImageView ivOnline, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvUnread, @NonNull TextView btnHidden, @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivOfficial = ivOfficial;
    this.layoutOnline = layoutOnline;
    this.ivOnline = ivOnline;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
    this.btnHidden = btnHidden;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching happens through the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first missing view. With
    // tv_time absent, seven lookups pass and the error names tv_time.
    missingId: {
      id = R.id.cl_item;
      LinearLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.layout_online;
      // Found as a plain View, then handed to the nested binding's bind; only the include's own id
      // is checked here.
      View layoutOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineView == null) {
        break missingId;
      }
      // Runs before iv_online and the remaining ids are searched, so whatever it does about its
      // own views happens first.
      CustomerServiceOnlineStatusBinding layoutOnline = CustomerServiceOnlineStatusBinding.bind(layoutOnlineView);

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.btn_hidden;
      TextView btnHidden = ViewBindings.findChildViewById(rootView, id);
      if (btnHidden == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a SwipeMenuLayout.
      return new SessionItemBinding((SwipeMenuLayout) rootView, clItem, ivAvatar, tvName, ivOfficial, layoutOnline, ivOnline, tvContent, tvTime, tvUnread, btnHidden, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
