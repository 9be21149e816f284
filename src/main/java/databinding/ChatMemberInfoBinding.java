/*
 * Binds the chat member header, a ConstraintLayout whose thirteen required children show the
 * avatar, name, badge icons, level and SVIP level, marks, activity label, family logo, medals and
 * room role. inflate builds the tree and passes the root to bind, which resolves each child by id
 * in field order and throws a NullPointerException naming the first absent id. Unlike bind, the
 * public constructor accepts views directly and performs no lookup or check, so code that calls it
 * must supply the right views itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.family.view.FamilyLogoView;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.profile.view.ActivityTagProfileView;
import com.lanlatix.alrivio.rank.view.MarkProfileView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binds the chat member header: avatar, name, badges, level, SVIP level, marks, activity label, family logo, medals and room role.
 */
public final class ChatMemberInfoBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView officialIcon;

  @NonNull
  public final LevelView levelView;

  /**
   * Typed as NetworkImageView, not LevelView like levelView above.
   */
  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final MarkProfileView mpvMark;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final ImageView newTagIcon;

  @NonNull
  public final ImageView currencySellerIcon;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final ImageView ivRoomRole;

  @NonNull
  public final ImageView highPotentialIcon;

  /**
   * Stores the given views as they are; the NonNull annotations document the expectation but are
   * not enforced at runtime.
   */
  public ChatMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar, @NonNull AppCompatTextView name, @NonNull ImageView officialIcon, @NonNull LevelView levelView, @NonNull NetworkImageView vSVipLevel, @NonNull MarkProfileView mpvMark, @NonNull ActivityTagProfileView activityLabel, @NonNull ImageView newTagIcon, @NonNull ImageView currencySellerIcon, @NonNull FamilyLogoView familyLogoView, @NonNull MedalProfileView vMedalProfile, @NonNull ImageView ivRoomRole, @NonNull ImageView highPotentialIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.officialIcon = officialIcon;
    this.levelView = levelView;
    this.vSVipLevel = vSVipLevel;
    this.mpvMark = mpvMark;
    this.activityLabel = activityLabel;
    this.newTagIcon = newTagIcon;
    this.currencySellerIcon = currencySellerIcon;
    this.familyLogoView = familyLogoView;
    this.vMedalProfile = vMedalProfile;
    this.ivRoomRole = ivRoomRole;
    this.highPotentialIcon = highPotentialIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated root that bind expects; the
    // parent, required non-null when attachToParent is true, gets it through addView.
    View root = inflater.inflate(R.layout.chat_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberInfoBinding bind(@NonNull View rootView) {
    // Reassigned before each of the thirteen lookups, so the message always names the id whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // The id name and the field name differ in spelling and casing; the pairing between them
      // exists only in this lookup and the constructor argument order.
      id = R.id.v_svip_level;
      NetworkImageView vSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewBindings.findChildViewById(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }

      id = R.id.activity_label;
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.new_tag_icon;
      ImageView newTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (newTagIcon == null) {
        break missingId;
      }

      id = R.id.currency_seller_icon;
      ImageView currencySellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencySellerIcon == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      id = R.id.iv_room_role;
      ImageView ivRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRole == null) {
        break missingId;
      }

      id = R.id.high_potential_icon;
      ImageView highPotentialIcon = ViewBindings.findChildViewById(rootView, id);
      if (highPotentialIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor parameter order; several parameters are
      // ImageView, so swapping two of them would still compile.
      return new ChatMemberInfoBinding((ConstraintLayout) rootView, avatar, name, officialIcon, levelView, vSVipLevel, mpvMark, activityLabel, newTagIcon, currencySellerIcon, familyLogoView, vMedalProfile, ivRoomRole, highPotentialIcon);
    }
    // Example: a layout without high_potential_icon passes twelve lookups, breaks on the last, and
    // the message ends in id/high_potential_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
