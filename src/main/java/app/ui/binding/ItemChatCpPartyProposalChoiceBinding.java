/*
 * Binds the item_chat_cp_party_proposal_choice layout, a ConstraintLayout root with nine required
 * children. They include an animation view under anim_heart, three AvatarView instances, a choice
 * ImageView, a message container with a background view, and two text views. inflate always
 * creates the root unattached, adds it to parent only on request, and then hands it to bind. bind
 * resolves the children in a fixed sequence and throws a NullPointerException naming the first
 * absent id. The fields are final and refer to the views as found.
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

/**
 * ViewBinding for item_chat_cp_party_proposal_choice
 */
public final class ItemChatCpPartyProposalChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animHeart;

  /**
   * Bound to R.id.iv_avatar. leftAvatar and rightAvatar are separate AvatarView instances under
   * their own message_ ids, so the three must not be mixed up.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView choice;

  @NonNull
  public final ConstraintLayout msgContent;

  /**
   * Typed as plain View, so any view class placed under R.id.message_bg satisfies the binding.
   */
  @NonNull
  public final View messageBg;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView proposalText;

  @NonNull
  public final AppCompatTextView weddingTime;

  /**
   * This list holds three AvatarView and two AppCompatTextView parameters, so an argument swap
   * among them would compile and silently bind the wrong view.
   */
  public ItemChatCpPartyProposalChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animHeart, @NonNull AvatarView avatar, @NonNull ImageView choice,
      @NonNull ConstraintLayout msgContent, @NonNull View messageBg,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull AppCompatTextView proposalText, @NonNull AppCompatTextView weddingTime) {
    this.rootView = rootView;
    this.animHeart = animHeart;
    this.avatar = avatar;
    this.choice = choice;
    this.msgContent = msgContent;
    this.messageBg = messageBg;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.proposalText = proposalText;
    this.weddingTime = weddingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCpPartyProposalChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the root's layout params; attaching is decided below.
    View root = inflater.inflate(R.layout.item_chat_cp_party_proposal_choice, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCpPartyProposalChoiceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id naming the failed lookup. For example, if message_bg is
    // absent, id equals R.id.message_bg and the four later lookups are skipped.
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.message_bg;
      View messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_proposal_text;
      AppCompatTextView proposalText = ViewBindings.findChildViewById(rootView, id);
      if (proposalText == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView weddingTime = ViewBindings.findChildViewById(rootView, id);
      if (weddingTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after all nine children
      // were found.
      return new ItemChatCpPartyProposalChoiceBinding((ConstraintLayout) rootView, animHeart,
          avatar, choice, msgContent, messageBg, leftAvatar, rightAvatar, proposalText,
          weddingTime);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
