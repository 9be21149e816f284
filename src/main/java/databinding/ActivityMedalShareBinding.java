/*
 * Maps the activity_medal_share layout onto typed fields for the share card and its two buttons.
 * inflate creates the view tree and delegates to bind; because the constructor is private, bind is
 * the only way to get an instance. bind checks ten child ids in order and throws on the first one
 * it cannot find, so every public field of a returned binding is non-null. The root itself stays
 * private and is reached through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of the medal share page: the share card (medal, name, date, owner) and Save / Share.
 */
public final class ActivityMedalShareBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any widget type with this id passes bind, and callers need a cast for
   * anything more specific.
   */
  @NonNull
  public final View topBar;

  /**
   * Looked up like any other child; the views of the card that follow are still found from the
   * root.
   */
  @NonNull
  public final ConstraintLayout clShareContent;

  @NonNull
  public final NetworkImageView ivMedal;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvObtainDate;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerId;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnShare;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMedalShareBinding(@NonNull ConstraintLayout rootView, @NonNull View topBar, @NonNull ConstraintLayout clShareContent, @NonNull NetworkImageView ivMedal, @NonNull TextView tvMedalName, @NonNull TextView tvObtainDate, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvOwnerName, @NonNull TextView tvOwnerId, @NonNull TextView btnSave, @NonNull TextView btnShare) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.clShareContent = clShareContent;
    this.ivMedal = ivMedal;
    this.tvMedalName = tvMedalName;
    this.tvObtainDate = tvObtainDate;
    this.ivAvatar = ivAvatar;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerId = tvOwnerId;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the root matching layout params; it is attached below, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_medal_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exit path knows which view was absent. If btn_save is
    // missing, eight lookups pass, the ninth returns null, and btn_share is never searched for.
    missingId: {
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.cl_share_content;
      ConstraintLayout clShareContent = ViewBindings.findChildViewById(rootView, id);
      if (clShareContent == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree below rootView, so views nested inside
      // cl_share_content are found from the root as well.
      id = R.id.iv_medal;
      NetworkImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_obtain_date;
      TextView tvObtainDate = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainDate == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_owner_id;
      TextView tvOwnerId = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerId == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityMedalShareBinding((ConstraintLayout) rootView, topBar, clShareContent, ivMedal, tvMedalName, tvObtainDate, ivAvatar, tvOwnerName, tvOwnerId, btnSave, btnShare);
    }
    // Converts the int id to its package:type/entry resource name for the message that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
