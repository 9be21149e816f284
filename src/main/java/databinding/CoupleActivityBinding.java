/*
 * Binds couple_activity, the screen's top-level layout, exposing its background image, gift-effect
 * views, notice and combo views, and two animation views. It also holds nested bindings for the
 * included header and couple card. bind walks nine ids in a fixed order. For each of the two
 * includes it first finds the include's view, then builds that include's own binding from it, so a
 * view missing inside the card surfaces from CoupleCardBinding.bind with its own id. The root must
 * be a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.couple.effect.StaticGiftEffectCoupleLayout;
import com.lanlatix.alrivio.effect.animation.PlayAnimationView;
import com.lanlatix.alrivio.gift.view.SendGiftComboView;
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for couple_activity: the love house screen: its background, header, couple card, the part below (a fragment in fl), the gift effects and the proposal animations.
 */
public final class CoupleActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivLoveHouseBg;

  /**
   * A nested binding built by HeaderBinding.bind from the view found at R.id.header_layout, not
   * that view itself.
   */
  @NonNull
  public final HeaderBinding headerLayout;

  /**
   * Built by CoupleCardBinding.bind, whose root cast means the view included at
   * R.id.couple_card_layout must be a ConstraintLayout.
   */
  @NonNull
  public final CoupleCardBinding coupleCardLayout;

  @NonNull
  public final StaticGiftEffectCoupleLayout staticGiftEffectView;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  /**
   * This field and proposalAnimView share a type and differ only by id, so swapping the two ids in
   * the layout would swap the fields with no error.
   */
  @NonNull
  public final PlayAnimationView receiveAnimView;

  @NonNull
  public final PlayAnimationView proposalAnimView;

  public CoupleActivityBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivLoveHouseBg, @NonNull HeaderBinding headerLayout, @NonNull CoupleCardBinding coupleCardLayout, @NonNull StaticGiftEffectCoupleLayout staticGiftEffectView, @NonNull EffectView giftEffectView, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull SendGiftComboView sendGiftComboView, @NonNull PlayAnimationView receiveAnimView, @NonNull PlayAnimationView proposalAnimView) {
    this.rootView = rootView;
    this.ivLoveHouseBg = ivLoveHouseBg;
    this.headerLayout = headerLayout;
    this.coupleCardLayout = coupleCardLayout;
    this.staticGiftEffectView = staticGiftEffectView;
    this.giftEffectView = giftEffectView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.sendGiftComboView = sendGiftComboView;
    this.receiveAnimView = receiveAnimView;
    this.proposalAnimView = proposalAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the parent otherwise only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.couple_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_love_house_bg;
      NetworkImageView ivLoveHouseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveHouseBg == null) {
        break missingId;
      }
      // The include's view must be found before its nested binding can be built; a miss leaves id
      // on R.id.header_layout.
      id = R.id.header_layout;
      View headerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutView == null) {
        break missingId;
      }
      // Built before the card lookup; if a later lookup fails, this nested binding is dropped and
      // the throw reports the later id.
      HeaderBinding headerLayout = HeaderBinding.bind(headerLayoutView);
      id = R.id.couple_card_layout;
      View coupleCardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (coupleCardLayoutView == null) {
        break missingId;
      }
      // If the card's own views are incomplete, CoupleCardBinding.bind throws its own message, for
      // example ending in id/count_down. It throws before any gift-effect lookup below runs.
      CoupleCardBinding coupleCardLayout = CoupleCardBinding.bind(coupleCardLayoutView);
      id = R.id.static_gift_effect_view;
      // From here on, each lookup is assigned to a custom view type, so a view with a matching id
      // but a different class throws ClassCastException rather than reaching the null check.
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
      id = R.id.receive_anim_view;
      PlayAnimationView receiveAnimView = ViewBindings.findChildViewById(rootView, id);
      if (receiveAnimView == null) {
        break missingId;
      }
      id = R.id.proposal_anim_view;
      PlayAnimationView proposalAnimView = ViewBindings.findChildViewById(rootView, id);
      if (proposalAnimView == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new CoupleActivityBinding((ConstraintLayout) rootView, ivLoveHouseBg, headerLayout, coupleCardLayout, staticGiftEffectView, giftEffectView, sendGiftNoticeView, sendGiftComboView, receiveAnimView, proposalAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
