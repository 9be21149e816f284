/*
 * Binds the activity_moment_publish_range layout: a close icon, two option rows each with a check
 * icon, and a confirm button under a LinearLayout root. inflate creates the tree and passes it to
 * bind, which checks six ids in field order and stops with an exception at the first one missing.
 * Which check icon is shown is not decided here; callers change the views through these fields.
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

public final class ActivityMomentPublishRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Must be a TextView or a subclass of it, since bind assigns it to that type.
   */
  @NonNull
  public final TextView layoutAllVisible;

  @NonNull
  public final ImageView ivAllChecked;

  @NonNull
  public final TextView layoutFriendVisible;

  @NonNull
  public final ImageView ivFriendChecked;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private: bind is the only caller, so every argument has already passed its null check.
   */
  private ActivityMomentPublishRangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView layoutAllVisible, @NonNull ImageView ivAllChecked, @NonNull TextView layoutFriendVisible, @NonNull ImageView ivFriendChecked, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutAllVisible = layoutAllVisible;
    this.ivAllChecked = ivAllChecked;
    this.layoutFriendVisible = layoutFriendVisible;
    this.ivFriendChecked = ivFriendChecked;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPublishRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPublishRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment_publish_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPublishRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. For example, if iv_friend_checked is missing, the first
    // four lookups pass, the fifth returns null, and btn_confirm is never searched for.
    missingId: {

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }


      id = R.id.layout_all_visible;
      TextView layoutAllVisible = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllVisible == null) {
        break missingId;
      }


      id = R.id.iv_all_checked;
      // The lookup covers every descendant of the root but never the root itself.
      ImageView ivAllChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivAllChecked == null) {
        break missingId;
      }


      id = R.id.layout_friend_visible;
      TextView layoutFriendVisible = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendVisible == null) {
        break missingId;
      }


      id = R.id.iv_friend_checked;
      ImageView ivFriendChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendChecked == null) {
        break missingId;
      }


      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }


      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMomentPublishRangeBinding((LinearLayout) rootView, ivClose, layoutAllVisible, ivAllChecked, layoutFriendVisible, ivFriendChecked, btnConfirm);
    }
    // Reports the missing id by its full resource name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

