/*
 * Wraps the user_profile view tree: a FrameLayout root holding a cover image and its mask, an app
 * bar with the header, tabs and pager, a title bar, a bottom row of follow, chat and gift
 * controls, and four gift views. The inflate overloads build the tree and pass it to bind. bind
 * looks up each of the seventeen views by id in a fixed order and binds the header include through
 * UserProfileHeaderBinding. The first view not found, here or inside the header, ends binding with
 * an exception, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.couple.effect.StaticGiftEffectCoupleLayout;
import com.lanlatix.alrivio.gift.view.SendGiftComboView;
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import databinding.UserProfileHeaderBinding;

/**
 * Binding for another user's or the own profile page: the cover, the collapsing header with its tabs and pages,
 * the title bar, the follow, chat and gift bar and the gift effect layers.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView headerBg;

  /**
   * Declared as plain View, so any view class under v_header_bg_mask satisfies the lookup.
   */
  @NonNull
  public final View vHeaderBgMask;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a view; its own getRoot gives the header's root view.
   */
  @NonNull
  public final UserProfileHeaderBinding headerLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout followBtn;

  /**
   * followBtn and followContent are separate lookups, so the layout must define both ids as well
   * as tv_follow.
   */
  @NonNull
  public final LinearLayout followContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnGift;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final StaticGiftEffectCoupleLayout staticGiftEffectView;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private UserProfileBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView headerBg, @NonNull View vHeaderBgMask, @NonNull AppBarLayout appBarLayout, @NonNull UserProfileHeaderBinding headerLayout, @NonNull CommonTabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull CommonTopBar titleBar, @NonNull LinearLayout bottomLayout, @NonNull FrameLayout followBtn, @NonNull LinearLayout followContent, @NonNull TextView tvFollow, @NonNull TextView btnChat, @NonNull TextView btnGift, @NonNull SendGiftComboView sendGiftComboView, @NonNull StaticGiftEffectCoupleLayout staticGiftEffectView, @NonNull EffectView giftEffectView, @NonNull SendGiftNoticeLayout sendGiftNoticeView) {
    this.rootView = rootView;
    this.headerBg = headerBg;
    this.vHeaderBgMask = vHeaderBgMask;
    this.appBarLayout = appBarLayout;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
    this.bottomLayout = bottomLayout;
    this.followBtn = followBtn;
    this.followContent = followContent;
    this.tvFollow = tvFollow;
    this.btnChat = btnChat;
    this.btnGift = btnGift;
    this.sendGiftComboView = sendGiftComboView;
    this.staticGiftEffectView = staticGiftEffectView;
    this.giftEffectView = giftEffectView;
    this.sendGiftNoticeView = sendGiftNoticeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes get no params to land in and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is left to addView below, and
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break leaves it on the view that was missing;
    // the code after the block turns it into a resource name for the message.
    missingId: {
      id = R.id.header_bg;
      // findChildViewById searches the views below rootView, which is how views nested inside the
      // app bar or bottom row are found from the root; a view of another class under an id makes
      // the typed assignment throw ClassCastException.
      NetworkImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.v_header_bg_mask;
      View vHeaderBgMask = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBgMask == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutView == null) {
        break missingId;
      }
      // This call throws by itself if the header lacks one of its views, before tab_layout or any
      // later id here is checked.
      UserProfileHeaderBinding headerLayout = UserProfileHeaderBinding.bind(headerLayoutView);

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The bottom row and the controls inside it are looked up separately from the root, not from
      // bottomLayout.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      FrameLayout followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_content;
      LinearLayout followContent = ViewBindings.findChildViewById(rootView, id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      TextView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      // The four gift views are checked last, so a layout missing one of them fails only after
      // everything above has been found.
      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectCoupleLayout staticGiftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      EffectView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout; the argument order must match
      // the constructor's parameters.
      return new UserProfileBinding((FrameLayout) rootView, headerBg, vHeaderBgMask, appBarLayout, headerLayout, tabLayout, viewPager, titleBar, bottomLayout, followBtn, followContent, tvFollow, btnChat, btnGift, sendGiftComboView, staticGiftEffectView, giftEffectView, sendGiftNoticeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
