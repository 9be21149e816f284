/*
 * Binds couple_card, the love-house card layout, to 35 typed view fields plus its ConstraintLayout
 * root. bind checks the ids one at a time in field order, from cl_mid to iv_update_time, and
 * builds the binding only after every lookup returns a view. The first null stops the walk, and
 * the id held in id is reported by resource name. Each lookup searches the whole card tree, so a
 * view inside an inner container such as cl_mid is reached without going through that container's
 * field. CoupleActivityBinding builds its card this way from the included view.
 */
package databinding;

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
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.couple.countdown.CountDownView;
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for couple_card: the couple card of the love house: the two avatars and names, the days together, intimacy and blessing, the level, the rank entries, the state's tip with its button and the wedding count-down.
 */
public final class CoupleCardBinding implements ViewBinding {
  /**
   * Comes from the view handed to bind, cast to ConstraintLayout; any other root type fails there
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cl_mid is the first id checked. A layout without it fails before any other lookup, and the
   * message names cl_mid even if other ids are missing as well.
   */
  @NonNull
  public final ConstraintLayout clMid;

  /**
   * The unsuffixed left side has three required views: avatar, frame image and SVGA frame. bind
   * checks them in that order and does not choose between the two frame kinds, so both frame views
   * must exist in the layout.
   */
  @NonNull
  public final NetworkImageView ivLoveHouseLeftAvatar;

  @NonNull
  public final NetworkImageView ivLoveHouseLeftAvatarFrame;

  @NonNull
  public final ScaleSVGAImageView svLoveHouseLeftAvatarFrame;

  /**
   * The right side is looked up right after the left, in the same avatar, frame image, SVGA frame
   * order. A missing right frame is therefore reported only when the left trio is complete.
   */
  @NonNull
  public final NetworkImageView ivLoveHouseRightAvatar;

  @NonNull
  public final NetworkImageView ivLoveHouseRightAvatarFrame;

  @NonNull
  public final ScaleSVGAImageView svLoveHouseRightAvatarFrame;

  /**
   * The names come after both unsuffixed avatar trios and before the mid text, so a layout missing
   * both a name and an avatar reports the avatar.
   */
  @NonNull
  public final TextView tvLoveHouseLeftName;

  @NonNull
  public final TextView tvLoveHouseRightName;

  /**
   * Last view before cl_after_married; a missing mid text stops the walk before any of the views
   * ending in 1 are looked up.
   */
  @NonNull
  public final TextView tvLoveHouseMidText;

  /**
   * Checked before the views ending in 1, so a missing container is reported ahead of them.
   */
  @NonNull
  public final ConstraintLayout clAfterMarried;

  /**
   * The views ending in 1 form a second left and right avatar set with the same three-part shape
   * and the same types as the first. Only their ids keep the two sets apart, so a layout that
   * reused an unsuffixed id here would bind the wrong view with no error.
   */
  @NonNull
  public final NetworkImageView ivLoveHouseLeftAvatar1;

  @NonNull
  public final NetworkImageView ivLoveHouseLeftAvatarFrame1;

  @NonNull
  public final ScaleSVGAImageView svLoveHouseLeftAvatarFrame1;

  @NonNull
  public final NetworkImageView ivLoveHouseRightAvatar1;

  @NonNull
  public final NetworkImageView ivLoveHouseRightAvatarFrame1;

  @NonNull
  public final ScaleSVGAImageView svLoveHouseRightAvatarFrame1;

  /**
   * The day block is a container and a TextView checked as a pair; the container comes first, so
   * its absence hides whether tv_love_house_days exists.
   */
  @NonNull
  public final ConstraintLayout clLoveHouseDayDesc;

  @NonNull
  public final TextView tvLoveHouseDays;

  /**
   * Intimacy and blessing follow as a container and then two icon-and-value pairs, ImageView
   * before TextView for each.
   */
  @NonNull
  public final ConstraintLayout clIntimacyValueBlessing;

  @NonNull
  public final ImageView ivIntimacyValueIc;

  /**
   * Both value fields are typed TextView, so the matching layout views must be TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvIntimacyValue;

  @NonNull
  public final ImageView ivBlessingIc;

  @NonNull
  public final TextView tvBlessingValue;

  /**
   * A NetworkImageView, unlike the plain ImageView rank entries that follow, so a plain ImageView
   * at iv_level would fail the typed assignment in bind.
   */
  @NonNull
  public final NetworkImageView ivLevel;

  @NonNull
  public final ImageView ivCoupleRank;

  @NonNull
  public final ImageView ivGeneralRank;

  /**
   * The two effect views share the plain SVGAImageView type, not the scaled type used for the
   * frames, and are told apart only by id.
   */
  @NonNull
  public final SVGAImageView svLoveHouseEffect;

  @NonNull
  public final SVGAImageView svLoveHouseAfterMarriedEffect;

  /**
   * Tip background, description, button and message tip are looked up in this order after both
   * effect views.
   */
  @NonNull
  public final ImageView ivLoveHouseTipBg;

  @NonNull
  public final TextView tvLoveHouseCoupleCardDesc;

  /**
   * Typed TextView despite its prefix, so the layout view at iv_btn must be a TextView or
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivBtn;

  @NonNull
  public final TextView tvMessageBtnTip;

  /**
   * Second to last lookup; a missing count-down is reported as id/count_down only when every
   * earlier view was found.
   */
  @NonNull
  public final CountDownView countDown;

  /**
   * The last id checked, so its absence is reported only when all 34 earlier lookups succeeded.
   */
  @NonNull
  public final ImageView ivUpdateTime;

  /**
   * Public and unchecked, taking the root plus the 35 views in field order. Adjacent parameters
   * often share a type, such as the two NetworkImageViews in each avatar set, so a reordered call
   * still compiles and silently mixes views. bind passes them in the correct order.
   */
  public CoupleCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMid, @NonNull NetworkImageView ivLoveHouseLeftAvatar, @NonNull NetworkImageView ivLoveHouseLeftAvatarFrame, @NonNull ScaleSVGAImageView svLoveHouseLeftAvatarFrame, @NonNull NetworkImageView ivLoveHouseRightAvatar, @NonNull NetworkImageView ivLoveHouseRightAvatarFrame, @NonNull ScaleSVGAImageView svLoveHouseRightAvatarFrame, @NonNull TextView tvLoveHouseLeftName, @NonNull TextView tvLoveHouseRightName, @NonNull TextView tvLoveHouseMidText, @NonNull ConstraintLayout clAfterMarried, @NonNull NetworkImageView ivLoveHouseLeftAvatar1, @NonNull NetworkImageView ivLoveHouseLeftAvatarFrame1, @NonNull ScaleSVGAImageView svLoveHouseLeftAvatarFrame1, @NonNull NetworkImageView ivLoveHouseRightAvatar1, @NonNull NetworkImageView ivLoveHouseRightAvatarFrame1, @NonNull ScaleSVGAImageView svLoveHouseRightAvatarFrame1, @NonNull ConstraintLayout clLoveHouseDayDesc, @NonNull TextView tvLoveHouseDays, @NonNull ConstraintLayout clIntimacyValueBlessing, @NonNull ImageView ivIntimacyValueIc, @NonNull TextView tvIntimacyValue, @NonNull ImageView ivBlessingIc, @NonNull TextView tvBlessingValue, @NonNull NetworkImageView ivLevel, @NonNull ImageView ivCoupleRank, @NonNull ImageView ivGeneralRank, @NonNull SVGAImageView svLoveHouseEffect, @NonNull SVGAImageView svLoveHouseAfterMarriedEffect, @NonNull ImageView ivLoveHouseTipBg, @NonNull TextView tvLoveHouseCoupleCardDesc, @NonNull TextView ivBtn, @NonNull TextView tvMessageBtnTip, @NonNull CountDownView countDown, @NonNull ImageView ivUpdateTime) {
    this.rootView = rootView;
    this.clMid = clMid;
    this.ivLoveHouseLeftAvatar = ivLoveHouseLeftAvatar;
    this.ivLoveHouseLeftAvatarFrame = ivLoveHouseLeftAvatarFrame;
    this.svLoveHouseLeftAvatarFrame = svLoveHouseLeftAvatarFrame;
    this.ivLoveHouseRightAvatar = ivLoveHouseRightAvatar;
    this.ivLoveHouseRightAvatarFrame = ivLoveHouseRightAvatarFrame;
    this.svLoveHouseRightAvatarFrame = svLoveHouseRightAvatarFrame;
    this.tvLoveHouseLeftName = tvLoveHouseLeftName;
    this.tvLoveHouseRightName = tvLoveHouseRightName;
    this.tvLoveHouseMidText = tvLoveHouseMidText;
    this.clAfterMarried = clAfterMarried;
    this.ivLoveHouseLeftAvatar1 = ivLoveHouseLeftAvatar1;
    this.ivLoveHouseLeftAvatarFrame1 = ivLoveHouseLeftAvatarFrame1;
    this.svLoveHouseLeftAvatarFrame1 = svLoveHouseLeftAvatarFrame1;
    this.ivLoveHouseRightAvatar1 = ivLoveHouseRightAvatar1;
    this.ivLoveHouseRightAvatarFrame1 = ivLoveHouseRightAvatarFrame1;
    this.svLoveHouseRightAvatarFrame1 = svLoveHouseRightAvatarFrame1;
    this.clLoveHouseDayDesc = clLoveHouseDayDesc;
    this.tvLoveHouseDays = tvLoveHouseDays;
    this.clIntimacyValueBlessing = clIntimacyValueBlessing;
    this.ivIntimacyValueIc = ivIntimacyValueIc;
    this.tvIntimacyValue = tvIntimacyValue;
    this.ivBlessingIc = ivBlessingIc;
    this.tvBlessingValue = tvBlessingValue;
    this.ivLevel = ivLevel;
    this.ivCoupleRank = ivCoupleRank;
    this.ivGeneralRank = ivGeneralRank;
    this.svLoveHouseEffect = svLoveHouseEffect;
    this.svLoveHouseAfterMarriedEffect = svLoveHouseAfterMarriedEffect;
    this.ivLoveHouseTipBg = ivLoveHouseTipBg;
    this.tvLoveHouseCoupleCardDesc = tvLoveHouseCoupleCardDesc;
    this.ivBtn = ivBtn;
    this.tvMessageBtnTip = tvMessageBtnTip;
    this.countDown = countDown;
    this.ivUpdateTime = ivUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; attaching happens only after the root is
    // inflated with layout params taken from parent.
    View root = inflater.inflate(R.layout.couple_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out with id still set to the id just tried, so exactly one id, the
    // first missing one, reaches the message below.
    missingId: {
      id = R.id.cl_mid;
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }
      id = R.id.iv_love_house_left_avatar;
      NetworkImageView ivLoveHouseLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseLeftAvatar == null) {
        break missingId;
      }
      id = R.id.iv_love_house_left_avatar_frame;
      NetworkImageView ivLoveHouseLeftAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseLeftAvatarFrame == null) {
        break missingId;
      }
      id = R.id.sv_love_house_left_avatar_frame;
      ScaleSVGAImageView svLoveHouseLeftAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (svLoveHouseLeftAvatarFrame == null) {
        break missingId;
      }
      id = R.id.iv_love_house_right_avatar;
      NetworkImageView ivLoveHouseRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseRightAvatar == null) {
        break missingId;
      }
      id = R.id.iv_love_house_right_avatar_frame;
      NetworkImageView ivLoveHouseRightAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseRightAvatarFrame == null) {
        break missingId;
      }
      id = R.id.sv_love_house_right_avatar_frame;
      ScaleSVGAImageView svLoveHouseRightAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (svLoveHouseRightAvatarFrame == null) {
        break missingId;
      }
      id = R.id.tv_love_house_left_name;
      TextView tvLoveHouseLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveHouseLeftName == null) {
        break missingId;
      }
      id = R.id.tv_love_house_right_name;
      TextView tvLoveHouseRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveHouseRightName == null) {
        break missingId;
      }
      id = R.id.tv_love_house_mid_text;
      TextView tvLoveHouseMidText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveHouseMidText == null) {
        break missingId;
      }
      id = R.id.cl_after_married;
      ConstraintLayout clAfterMarried = ViewBindings.findChildViewById(rootView, id);
      if (clAfterMarried == null) {
        break missingId;
      }
      id = R.id.iv_love_house_left_avatar1;
      NetworkImageView ivLoveHouseLeftAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseLeftAvatar1 == null) {
        break missingId;
      }
      id = R.id.iv_love_house_left_avatar_frame1;
      NetworkImageView ivLoveHouseLeftAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseLeftAvatarFrame1 == null) {
        break missingId;
      }
      id = R.id.sv_love_house_left_avatar_frame1;
      ScaleSVGAImageView svLoveHouseLeftAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (svLoveHouseLeftAvatarFrame1 == null) {
        break missingId;
      }
      id = R.id.iv_love_house_right_avatar1;
      NetworkImageView ivLoveHouseRightAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseRightAvatar1 == null) {
        break missingId;
      }
      id = R.id.iv_love_house_right_avatar_frame1;
      NetworkImageView ivLoveHouseRightAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseRightAvatarFrame1 == null) {
        break missingId;
      }
      id = R.id.sv_love_house_right_avatar_frame1;
      ScaleSVGAImageView svLoveHouseRightAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (svLoveHouseRightAvatarFrame1 == null) {
        break missingId;
      }
      id = R.id.cl_love_house_day_desc;
      ConstraintLayout clLoveHouseDayDesc = ViewBindings.findChildViewById(rootView, id);
      if (clLoveHouseDayDesc == null) {
        break missingId;
      }
      id = R.id.tv_love_house_days;
      TextView tvLoveHouseDays = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveHouseDays == null) {
        break missingId;
      }
      id = R.id.cl_intimacy_value_blessing;
      ConstraintLayout clIntimacyValueBlessing = ViewBindings.findChildViewById(rootView, id);
      if (clIntimacyValueBlessing == null) {
        break missingId;
      }
      id = R.id.iv_intimacy_value_ic;
      ImageView ivIntimacyValueIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacyValueIc == null) {
        break missingId;
      }
      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyValue == null) {
        break missingId;
      }
      id = R.id.iv_blessing_ic;
      ImageView ivBlessingIc = ViewBindings.findChildViewById(rootView, id);
      if (ivBlessingIc == null) {
        break missingId;
      }
      id = R.id.tv_blessing_value;
      TextView tvBlessingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlessingValue == null) {
        break missingId;
      }
      id = R.id.iv_level;
      NetworkImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }
      id = R.id.iv_couple_rank;
      ImageView ivCoupleRank = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleRank == null) {
        break missingId;
      }
      id = R.id.iv_general_rank;
      ImageView ivGeneralRank = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneralRank == null) {
        break missingId;
      }
      id = R.id.sv_love_house_effect;
      SVGAImageView svLoveHouseEffect = ViewBindings.findChildViewById(rootView, id);
      if (svLoveHouseEffect == null) {
        break missingId;
      }
      id = R.id.sv_love_house_after_married_effect;
      SVGAImageView svLoveHouseAfterMarriedEffect = ViewBindings.findChildViewById(rootView, id);
      if (svLoveHouseAfterMarriedEffect == null) {
        break missingId;
      }
      id = R.id.iv_love_house_tip_bg;
      ImageView ivLoveHouseTipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseTipBg == null) {
        break missingId;
      }
      id = R.id.tv_love_house_couple_card_desc;
      TextView tvLoveHouseCoupleCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveHouseCoupleCardDesc == null) {
        break missingId;
      }
      id = R.id.iv_btn;
      TextView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }
      id = R.id.tv_message_btn_tip;
      TextView tvMessageBtnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBtnTip == null) {
        break missingId;
      }
      id = R.id.count_down;
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }
      id = R.id.iv_update_time;
      ImageView ivUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTime == null) {
        break missingId;
      }
      // Casting the root here means that on a layout whose root is not a ConstraintLayout, bind
      // throws ClassCastException after all the lookups have passed.
      return new CoupleCardBinding((ConstraintLayout) rootView, clMid, ivLoveHouseLeftAvatar, ivLoveHouseLeftAvatarFrame, svLoveHouseLeftAvatarFrame, ivLoveHouseRightAvatar, ivLoveHouseRightAvatarFrame, svLoveHouseRightAvatarFrame, tvLoveHouseLeftName, tvLoveHouseRightName, tvLoveHouseMidText, clAfterMarried, ivLoveHouseLeftAvatar1, ivLoveHouseLeftAvatarFrame1, svLoveHouseLeftAvatarFrame1, ivLoveHouseRightAvatar1, ivLoveHouseRightAvatarFrame1, svLoveHouseRightAvatarFrame1, clLoveHouseDayDesc, tvLoveHouseDays, clIntimacyValueBlessing, ivIntimacyValueIc, tvIntimacyValue, ivBlessingIc, tvBlessingValue, ivLevel, ivCoupleRank, ivGeneralRank, svLoveHouseEffect, svLoveHouseAfterMarriedEffect, ivLoveHouseTipBg, tvLoveHouseCoupleCardDesc, ivBtn, tvMessageBtnTip, countDown, ivUpdateTime);
    }
    // getResourceName turns the int id into its full resource name, so a missing count-down gives
    // a message ending in id/count_down rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
