/*
 * Binds the user card dialog: a ConstraintLayout root holding avatar, frame, card border image and
 * animation, background image and effect, name, id, gender and age, country, fans and merchant
 * labels, level and medal views, and two included sub-layouts. bind resolves eighteen ids in
 * alphabetical order; for each include it finds the include's root view by id and passes it to
 * that layout's own binding class, so clFriendGift and userHallFame are bindings, not views. A
 * missing id anywhere stops the chain with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.FollowChatBinding;
import app.ui.binding.MarkProfileBinding;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding for the user card dialog; the follow/chat bar and the mark row are included layouts.
 */
public final class DialogCocosGameUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final EffectView bgEffectView;

  @NonNull
  public final NetworkImageView bgIv;

  /**
   * Holds the included layout's binding; its views are reached through that object, and its root
   * is the view found under cl_friend_gift.
   */
  @NonNull
  public final FollowChatBinding clFriendGift;

  @NonNull
  public final AppCompatTextView genderAgeTv;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivCardBorder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView shortId;

  @NonNull
  public final WenextSvgaView svgaCardBorder;

  @NonNull
  public final TextView tvCoinMerchants;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFans;

  /**
   * Like clFriendGift, a binding of an included layout rather than a view; the view with id
   * user_hall_fame is that layout's root.
   */
  @NonNull
  public final MarkProfileBinding userHallFame;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final LevelView vUserLevel;

  /**
   * Private; bind passes the two include bindings it built together with the sixteen directly
   * found views.
   */
  private DialogCocosGameUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarFrameView avatarFrame, @NonNull EffectView bgEffectView, @NonNull NetworkImageView bgIv, @NonNull FollowChatBinding clFriendGift, @NonNull AppCompatTextView genderAgeTv, @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivCardBorder, @NonNull ImageView ivClose, @NonNull AppCompatTextView name, @NonNull TextView shortId, @NonNull WenextSvgaView svgaCardBorder, @NonNull TextView tvCoinMerchants, @NonNull TextView tvCountry, @NonNull TextView tvFans, @NonNull MarkProfileBinding userHallFame, @NonNull MedalProfileView vMedalProfile, @NonNull NetworkImageView vSVipLevel, @NonNull LevelView vUserLevel) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.bgEffectView = bgEffectView;
    this.bgIv = bgIv;
    this.clFriendGift = clFriendGift;
    this.genderAgeTv = genderAgeTv;
    this.ivAvatar = ivAvatar;
    this.ivCardBorder = ivCardBorder;
    this.ivClose = ivClose;
    this.name = name;
    this.shortId = shortId;
    this.svgaCardBorder = svgaCardBorder;
    this.tvCoinMerchants = tvCoinMerchants;
    this.tvCountry = tvCountry;
    this.tvFans = tvFans;
    this.userHallFame = userHallFame;
    this.vMedalProfile = vMedalProfile;
    this.vSVipLevel = vSVipLevel;
    this.vUserLevel = vUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCocosGameUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes are not applied, since the inflater has no
    // ViewGroup to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCocosGameUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the dialog's own root; with attachToRoot true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_cocos_game_user_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCocosGameUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // All eighteen checks share this exit: a null lookup breaks with id still holding that view's
    // id; e.g. a missing tv_country stops after twelve successful lookups and reports tv_country.
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.bg_effect_view;
      EffectView bgEffectView = ViewBindings.findChildViewById(rootView, id);
      if (bgEffectView == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      NetworkImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cl_friend_gift;
      // Found as a plain View because only the include's root is needed here; it is then handed to
      // FollowChatBinding.bind.
      View clFriendGiftView = ViewBindings.findChildViewById(rootView, id);
      if (clFriendGiftView == null) {
        break missingId;
      }
      // Runs in the middle of the chain, so the include is bound before gender_age_tv and later
      // ids are checked; anything this bind throws ends this method too.
      FollowChatBinding clFriendGift = FollowChatBinding.bind(clFriendGiftView);

      id = R.id.gender_age_tv;
      AppCompatTextView genderAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (genderAgeTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card_border;
      NetworkImageView ivCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBorder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_id;
      TextView shortId = ViewBindings.findChildViewById(rootView, id);
      if (shortId == null) {
        break missingId;
      }

      id = R.id.svga_card_border;
      // bind requires both border views, the WenextSvgaView here and the NetworkImageView
      // ivCardBorder, to exist in the layout.
      WenextSvgaView svgaCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (svgaCardBorder == null) {
        break missingId;
      }

      id = R.id.tv_coin_merchants;
      TextView tvCoinMerchants = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinMerchants == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.user_hall_fame;
      View userHallFameView = ViewBindings.findChildViewById(rootView, id);
      if (userHallFameView == null) {
        break missingId;
      }
      // Same include pattern as cl_friend_gift: find the root by its include id, then build the
      // included layout's binding from it.
      MarkProfileBinding userHallFame = MarkProfileBinding.bind(userHallFameView);

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      // vSVipLevel is a NetworkImageView, so this level is shown as an image, unlike vUserLevel,
      // which is a LevelView.
      NetworkImageView vSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      id = R.id.v_user_level;
      LevelView vUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (vUserLevel == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after every lookup and both include
      // bindings succeeded.
      return new DialogCocosGameUserInfoBinding((ConstraintLayout) rootView, avatarFrame, bgEffectView, bgIv, clFriendGift, genderAgeTv, ivAvatar, ivCardBorder, ivClose, name, shortId, svgaCardBorder, tvCoinMerchants, tvCountry, tvFans, userHallFame, vMedalProfile, vSVipLevel, vUserLevel);
    }
    // Resolves the last id tried into its resource name, so the message names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
