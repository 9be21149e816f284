/*
 * Binds search_user_info: a LinearLayout root with a NetworkImageView and two AppCompatTextViews.
 * The inflate overloads build the view tree and defer to bind. bind checks iv_avatar, tv_name and
 * tv_short_id in that order and throws, naming the first one absent. The public constructor skips
 * those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

/**
 * Binding for search_user_info, a user's card inside a dialog: avatar, name and short id.
 */
public final class SearchUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvShortId;

  public SearchUserInfoBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvShortId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvShortId = tvShortId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no layout parameters come from a parent and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and calling addView only when asked keeps attachment under the flag's
    // control. Parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.search_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // tv_name must be an AppCompatTextView. A view with this id of any other type fails this
      // assignment with ClassCastException instead of taking the missing-id path.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_short_id;
      AppCompatTextView tvShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvShortId == null) {
        break missingId;
      }

      return new SearchUserInfoBinding((LinearLayout) rootView, ivAvatar, tvName, tvShortId);
    }
    // For example, when tv_short_id is missing, id was set to R.id.tv_short_id just before its
    // lookup, so that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
