/*
 * Binds the outgoing proposal card: a LinearLayout root with the time line, the sender's avatar
 * and a message bubble holding the proposer text, two avatars, the wedding time and an SVGA heart
 * animation view. Callers get an instance from either inflate overload or from bind on an existing
 * view; every route ends in bind, which resolves eight children in field order. A missing child
 * aborts construction with a NullPointerException naming that child, and a root that is not a
 * LinearLayout fails at the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of an outgoing proposal card: the time line, the sender's avatar, who proposes, the couple's avatars, the wedding time and the heart.
 */
public final class CpPartyProposalOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final LinearLayout messageBg;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final NetworkImageView messageLeftAvatar;

  @NonNull
  public final NetworkImageView messageRightAvatar;

  @NonNull
  public final TextView tvWeddingTime;

  /**
   * An SVGAImageView from the svgaplayer library, which plays SVGA animation files rather than
   * showing a static image.
   */
  @NonNull
  public final SVGAImageView animHeart;

  /**
   * Private: the only caller is bind, after every view has been found.
   */
  private CpPartyProposalOutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeLine, @NonNull NetworkImageView ivAvatar, @NonNull LinearLayout messageBg, @NonNull TextView tvFrom, @NonNull NetworkImageView messageLeftAvatar, @NonNull NetworkImageView messageRightAvatar, @NonNull TextView tvWeddingTime, @NonNull SVGAImageView animHeart) {
    this.rootView = rootView;
    this.tvTimeLine = tvTimeLine;
    this.ivAvatar = ivAvatar;
    this.messageBg = messageBg;
    this.tvFrom = tvFrom;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageRightAvatar = messageRightAvatar;
    this.tvWeddingTime = tvWeddingTime;
    this.animHeart = animHeart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpPartyProposalOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card; with no parent the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpPartyProposalOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the card root; with attachToRoot true the inflater
    // would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.cp_party_proposal_out, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpPartyProposalOutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id still set to the view just sought; e.g. a layout lacking
    // anim_heart passes the first seven checks and reports anim_heart.
    missingId: {
      id = R.id.tv_time_line;
      TextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.message_bg;
      LinearLayout messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      NetworkImageView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      NetworkImageView messageRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      TextView tvWeddingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeddingTime == null) {
        break missingId;
      }

      id = R.id.anim_heart;
      SVGAImageView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      return new CpPartyProposalOutBinding((LinearLayout) rootView, tvTimeLine, ivAvatar, messageBg, tvFrom, messageLeftAvatar, messageRightAvatar, tvWeddingTime, animHeart);
    }
    // getResourceName gives the id in package:type/entry form, which the message appends to its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
