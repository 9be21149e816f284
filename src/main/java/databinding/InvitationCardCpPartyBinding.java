/*
 * Gathers the twenty-one named child views of invitation_card_cp_party under its ConstraintLayout
 * root: three NetworkImageView avatars, four ImageViews, six TextViews, a nested ConstraintLayout,
 * a NestedScrollView, two plain Views and four animation views (three SVGAImageView, one
 * AnimView). inflate creates the layout and hands its root to bind. bind fetches every child by id
 * in the same order as the fields and builds the binding only when all are present. An absent id
 * stops the remaining lookups and throws a NullPointerException naming that id, so a card is
 * either fully bound or not bound at all.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * ViewBinding for invitation_card_cp_party: the CP party invitation card: the two avatars and the ring, the party time, the answer buttons and the card's effects.
 */
public final class InvitationCardCpPartyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout. bind looks up every view from the card root, so no other field is
   * reached through this one.
   */
  @NonNull
  public final ConstraintLayout ringContainer;

  @NonNull
  public final NetworkImageView avAvatarLeft;

  @NonNull
  public final NetworkImageView avAvatarRight;

  @NonNull
  public final NetworkImageView ivAvatarMidRing;

  @NonNull
  public final ImageView ivAcceptOrReject;

  @NonNull
  public final ImageView ivRingBg;

  /**
   * One of three SVGAImageView fields, each found separately by its own id.
   */
  @NonNull
  public final SVGAImageView animRing;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivVedioPlay;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvProposalTo;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvProposeTips;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final TextView tvBtnCancel;

  /**
   * Typed only as View, like animView, so callers needing a specific widget type must cast it
   * themselves.
   */
  @NonNull
  public final View viewReceiveProposalBg;

  @NonNull
  public final SVGAImageView animHeart;

  @NonNull
  public final SVGAImageView animBalloon;

  @NonNull
  public final View animView;

  @NonNull
  public final AnimView animReceive;

  /**
   * Public constructor, so callers can assemble a binding from views they already hold, bypassing
   * the id lookups bind performs. Each argument is stored as given.
   */
  public InvitationCardCpPartyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ringContainer, @NonNull NetworkImageView avAvatarLeft, @NonNull NetworkImageView avAvatarRight, @NonNull NetworkImageView ivAvatarMidRing, @NonNull ImageView ivAcceptOrReject, @NonNull ImageView ivRingBg, @NonNull SVGAImageView animRing, @NonNull ImageView ivEdit, @NonNull ImageView ivVedioPlay, @NonNull TextView tvBubble, @NonNull TextView tvProposalTo, @NonNull NestedScrollView scrollview, @NonNull TextView tvSelectTime, @NonNull TextView tvProposeTips, @NonNull TextView tvBtnConfirm, @NonNull TextView tvBtnCancel, @NonNull View viewReceiveProposalBg, @NonNull SVGAImageView animHeart, @NonNull SVGAImageView animBalloon, @NonNull View animView, @NonNull AnimView animReceive) {
    this.rootView = rootView;
    this.ringContainer = ringContainer;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarRight = avAvatarRight;
    this.ivAvatarMidRing = ivAvatarMidRing;
    this.ivAcceptOrReject = ivAcceptOrReject;
    this.ivRingBg = ivRingBg;
    this.animRing = animRing;
    this.ivEdit = ivEdit;
    this.ivVedioPlay = ivVedioPlay;
    this.tvBubble = tvBubble;
    this.tvProposalTo = tvProposalTo;
    this.scrollview = scrollview;
    this.tvSelectTime = tvSelectTime;
    this.tvProposeTips = tvProposeTips;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvBtnCancel = tvBtnCancel;
    this.viewReceiveProposalBg = viewReceiveProposalBg;
    this.animHeart = animHeart;
    this.animBalloon = animBalloon;
    this.animView = animView;
    this.animReceive = animReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationCardCpPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationCardCpPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. Attaching is done only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.invitation_card_cp_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationCardCpPartyBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the card lacks anim_heart, the first seventeen lookups succeed and the
    // eighteenth breaks out with id set to R.id.anim_heart. anim_balloon, anim_view and
    // anim_receive are then never looked up.
    missingId: {
      id = R.id.ring_container;
      ConstraintLayout ringContainer = ViewBindings.findChildViewById(rootView, id);
      if (ringContainer == null) {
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
      id = R.id.iv_accept_or_reject;
      ImageView ivAcceptOrReject = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptOrReject == null) {
        break missingId;
      }
      id = R.id.iv_ring_bg;
      ImageView ivRingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRingBg == null) {
        break missingId;
      }
      id = R.id.anim_ring;
      SVGAImageView animRing = ViewBindings.findChildViewById(rootView, id);
      if (animRing == null) {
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
      id = R.id.tv_bubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }
      id = R.id.tv_proposal_to;
      TextView tvProposalTo = ViewBindings.findChildViewById(rootView, id);
      if (tvProposalTo == null) {
        break missingId;
      }
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }
      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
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
      id = R.id.view_receive_proposal_bg;
      // Requested as plain View, so any widget type carrying this id passes the check.
      View viewReceiveProposalBg = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiveProposalBg == null) {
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
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }
      id = R.id.anim_receive;
      // Last lookup. Getting past this check means all twenty-one views were found.
      AnimView animReceive = ViewBindings.findChildViewById(rootView, id);
      if (animReceive == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the three SVGAImageView values, would still compile but bind the wrong views.
      return new InvitationCardCpPartyBinding((ConstraintLayout) rootView, ringContainer, avAvatarLeft, avAvatarRight, ivAvatarMidRing, ivAcceptOrReject, ivRingBg, animRing, ivEdit, ivVedioPlay, tvBubble, tvProposalTo, scrollview, tvSelectTime, tvProposeTips, tvBtnConfirm, tvBtnCancel, viewReceiveProposalBg, animHeart, animBalloon, animView, animReceive);
    }
    // getResourceName expands id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
