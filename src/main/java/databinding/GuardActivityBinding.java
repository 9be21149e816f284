/*
 * Holds typed references to the views of the activity_guard layout: the top bar, the refresh list,
 * one's own row, the protect controls, the effect and notice layers, and the included top-three
 * block. inflate creates the layout and passes its root to bind. bind looks up nineteen child
 * views by id in a fixed order, then finds the included view and wraps it with
 * GuardTopThreeBinding.bind. Any absent id stops the lookup at once and throws
 * NullPointerException naming it; otherwise the private constructor stores all twenty references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.couple.effect.StaticGiftEffectCoupleLayout;
import com.lanlatix.alrivio.gift.view.SendGiftComboView;
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for activity_guard: the guard page: the guarded user, the top three, the list, one's own points and the protect button.
 */
public final class GuardActivityBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot. It comes from casting bind's argument to
   * ConstraintLayout, so another root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final NetworkImageView ivTopBarAvatar;

  @NonNull
  public final TextView tvTopBarName;

  /**
   * The refresh container and the list inside it are both found from rootView. findChildViewById
   * searches every descendant, so how deeply they are nested does not matter to bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGuardList;

  /**
   * The ivGuardMe and tvGuardMe fields below form one row. bind requires all five views of that
   * row to exist, even if the screen hides some of them.
   */
  @NonNull
  public final NetworkImageView ivGuardMeAvatar;

  @NonNull
  public final TextView tvGuardMeRank;

  @NonNull
  public final TextView tvGuardMeName;

  @NonNull
  public final TextView tvGuardMeValue;

  @NonNull
  public final TextView tvGuardMeProtectValue;

  /**
   * clOtherProtect, layoutGuardBtn, svGuardBtn and btnOtherProtect are looked up one after
   * another, and each must be present for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clOtherProtect;

  /**
   * Typed as FrameLayout. svGuardBtn is its own field and is found from rootView, not through this
   * layout.
   */
  @NonNull
  public final FrameLayout layoutGuardBtn;

  @NonNull
  public final SVGAImageView svGuardBtn;

  @NonNull
  public final TextView btnOtherProtect;

  /**
   * animBg and svGuardBtn are both SVGAImageView, so only their ids keep them apart in bind.
   */
  @NonNull
  public final SVGAImageView animBg;

  /**
   * staticGiftEffectView, giftEffectView, sendGiftNoticeView and sendGiftComboView are ordinary
   * required children. bind treats them like the list and buttons, and a missing one fails the
   * whole binding.
   */
  @NonNull
  public final StaticGiftEffectCoupleLayout staticGiftEffectView;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  /**
   * A nested binding rather than a view. Its views are reached through this object, and its root
   * is the view found under layout_top_three.
   */
  @NonNull
  public final GuardTopThreeBinding layoutTopThree;

  /**
   * Private, so every instance comes from bind and has passed all twenty lookups.
   */
  private GuardActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar topBar, @NonNull NetworkImageView ivTopBarAvatar, @NonNull TextView tvTopBarName, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGuardList, @NonNull NetworkImageView ivGuardMeAvatar, @NonNull TextView tvGuardMeRank, @NonNull TextView tvGuardMeName, @NonNull TextView tvGuardMeValue, @NonNull TextView tvGuardMeProtectValue, @NonNull ConstraintLayout clOtherProtect, @NonNull FrameLayout layoutGuardBtn, @NonNull SVGAImageView svGuardBtn, @NonNull TextView btnOtherProtect, @NonNull SVGAImageView animBg, @NonNull StaticGiftEffectCoupleLayout staticGiftEffectView, @NonNull EffectView giftEffectView, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull SendGiftComboView sendGiftComboView, @NonNull GuardTopThreeBinding layoutTopThree) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.ivTopBarAvatar = ivTopBarAvatar;
    this.tvTopBarName = tvTopBarName;
    this.refreshLayout = refreshLayout;
    this.rvGuardList = rvGuardList;
    this.ivGuardMeAvatar = ivGuardMeAvatar;
    this.tvGuardMeRank = tvGuardMeRank;
    this.tvGuardMeName = tvGuardMeName;
    this.tvGuardMeValue = tvGuardMeValue;
    this.tvGuardMeProtectValue = tvGuardMeProtectValue;
    this.clOtherProtect = clOtherProtect;
    this.layoutGuardBtn = layoutGuardBtn;
    this.svGuardBtn = svGuardBtn;
    this.btnOtherProtect = btnOtherProtect;
    this.animBg = animBg;
    this.staticGiftEffectView = staticGiftEffectView;
    this.giftEffectView = giftEffectView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.sendGiftComboView = sendGiftComboView;
    this.layoutTopThree = layoutTopThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that the inflater returns the layout root rather than parent. The root
   * is added to parent manually only when asked, which needs parent to be non-null.
   */
  @NonNull
  public static GuardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardActivityBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen plain lookups and one nested bind share this block. The first null breaks out with
    // id still holding that view's id, so only the earliest missing view in this order is
    // reported.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_avatar;
      NetworkImageView ivTopBarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarAvatar == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_name;
      TextView tvTopBarName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarName == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_guard_list;
      RecyclerView rvGuardList = ViewBindings.findChildViewById(rootView, id);
      if (rvGuardList == null) {
        break missingId;
      }

      id = R.id.iv_guard_me_avatar;
      NetworkImageView ivGuardMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardMeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_rank;
      TextView tvGuardMeRank = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardMeRank == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_name;
      TextView tvGuardMeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardMeName == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_value;
      TextView tvGuardMeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardMeValue == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_protect_value;
      TextView tvGuardMeProtectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardMeProtectValue == null) {
        break missingId;
      }

      id = R.id.cl_other_protect;
      ConstraintLayout clOtherProtect = ViewBindings.findChildViewById(rootView, id);
      if (clOtherProtect == null) {
        break missingId;
      }

      id = R.id.layout_guard_btn;
      FrameLayout layoutGuardBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardBtn == null) {
        break missingId;
      }

      id = R.id.sv_guard_btn;
      SVGAImageView svGuardBtn = ViewBindings.findChildViewById(rootView, id);
      if (svGuardBtn == null) {
        break missingId;
      }

      id = R.id.btn_other_protect;
      TextView btnOtherProtect = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherProtect == null) {
        break missingId;
      }

      id = R.id.anim_bg;
      SVGAImageView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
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

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      // Finds the root of the included layout by its include id. A null here is reported like any
      // other missing view.
      id = R.id.layout_top_three;
      View layoutTopThreeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopThreeView == null) {
        break missingId;
      }
      // The found view is handed to GuardTopThreeBinding.bind, and the returned binding is stored.
      // Nothing here catches an exception from that call, so it propagates to the caller of this
      // bind.
      GuardTopThreeBinding layoutTopThree = GuardTopThreeBinding.bind(layoutTopThreeView);

      // Reached only when every lookup and the nested bind succeeded. The many TextView arguments
      // must follow the constructor's order, because the compiler cannot tell them apart.
      return new GuardActivityBinding((ConstraintLayout) rootView, topBar, ivTopBarAvatar, tvTopBarName, refreshLayout, rvGuardList, ivGuardMeAvatar, tvGuardMeRank, tvGuardMeName, tvGuardMeValue, tvGuardMeProtectValue, clOtherProtect, layoutGuardBtn, svGuardBtn, btnOtherProtect, animBg, staticGiftEffectView, giftEffectView, sendGiftNoticeView, sendGiftComboView, layoutTopThree);
    }
    // Resolves the id left by the failing step to its resource name, for example one ending in
    // id/layout_top_three, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
