/*
 * Holds one video preview page: the root FrameLayout, the VideoView and the play image inside it.
 * Both inflate overloads end in bind, which resolves video_view first and then play_image and only
 * builds the binding when both are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Binding for one page of the video preview: the video and its play icon.
 */
public final class FragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView playImage;

  private FragmentVideoPreviewBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull ImageView playImage) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.playImage = playImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent lends layout parameters only; with attachToParent true the
    // view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one normal exit, the return inside it; a break for any missing child
    // skips to the error code after it.
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      return new FragmentVideoPreviewBinding((FrameLayout) rootView, videoView, playImage);
    }
    // id still holds the lookup that broke out, so the exception names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
