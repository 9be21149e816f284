/*
 * Binds the moment_item_like_comment layout: a time label, an image beside it, and two rows for
 * likes and comments, each with an icon or count. It is used alone through inflate or bind. It is
 * also nested inside MomentItemBinding, which calls bind on the view it finds under
 * il_like_comment. bind checks seven ids in order and throws with the name of the first missing
 * one, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

public final class MomentItemLikeCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Private: bind is the only path to construction, whether it is called directly or from an outer
   * binding.
   */
  private MomentItemLikeCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull ImageView ivSee, @NonNull LinearLayout llLike, @NonNull ImageView ivLike, @NonNull TextView tvLikeCount, @NonNull LinearLayout llComment, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.ivSee = ivSee;
    this.llLike = llLike;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
    this.llComment = llComment;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemLikeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentItemLikeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.moment_item_like_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemLikeCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers only the descendants of rootView. When this is bound through
      // MomentItemBinding, rootView is the included view, so views with the same id elsewhere in
      // the outer layout are not matched.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      // The like row is looked up before its icon and count, so a missing ll_like is reported
      // ahead of both.
      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Needs a LinearLayout root; when nested, this is the root of the included layout.
      return new MomentItemLikeCommentBinding((LinearLayout) rootView, tvTime, ivSee, llLike, ivLike, tvLikeCount, llComment, tvCommentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
