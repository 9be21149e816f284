/*
 * Binds the moment_media_item layout: a NetworkImageView and two TextViews, ivAdd and ivDelete,
 * inside a FrameLayout root. bind checks the three children in order and returns only when all of
 * them exist. inflate creates the tree first and then delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MomentMediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivMedia;

  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final TextView ivDelete;

  /**
   * Private; only bind creates instances, after all three views are found.
   */
  private MomentMediaItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivMedia, @NonNull TextView ivAdd, @NonNull TextView ivDelete) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.moment_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      id = R.id.iv_media;
      NetworkImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }


      id = R.id.iv_add;
      TextView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }


      // This is the last lookup. If only iv_delete is missing, the first two succeed and id holds
      // R.id.iv_delete when the block is left.
      id = R.id.iv_delete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }


      // The root must be a FrameLayout for this cast to succeed.
      return new MomentMediaItemBinding((FrameLayout) rootView, ivMedia, ivAdd, ivDelete);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

