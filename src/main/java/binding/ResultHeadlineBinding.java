/*
 * Binds the result_headline layout, a ConstraintLayout with an avatar image and a headline text.
 * inflate creates the root without attaching it to the given parent. bind then finds iv_avatar and
 * tv_headline under it and throws a NullPointerException naming whichever id is missing first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of result_headline.xml: the headline naming another user who grabbed the mic.
 */
public final class ResultHeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A NetworkImageView, not a plain ImageView, so the lookup below casts to that type.
   */
  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvHeadline;

  private ResultHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params to the root, while
    // attachToParent false keeps it detached. addView then attaches only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.result_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches only under rootView, so a view with the same id elsewhere in the
      // window is not picked up.
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      return new ResultHeadlineBinding((ConstraintLayout) rootView, ivAvatar, tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
