/*
 * Binds the moment_item layout for one moment: member info, expandable text, a photo grid, a like
 * line, two reply rows and an included like-and-comment bar. bind looks up the nine child ids in
 * order and stops at the first missing one. It finds the included bar as a plain View and hands it
 * to MomentItemLikeCommentBinding.bind. This binding therefore owns a nested binding, whose own
 * lookups run inside this one. inflate only creates the tree; every check lives in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.moment.widget.ExpandTopicLayout;
import com.lanlatix.alrivio.moment.widget.ExpandTopicReplyLayout;
import com.lanlatix.alrivio.moment.widget.MomentLikeTextView;
import com.lanlatix.alrivio.moment.widget.MomentMemberInfoView;
import com.lanlatix.alrivio.moment.widget.MomentNinePhotoView;

public final class MomentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sLine;

  @NonNull
  public final MomentMemberInfoView ilUser;

  @NonNull
  public final ExpandTopicLayout elContent;

  @NonNull
  public final MomentNinePhotoView nivPhoto;

  @NonNull
  public final MomentLikeTextView likeText;

  @NonNull
  public final LinearLayout clReply;

  @NonNull
  public final ExpandTopicReplyLayout tvReply1;

  @NonNull
  public final ExpandTopicReplyLayout tvReply2;

  /**
   * Nested binding for the included bar. Its views are reached through it, for example
   * ilLikeComment.tvLikeCount.
   */
  @NonNull
  public final MomentItemLikeCommentBinding ilLikeComment;

  /**
   * Private: created only by bind, once all nine lookups and the nested bind succeed.
   */
  private MomentItemBinding(@NonNull LinearLayout rootView, @NonNull View sLine, @NonNull MomentMemberInfoView ilUser, @NonNull ExpandTopicLayout elContent, @NonNull MomentNinePhotoView nivPhoto, @NonNull MomentLikeTextView likeText, @NonNull LinearLayout clReply, @NonNull ExpandTopicReplyLayout tvReply1, @NonNull ExpandTopicReplyLayout tvReply2, @NonNull MomentItemLikeCommentBinding ilLikeComment) {
    this.rootView = rootView;
    this.sLine = sLine;
    this.ilUser = ilUser;
    this.elContent = elContent;
    this.nivPhoto = nivPhoto;
    this.likeText = likeText;
    this.clReply = clReply;
    this.tvReply1 = tvReply1;
    this.tvReply2 = tvReply2;
    this.ilLikeComment = ilLikeComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.moment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when several views are
      // missing.
      id = R.id.s_line;
      View sLine = ViewBindings.findChildViewById(rootView, id);
      if (sLine == null) {
        break missingId;
      }

      id = R.id.il_user;
      MomentMemberInfoView ilUser = ViewBindings.findChildViewById(rootView, id);
      if (ilUser == null) {
        break missingId;
      }

      id = R.id.el_content;
      ExpandTopicLayout elContent = ViewBindings.findChildViewById(rootView, id);
      if (elContent == null) {
        break missingId;
      }

      id = R.id.niv_photo;
      MomentNinePhotoView nivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (nivPhoto == null) {
        break missingId;
      }

      id = R.id.like_text;
      MomentLikeTextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.cl_reply;
      LinearLayout clReply = ViewBindings.findChildViewById(rootView, id);
      if (clReply == null) {
        break missingId;
      }

      id = R.id.tv_reply1;
      ExpandTopicReplyLayout tvReply1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply1 == null) {
        break missingId;
      }

      id = R.id.tv_reply2;
      ExpandTopicReplyLayout tvReply2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply2 == null) {
        break missingId;
      }

      id = R.id.il_like_comment;
      // Found as a plain View, because the nested bind checks the included layout's root type, not
      // this method.
      View ilLikeCommentView = ViewBindings.findChildViewById(rootView, id);
      if (ilLikeCommentView == null) {
        break missingId;
      }
      // For any view missing inside the included layout, this call throws its own
      // NullPointerException naming that inner id, such as tv_comment_count, not il_like_comment.
      // It also casts the included root to LinearLayout.
      MomentItemLikeCommentBinding ilLikeComment = MomentItemLikeCommentBinding.bind(ilLikeCommentView);

      // The outer root must also be a LinearLayout.
      return new MomentItemBinding((LinearLayout) rootView, sLine, ilUser, elContent, nivPhoto, likeText, clReply, tvReply1, tvReply2, ilLikeComment);
    }
    // Reached only through a break in the block above, with id set by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
