/*
 * Inflates or wraps the chat_member_simple_info layout and keeps typed references to its avatar,
 * official icon, level view and VIP medal. Both inflate overloads lead into bind. bind looks up
 * each view by id in a fixed order and builds the binding only when all four are found; otherwise
 * it throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binds the reduced chat member header: avatar, official icon, level and VIP medal.
 */
public final class ChatMemberSimpleInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ImageView officialIcon;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final NetworkImageView ivVipMedal;

  /**
   * Stores the views as given without checking them; bind is the path that confirms each one
   * exists before calling this.
   */
  public ChatMemberSimpleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar, @NonNull ImageView officialIcon, @NonNull LevelView levelView, @NonNull NetworkImageView ivVipMedal) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.officialIcon = officialIcon;
    this.levelView = levelView;
    this.ivVipMedal = ivVipMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberSimpleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's layout params,
    // while attaching is left to the flag below; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.chat_member_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberSimpleInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id still holding
    // the id it just tried. For example, a missing official icon leaves id at R.id.official_icon,
    // and the message ends in id/official_icon.
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.official_icon;
      ImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialIcon == null) {
        break missingId;
      }

      id = R.id.level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.iv_vip_medal;
      NetworkImageView ivVipMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMedal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ChatMemberSimpleInfoBinding((ConstraintLayout) rootView, avatar, officialIcon, levelView, ivVipMedal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
