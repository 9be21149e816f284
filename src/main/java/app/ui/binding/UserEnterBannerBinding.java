/*
 * Binds a user entry banner that carries two parallel sets of views, a normal one and a VIP one.
 * Each set has its own avatar, official icon, name text, content text, text container, outer
 * container and SVGA background, and there is also one level view. inflate builds the banner
 * layout and passes its root to bind. bind looks up all fifteen children in a fixed order and
 * throws naming the first ID it cannot find. Every field is final and set once in the constructor,
 * so a binding always holds the complete set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.lanlatix.alrivio.module.level.view.UserLevelView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class UserEnterBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView avatarVip;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ConstraintLayout clTextVip;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final AppCompatImageView officialIcon;

  @NonNull
  public final AppCompatImageView officialVipIcon;

  /**
   * The only child field with no VIP counterpart, so there is a single level view regardless of
   * which set is used.
   */
  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final WenextSvgaView bgSvga;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView contentVipText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView nameVipText;

  @NonNull
  public final WenextSvgaView vipBgSvga;

  /**
   * The constructor takes fifteen child views, many sharing a type: two AvatarView, four
   * ConstraintLayout, two AppCompatImageView, two WenextSvgaView and four AppCompatTextView. A
   * swapped argument would still compile, so any caller besides bind must keep this exact order.
   */
  public UserEnterBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AvatarView avatarVip, @NonNull ConstraintLayout clNormal,
      @NonNull ConstraintLayout clText, @NonNull ConstraintLayout clTextVip,
      @NonNull ConstraintLayout clVip, @NonNull AppCompatImageView officialIcon,
      @NonNull AppCompatImageView officialVipIcon, @NonNull UserLevelView levelView,
      @NonNull WenextSvgaView bgSvga, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView contentVipText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView nameVipText, @NonNull WenextSvgaView vipBgSvga) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarVip = avatarVip;
    this.clNormal = clNormal;
    this.clText = clText;
    this.clTextVip = clTextVip;
    this.clVip = clVip;
    this.officialIcon = officialIcon;
    this.officialVipIcon = officialVipIcon;
    this.levelView = levelView;
    this.bgSvga = bgSvga;
    this.contentText = contentText;
    this.contentVipText = contentVipText;
    this.nameText = nameText;
    this.nameVipText = nameVipText;
    this.vipBgSvga = vipBgSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEnterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a ConstraintLayout because bind casts it. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_user_enter_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEnterBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical ID order rather than the normal and VIP pairing, so the reported
    // ID is the first missing one in this order. For example, if cl_vip and tv_name are both
    // absent, cl_vip is named.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_vip;
      AvatarView avatarVip = ViewBindings.findChildViewById(rootView, id);
      if (avatarVip == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cl_text_vip;
      ConstraintLayout clTextVip = ViewBindings.findChildViewById(rootView, id);
      if (clTextVip == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialIcon == null) {
        break missingId;
      }

      id = R.id.iv_official_vip;
      AppCompatImageView officialVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialVipIcon == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      // svga_bg and vip_svga_bg are different IDs, so bgSvga and vipBgSvga are resolved as
      // separate views. The normal and VIP animations can be driven independently.
      id = R.id.svga_bg;
      WenextSvgaView bgSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgSvga == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_content_vip;
      AppCompatTextView contentVipText = ViewBindings.findChildViewById(rootView, id);
      if (contentVipText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_name_vip;
      AppCompatTextView nameVipText = ViewBindings.findChildViewById(rootView, id);
      if (nameVipText == null) {
        break missingId;
      }

      id = R.id.vip_svga_bg;
      WenextSvgaView vipBgSvga = ViewBindings.findChildViewById(rootView, id);
      if (vipBgSvga == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups succeed, so no field of the result is null.
      return new UserEnterBannerBinding((ConstraintLayout) rootView, avatar, avatarVip, clNormal,
          clText, clTextVip, clVip, officialIcon, officialVipIcon, levelView, bgSvga, contentText,
          contentVipText, nameText, nameVipText, vipBgSvga);
    }
    // The label and this local variable share the name missingId without conflict, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
