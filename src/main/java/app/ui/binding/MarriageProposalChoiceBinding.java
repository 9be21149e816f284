/*
 * Holds typed references to the nine required child views of the
 * item_chat_marriage_proposal_choice layout on its ConstraintLayout root. These include animHeart,
 * three AvatarView children and two text views. inflate builds the layout and passes it to bind,
 * while bind can also take a view inflated elsewhere. bind checks the children in a fixed order
 * and constructs the holder only when every one is found; otherwise it throws with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class MarriageProposalChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animHeart;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View messageBg;

  @NonNull
  public final AvatarView messageLeftAvatar;

  @NonNull
  public final AvatarView messageRightAvatar;

  @NonNull
  public final AppCompatTextView tvProposalText;

  @NonNull
  public final AppCompatTextView tvWeddingTime;

  /**
   * Stores the views as given without any lookup or null check; bind is the path that verifies
   * each view before calling it.
   */
  public MarriageProposalChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animHeart, @NonNull AvatarView ivAvatar, @NonNull ImageView ivChoice,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull View messageBg,
      @NonNull AvatarView messageLeftAvatar, @NonNull AvatarView messageRightAvatar,
      @NonNull AppCompatTextView tvProposalText, @NonNull AppCompatTextView tvWeddingTime) {
    this.rootView = rootView;
    this.animHeart = animHeart;
    this.ivAvatar = ivAvatar;
    this.ivChoice = ivChoice;
    this.layoutMsgContent = layoutMsgContent;
    this.messageBg = messageBg;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageRightAvatar = messageRightAvatar;
    this.tvProposalText = tvProposalText;
    this.tvWeddingTime = tvWeddingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarriageProposalChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view joins parent through addView and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_marriage_proposal_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarriageProposalChoiceBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still names the view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying this id satisfies the check.
      id = R.id.message_bg;
      View messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView messageRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_proposal_text;
      AppCompatTextView tvProposalText = ViewBindings.findChildViewById(rootView, id);
      if (tvProposalText == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView tvWeddingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeddingTime == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MarriageProposalChoiceBinding((ConstraintLayout) rootView, animHeart, ivAvatar,
          ivChoice, layoutMsgContent, messageBg, messageLeftAvatar, messageRightAvatar,
          tvProposalText, tvWeddingTime);
    }
    // Example: if message_right_avatar is absent, the first six lookups pass, the seventh breaks
    // out with id equal to R.id.message_right_avatar, and the exception message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
