/*
 * Binds the add-video screen: a back button, a video list button, a linear progress indicator and
 * the AddVideoWebView, under a ConstraintLayout root. bind resolves the four IDs in the order
 * btn_back, btn_video_list, progress_bar, web_view and stops at the first miss, so every public
 * field of a returned binding is set. Both inflate overloads end in bind; the one-argument form
 * gives the root no parent container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.youtube.view.add.AddVideoWebView;

/**
 * ViewBinding for fragment_add_youtube_video: the YouTube site to pick a video from, with back and the room's video list.
 */
public final class FragmentAddYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnVideoList;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AddVideoWebView webView;

  private FragmentAddYoutubeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnVideoList, @NonNull LinearProgressIndicator progressBar, @NonNull AddVideoWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVideoList = btnVideoList;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent's layout params but attached only on request.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break at any step leaves id naming that step's
    // child for the error below.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_video_list;
      TextView btnVideoList = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The result is typed as AddVideoWebView. If the layout's web_view were another class, the
      // assignment would throw ClassCastException rather than yield null.
      id = R.id.web_view;
      AddVideoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Built only when all four lookups succeed. The root cast requires a ConstraintLayout.
      return new FragmentAddYoutubeVideoBinding((ConstraintLayout) rootView, btnBack, btnVideoList, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
