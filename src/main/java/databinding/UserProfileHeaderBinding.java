/*
 * Wraps the user_profile_header view tree: a ConstraintLayout root holding an avatar and its
 * frame, name and id texts with an effect view and two icons, fans and gender texts, several image
 * marks, a level view, a family logo, an activity label, medal and mark views with an icon, and an
 * in-room row beside a not-in-room text. It can be inflated alone or bound onto the header_layout
 * include by UserProfileBinding.bind. bind looks up all twenty-two views in a fixed order and
 * throws on the first absent one, so no field of a returned binding is null.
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
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding for the user profile page's header: avatar and frame, name, id, fans, gender and level, badges, medals,
 * marks and the room the user is in.
 */
public final class UserProfileHeaderBinding implements ViewBinding {
  /**
   * The root returned by getRoot; when bound through the profile page's include, it is the
   * header_layout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ScaleSVGAImageView ivAvatarFrame;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvId;

  /**
   * Found by the id svga_effect_id; the view must be of this class or a subclass, or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final WenextSvgaView svgaEffectId;

  @NonNull
  public final ImageView ivGoodId;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final LevelView levelView;

  /**
   * Uses the same id, v_s_vip_level, as SvipItemBinding's image; each bind searches only below the
   * root it is given, so the two resolve separately as long as they sit in different subtrees.
   */
  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final ImageView ivHighPotential;

  @NonNull
  public final ImageView ivCurrencySeller;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final MedalProfileView medalProfileView;

  @NonNull
  public final MarkProfileView mpvMark;

  @NonNull
  public final ImageView ivGoToMedalPage;

  /**
   * inRoomLayout, ivInRoomWave and tvNotInRoom are all required at once; bind sets no visibility,
   * so choosing which of them shows is left to callers.
   */
  @NonNull
  public final LinearLayout inRoomLayout;

  @NonNull
  public final NetworkImageView ivInRoomWave;

  @NonNull
  public final TextView tvNotInRoom;

  /**
   * Only bind calls this, after all twenty-two lookups have returned views.
   */
  private UserProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull ScaleSVGAImageView ivAvatarFrame, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvId, @NonNull WenextSvgaView svgaEffectId, @NonNull ImageView ivGoodId, @NonNull ImageView ivCopy, @NonNull TextView tvFans, @NonNull TextView tvGender, @NonNull ImageView ivOfficial, @NonNull LevelView levelView, @NonNull NetworkImageView vSVipLevel, @NonNull ImageView ivHighPotential, @NonNull ImageView ivCurrencySeller, @NonNull FamilyLogoView familyLogoView, @NonNull ActivityTagProfileView activityLabel, @NonNull MedalProfileView medalProfileView, @NonNull MarkProfileView mpvMark, @NonNull ImageView ivGoToMedalPage, @NonNull LinearLayout inRoomLayout, @NonNull NetworkImageView ivInRoomWave, @NonNull TextView tvNotInRoom) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.tvName = tvName;
    this.tvId = tvId;
    this.svgaEffectId = svgaEffectId;
    this.ivGoodId = ivGoodId;
    this.ivCopy = ivCopy;
    this.tvFans = tvFans;
    this.tvGender = tvGender;
    this.ivOfficial = ivOfficial;
    this.levelView = levelView;
    this.vSVipLevel = vSVipLevel;
    this.ivHighPotential = ivHighPotential;
    this.ivCurrencySeller = ivCurrencySeller;
    this.familyLogoView = familyLogoView;
    this.activityLabel = activityLabel;
    this.medalProfileView = medalProfileView;
    this.mpvMark = mpvMark;
    this.ivGoToMedalPage = ivGoToMedalPage;
    this.inRoomLayout = inRoomLayout;
    this.ivInRoomWave = ivInRoomWave;
    this.tvNotInRoom = tvNotInRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.user_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so a break leaves it on the view that was not found; the
    // code after the block turns it into the message via getResourceName.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the views below rootView; if the id belongs to a view of
      // another class, the typed assignment throws ClassCastException rather than breaking out.
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      ScaleSVGAImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.svga_effect_id;
      WenextSvgaView svgaEffectId = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectId == null) {
        break missingId;
      }

      id = R.id.iv_good_id;
      ImageView ivGoodId = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodId == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      // The custom views from here on are checked after the ten views above, so a missing one is
      // reported only once those all exist.
      id = R.id.level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      NetworkImageView vSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      id = R.id.iv_high_potential;
      ImageView ivHighPotential = ViewBindings.findChildViewById(rootView, id);
      if (ivHighPotential == null) {
        break missingId;
      }

      id = R.id.iv_currency_seller;
      ImageView ivCurrencySeller = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencySeller == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.activity_label;
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.medal_profile_view;
      MedalProfileView medalProfileView = ViewBindings.findChildViewById(rootView, id);
      if (medalProfileView == null) {
        break missingId;
      }

      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewBindings.findChildViewById(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }

      id = R.id.iv_go_to_medal_page;
      ImageView ivGoToMedalPage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToMedalPage == null) {
        break missingId;
      }

      id = R.id.in_room_layout;
      LinearLayout inRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (inRoomLayout == null) {
        break missingId;
      }

      id = R.id.iv_in_room_wave;
      NetworkImageView ivInRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (ivInRoomWave == null) {
        break missingId;
      }

      id = R.id.tv_not_in_room;
      TextView tvNotInRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInRoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout, which also holds
      // when this is reached through UserProfileBinding's include.
      return new UserProfileHeaderBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame, tvName, tvId, svgaEffectId, ivGoodId, ivCopy, tvFans, tvGender, ivOfficial, levelView, vSVipLevel, ivHighPotential, ivCurrencySeller, familyLogoView, activityLabel, medalProfileView, mpvMark, ivGoToMedalPage, inRoomLayout, ivInRoomWave, tvNotInRoom);
    }
    // When reached from UserProfileBinding.bind, this exception propagates out of it, naming a
    // header id rather than one of the page's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
