/*
 * Gives typed access to the views of the room member card layout through one object built from its
 * inflated root. inflate creates the layout under an optional parent and passes its root to bind.
 * bind looks up every required child by id in a fixed order, wraps the two included sections in
 * their own bindings and passes everything to the private constructor. The lookup stops at the
 * first absent id and throws with that id's resource name, so the constructor is reached only once
 * every lookup has found its view.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanlatix.alrivio.family.view.FamilyLogoView;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.profile.view.ActivityTagProfileView;
import com.lanlatix.alrivio.rank.view.MarkProfileView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.WenextSvgaView;
import databinding.MicSeatOperateBinding;

/**
 * ViewBinding for fragment_room_member_info: the room member card. It binds the card's views whose
 * classes the build holds; the card's other views are not bound yet.
 */
public final class FragmentRoomMemberInfoBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the ConstraintLayout type rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView atIv;

  /**
   * avatar, bgIv, coupleAvatar, ivCardBorder, vSVipLevel and coupleAvatarFrame share the
   * NetworkImageView type, each under its own id.
   */
  @NonNull
  public final NetworkImageView avatar;

  /**
   * Typed as ScaleSVGAImageView, while bgSvga, svgaCardBorder and coupleAvatarFrameSvga are typed
   * as SVGAImageView.
   */
  @NonNull
  public final ScaleSVGAImageView avatarFrame;

  @NonNull
  public final NetworkImageView bgIv;

  @NonNull
  public final SVGAImageView bgSvga;

  @NonNull
  public final ConstraintLayout bottomLeftCl;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final NetworkImageView coupleAvatar;

  /**
   * cpBtn, giftBtn, micOffBtn, quitGameBtn, dismissView and vLine1 are typed only as View, so a
   * caller gets just View methods unless it casts.
   */
  @NonNull
  public final View cpBtn;

  @NonNull
  public final ImageView currencySellerIv;

  @NonNull
  public final View dismissView;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final View giftBtn;

  @NonNull
  public final ImageView highPotentialIv;

  @NonNull
  public final NetworkImageView ivCardBorder;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivGoodId;

  @NonNull
  public final ImageView ivRoomRole;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final View micOffBtn;

  @NonNull
  public final MarkProfileView mpvMark;

  @NonNull
  public final ImageView muteIv;

  /**
   * Typed as AppCompatTextView, unlike countryTv, fansNumTv and shortId, which are plain TextView.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView officialIv;

  @NonNull
  public final View quitGameBtn;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final TextView shortId;

  @NonNull
  public final SVGAImageView svgaCardBorder;

  @NonNull
  public final View vLine1;

  @NonNull
  public final MedalProfileView vMedalProfile;

  /**
   * Holds the binding that bind built from the view under operate_layout, not that view itself.
   */
  @NonNull
  public final MicSeatOperateBinding operateLayout;

  /**
   * Same as operateLayout: the binding built from the view under follow_layout.
   */
  @NonNull
  public final RoomMemberFollowBinding followLayout;

  @NonNull
  public final WenextSvgaView svgaEffectId;

  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final NetworkImageView coupleAvatarFrame;

  @NonNull
  public final SVGAImageView coupleAvatarFrameSvga;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it;
   * the parameters follow the order of the fields.
   */
  private FragmentRoomMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView atIv, @NonNull NetworkImageView avatar, @NonNull ScaleSVGAImageView avatarFrame, @NonNull NetworkImageView bgIv, @NonNull SVGAImageView bgSvga, @NonNull ConstraintLayout bottomLeftCl, @NonNull TextView countryTv, @NonNull NetworkImageView coupleAvatar, @NonNull View cpBtn, @NonNull ImageView currencySellerIv, @NonNull View dismissView, @NonNull TextView fansNumTv, @NonNull ImageView genderIv, @NonNull View giftBtn, @NonNull ImageView highPotentialIv, @NonNull NetworkImageView ivCardBorder, @NonNull ImageView ivCopy, @NonNull ImageView ivGoodId, @NonNull ImageView ivRoomRole, @NonNull LevelView levelView, @NonNull View micOffBtn, @NonNull MarkProfileView mpvMark, @NonNull ImageView muteIv, @NonNull AppCompatTextView name, @NonNull ImageView officialIv, @NonNull View quitGameBtn, @NonNull ImageView reportIv, @NonNull TextView shortId, @NonNull SVGAImageView svgaCardBorder, @NonNull View vLine1, @NonNull MedalProfileView vMedalProfile, @NonNull MicSeatOperateBinding operateLayout, @NonNull RoomMemberFollowBinding followLayout, @NonNull WenextSvgaView svgaEffectId, @NonNull NetworkImageView vSVipLevel, @NonNull FamilyLogoView familyLogoView, @NonNull ActivityTagProfileView activityLabel, @NonNull NetworkImageView coupleAvatarFrame, @NonNull SVGAImageView coupleAvatarFrameSvga) {
    // Fields are final and set once here, so the binding stays tied to the views of the one root
    // bind was given.
    this.rootView = rootView;
    this.atIv = atIv;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.bgIv = bgIv;
    this.bgSvga = bgSvga;
    this.bottomLeftCl = bottomLeftCl;
    this.countryTv = countryTv;
    this.coupleAvatar = coupleAvatar;
    this.cpBtn = cpBtn;
    this.currencySellerIv = currencySellerIv;
    this.dismissView = dismissView;
    this.fansNumTv = fansNumTv;
    this.genderIv = genderIv;
    this.giftBtn = giftBtn;
    this.highPotentialIv = highPotentialIv;
    this.ivCardBorder = ivCardBorder;
    this.ivCopy = ivCopy;
    this.ivGoodId = ivGoodId;
    this.ivRoomRole = ivRoomRole;
    this.levelView = levelView;
    this.micOffBtn = micOffBtn;
    this.mpvMark = mpvMark;
    this.muteIv = muteIv;
    this.name = name;
    this.officialIv = officialIv;
    this.quitGameBtn = quitGameBtn;
    this.reportIv = reportIv;
    this.shortId = shortId;
    this.svgaCardBorder = svgaCardBorder;
    this.vLine1 = vLine1;
    this.vMedalProfile = vMedalProfile;
    this.operateLayout = operateLayout;
    this.followLayout = followLayout;
    this.svgaEffectId = svgaEffectId;
    this.vSVipLevel = vSVipLevel;
    this.familyLogoView = familyLogoView;
    this.activityLabel = activityLabel;
    this.coupleAvatarFrame = coupleAvatarFrame;
    this.coupleAvatarFrameSvga = coupleAvatarFrameSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentRoomMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attach false so the root's layout attributes turn into LayoutParams
    // of the parent's type; attaching, when asked, is done by addView after that.
    View root = inflater.inflate(R.layout.fragment_room_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, on the same root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMemberInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it names the view that was not
    // found.
    int id;
    // Each absent view breaks out of this labeled block, skipping the constructor call and falling
    // through to the throw below; the label shares a name with the later local, which Java allows
    // because labels and variables live apart.
    missingId: {
      id = R.id.at_iv;
      // Returns null when nothing among the root's children and their descendants has this id.
      ImageView atIv = ViewBindings.findChildViewById(rootView, id);
      if (atIv == null) {
        break missingId;
      }

      // Lookups run in this fixed order; when several ids are absent, the exception names the
      // earliest, e.g. with both avatar and name absent it names avatar.
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      // A view of another class under this id makes this assignment throw ClassCastException
      // rather than break out.
      ScaleSVGAImageView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      NetworkImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_svga;
      SVGAImageView bgSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgSvga == null) {
        break missingId;
      }

      id = R.id.bottom_left_cl;
      ConstraintLayout bottomLeftCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftCl == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.couple_avatar;
      NetworkImageView coupleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatar == null) {
        break missingId;
      }

      id = R.id.cp_btn;
      View cpBtn = ViewBindings.findChildViewById(rootView, id);
      if (cpBtn == null) {
        break missingId;
      }

      id = R.id.currency_seller_iv;
      ImageView currencySellerIv = ViewBindings.findChildViewById(rootView, id);
      if (currencySellerIv == null) {
        break missingId;
      }

      id = R.id.dismiss_view;
      View dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = ViewBindings.findChildViewById(rootView, id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      View giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.high_potential_iv;
      ImageView highPotentialIv = ViewBindings.findChildViewById(rootView, id);
      if (highPotentialIv == null) {
        break missingId;
      }

      id = R.id.iv_card_border;
      NetworkImageView ivCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBorder == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_good_id;
      ImageView ivGoodId = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodId == null) {
        break missingId;
      }

      id = R.id.iv_room_role;
      ImageView ivRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRole == null) {
        break missingId;
      }

      id = R.id.level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.mic_off_btn;
      View micOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (micOffBtn == null) {
        break missingId;
      }

      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewBindings.findChildViewById(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }

      id = R.id.mute_iv;
      ImageView muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.official_iv;
      ImageView officialIv = ViewBindings.findChildViewById(rootView, id);
      if (officialIv == null) {
        break missingId;
      }

      id = R.id.quit_game_btn;
      View quitGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitGameBtn == null) {
        break missingId;
      }

      id = R.id.report_iv;
      ImageView reportIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.short_id;
      TextView shortId = ViewBindings.findChildViewById(rootView, id);
      if (shortId == null) {
        break missingId;
      }

      id = R.id.svga_card_border;
      SVGAImageView svgaCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (svgaCardBorder == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      // The include's view is found as a plain View first, so its absence is reported under
      // operate_layout like any other id.
      View operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }
      // Only after the view is found is it handed to MicSeatOperateBinding.bind; the binding, not
      // the view, is what the constructor receives.
      MicSeatOperateBinding binding_operateLayout = MicSeatOperateBinding.bind(operateLayout);

      id = R.id.follow_layout;
      // Same two steps for the follow section: find its view by id, then bind it with
      // RoomMemberFollowBinding.
      View followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }
      // An exception raised inside this nested bind leaves this method directly rather than
      // through the throw below.
      RoomMemberFollowBinding binding_followLayout = RoomMemberFollowBinding.bind(followLayout);

      id = R.id.svga_effect_id;
      WenextSvgaView svgaEffectId = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectId == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      NetworkImageView vSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSVipLevel == null) {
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

      id = R.id.couple_avatar_frame;
      NetworkImageView coupleAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame_svga;
      // Last lookup: reaching the return means every id above was found.
      SVGAImageView coupleAvatarFrameSvga = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrameSvga == null) {
        break missingId;
      }

      // The cast makes a root that is not a ConstraintLayout fail with ClassCastException;
      // arguments follow the constructor's order, with the two nested bindings in the places of
      // their views.
      return new FragmentRoomMemberInfoBinding((ConstraintLayout) rootView, atIv, avatar, avatarFrame, bgIv, bgSvga, bottomLeftCl, countryTv, coupleAvatar, cpBtn, currencySellerIv, dismissView, fansNumTv, genderIv, giftBtn, highPotentialIv, ivCardBorder, ivCopy, ivGoodId, ivRoomRole, levelView, micOffBtn, mpvMark, muteIv, name, officialIv, quitGameBtn, reportIv, shortId, svgaCardBorder, vLine1, vMedalProfile, binding_operateLayout, binding_followLayout, svgaEffectId, vSVipLevel, familyLogoView, activityLabel, coupleAvatarFrame, coupleAvatarFrameSvga);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to the message, so a layout without v_line1 gives a message ending in
    // the id/v_line1 entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
