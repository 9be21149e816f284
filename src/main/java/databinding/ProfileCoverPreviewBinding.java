/*
 * Gives typed access to the three required views of the profile_cover_preview layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks each child up by id in a
 * fixed order and returns a binding only when all three are found; otherwise it throws, naming the
 * first id it could not find.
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
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the own profile cover's preview: the cover, the title bar and the change button.
 */
public final class ProfileCoverPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final TextView btnChangeCover;

  private ProfileCoverPreviewBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView coverImage,
      @NonNull CommonTopBar titleBar, @NonNull TextView btnChangeCover) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleBar = titleBar;
    this.btnChangeCover = btnChangeCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params for the root and
    // the addView below does the attach. The parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_cover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCoverPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out past the return while id keeps the failing value. For example, if
    // title_bar is absent, id equals R.id.title_bar when control reaches the throw.
    missingId: {
      id = R.id.cover_image;
      NetworkImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btn_change_cover;
      TextView btnChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCover == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a FrameLayout.
      return new ProfileCoverPreviewBinding((FrameLayout) rootView, coverImage, titleBar, btnChangeCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
