/*
 * Builds typed references to one video choice row. The one-argument inflate delegates with no
 * parent. The three-argument inflate creates the layout unattached, optionally adds it, and binds
 * it. bind requires the check image, the cover and the play mark, found by id in that order, and
 * otherwise throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a video message offered in a report's chat choice list: its check, cover and play mark.
 */
public final class VideoChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choice;

  @NonNull
  public final NetworkImageView ivContent;

  @NonNull
  public final ImageView play;

  private VideoChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choice, @NonNull NetworkImageView ivContent, @NonNull ImageView play) {
    this.rootView = rootView;
    this.choice = choice;
    this.ivContent = ivContent;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches at most once, and only when asked. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_chat_video_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoChoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is absent the throw below names it; with
    // iv_choice present and iv_content missing, it names iv_content.
    missingId: {
      id = R.id.iv_choice;
      ImageView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.iv_content;
      NetworkImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other type throws ClassCastException.
      return new VideoChoiceItemBinding((ConstraintLayout) rootView, choice, ivContent, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
