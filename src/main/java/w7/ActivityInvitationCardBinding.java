/*
 * Binds the invitation card layout to typed view fields. bind looks up twenty-two child views by
 * id in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first absent id. Both inflate overloads inflate the layout and pass its root to bind,
 * so a binding only exists when all its views do. getRoot returns the root ConstraintLayout.
 */
package w7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * ViewBinding for activity_invitation_card: the invitation card: both avatars and the title, the ring, the wedding date and the proposal buttons, over the receive animation.
 */
public final class ActivityInvitationCardBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view handed to bind; unlike the other fields it is not looked
   * up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar backBar;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Only a plain View, so only View methods (background, visibility, click listener) are
   * available; btnCheckRing and animView are typed the same way.
   */
  @NonNull
  public final View viewReceiveProposalBg;

  /**
   * avAvatarLeft, avAvatarRight and ivAvatarMidRing are NetworkImageViews, which take their
   * picture through setImageUrl as SVipLevelRenderer does.
   */
  @NonNull
  public final NetworkImageView avAvatarLeft;

  @NonNull
  public final NetworkImageView avAvatarRight;

  @NonNull
  public final NetworkImageView ivAvatarMidRing;

  @NonNull
  public final TextView coupleName;

  /**
   * An SVGAImageView, like ivShareFriend, animHeart and animBalloon, so it plays SVGA animations
   * rather than holding one static image.
   */
  @NonNull
  public final SVGAImageView ringImg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivVedioPlay;

  @NonNull
  public final View btnCheckRing;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView refuseOrWeddingBtn;

  @NonNull
  public final ImageView ivAcceptOrReject;

  @NonNull
  public final TextView tvProposeTips;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final SVGAImageView ivShareFriend;

  @NonNull
  public final SVGAImageView animHeart;

  @NonNull
  public final SVGAImageView animBalloon;

  /**
   * Typed AnimView, a different player from the SVGAImageView fields, so their SVGA methods are
   * not available on it.
   */
  @NonNull
  public final AnimView svgaPlayer;

  @NonNull
  public final View animView;

  /**
   * Takes the views in the order bind finds them and checks nothing itself, so a caller that skips
   * bind must supply the real, non-null views.
   */
  public ActivityInvitationCardBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar backBar, @NonNull NestedScrollView scrollview, @NonNull View viewReceiveProposalBg, @NonNull NetworkImageView avAvatarLeft, @NonNull NetworkImageView avAvatarRight, @NonNull NetworkImageView ivAvatarMidRing, @NonNull TextView coupleName, @NonNull SVGAImageView ringImg, @NonNull ImageView ivEdit, @NonNull ImageView ivVedioPlay, @NonNull View btnCheckRing, @NonNull TextView tvBubble, @NonNull TextView refuseOrWeddingBtn, @NonNull ImageView ivAcceptOrReject, @NonNull TextView tvProposeTips, @NonNull TextView tvBtnConfirm, @NonNull TextView tvBtnCancel, @NonNull SVGAImageView ivShareFriend, @NonNull SVGAImageView animHeart, @NonNull SVGAImageView animBalloon, @NonNull AnimView svgaPlayer, @NonNull View animView) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.scrollview = scrollview;
    this.viewReceiveProposalBg = viewReceiveProposalBg;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarRight = avAvatarRight;
    this.ivAvatarMidRing = ivAvatarMidRing;
    this.coupleName = coupleName;
    this.ringImg = ringImg;
    this.ivEdit = ivEdit;
    this.ivVedioPlay = ivVedioPlay;
    this.btnCheckRing = btnCheckRing;
    this.tvBubble = tvBubble;
    this.refuseOrWeddingBtn = refuseOrWeddingBtn;
    this.ivAcceptOrReject = ivAcceptOrReject;
    this.tvProposeTips = tvProposeTips;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvBtnCancel = tvBtnCancel;
    this.ivShareFriend = ivShareFriend;
    this.animHeart = animHeart;
    this.animBalloon = animBalloon;
    this.svgaPlayer = svgaPlayer;
    this.animView = animView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root, so its size comes
    // from whatever container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself comes back (true would return the parent),
    // while the parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_invitation_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationCardBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the view that was not found.
    int id;
    // Each null lookup breaks out of this block, and only when all twenty-two succeed is the
    // return reached. For example, if ring_img is absent, the seven checks from back_bar to
    // couple_name pass, id is left as R.id.ring_img and the message ends with its resource name.
    missingId: {
      id = R.id.back_bar;
      // findChildViewById searches the root's children, not the root itself; a view with this id
      // but another class throws ClassCastException at this assignment instead of breaking.
      CommonTopBar backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.view_receive_proposal_bg;
      View viewReceiveProposalBg = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiveProposalBg == null) {
        break missingId;
      }

      id = R.id.av_avatar_left;
      NetworkImageView avAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft == null) {
        break missingId;
      }

      id = R.id.av_avatar_right;
      NetworkImageView avAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar_mid_ring;
      NetworkImageView ivAvatarMidRing = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMidRing == null) {
        break missingId;
      }

      id = R.id.couple_name;
      TextView coupleName = ViewBindings.findChildViewById(rootView, id);
      if (coupleName == null) {
        break missingId;
      }

      id = R.id.ring_img;
      SVGAImageView ringImg = ViewBindings.findChildViewById(rootView, id);
      if (ringImg == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_vedio_play;
      ImageView ivVedioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVedioPlay == null) {
        break missingId;
      }

      id = R.id.btn_check_ring;
      View btnCheckRing = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckRing == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.refuse_or_wedding_btn;
      TextView refuseOrWeddingBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseOrWeddingBtn == null) {
        break missingId;
      }

      id = R.id.iv_accept_or_reject;
      ImageView ivAcceptOrReject = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptOrReject == null) {
        break missingId;
      }

      id = R.id.tv_propose_tips;
      TextView tvProposeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProposeTips == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      TextView tvBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.iv_share_friend;
      SVGAImageView ivShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFriend == null) {
        break missingId;
      }

      id = R.id.anim_heart;
      SVGAImageView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.anim_balloon;
      SVGAImageView animBalloon = ViewBindings.findChildViewById(rootView, id);
      if (animBalloon == null) {
        break missingId;
      }

      id = R.id.svga_player;
      AnimView svgaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlayer == null) {
        break missingId;
      }

      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // The cast accepts only a ConstraintLayout root; any other root class throws
      // ClassCastException even after every lookup passes.
      return new ActivityInvitationCardBinding((ConstraintLayout) rootView, backBar, scrollview, viewReceiveProposalBg, avAvatarLeft, avAvatarRight, ivAvatarMidRing, coupleName, ringImg, ivEdit, ivVedioPlay, btnCheckRing, tvBubble, refuseOrWeddingBtn, ivAcceptOrReject, tvProposeTips, tvBtnConfirm, tvBtnCancel, ivShareFriend, animHeart, animBalloon, svgaPlayer, animView);
    }
    // getResourceName gives the "package:id/name" form, so the message names the missing view by
    // its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
